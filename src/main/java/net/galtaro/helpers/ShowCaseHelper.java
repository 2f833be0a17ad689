package net.galtaro.helpers;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.view.MyRectanglePromptFocal;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;

/**
 * Helper class to show ShowCase tips in the app
 */
public class ShowCaseHelper {

    //region General
    public interface OnShowCaseDismissed {
        /**
         * This can run more than once if a prompt reaches both STATE_FOCAL_PRESSED and STATE_DISMISSED.
         */
        void onDismiss();
    }

    /**
     * This is the main function to show a ShowCase tip on a view
     *
     * @param activity        Activity that hosts the ShowCase
     * @param viewToExplain   The view that you want to describe
     * @param title           The title of the tip
     * @param message         The description of the tip
     * @param dismissListener callback when the tip ends
     */
    public static void showTapTarget(Activity activity, final View viewToExplain, String title, String message, final OnShowCaseDismissed dismissListener) {
        new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(viewToExplain)
                .setPrimaryText(title)
                .setSecondaryText(message)
                .setFocalColour(ContextCompat.getColor(activity, R.color.action_title))
                .setBackgroundColour(ContextCompat.getColor(activity, R.color.white))
                .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                        // Only STATE_FOCAL_PRESSED and STATE_DISMISSED notify the listener; every other state is ignored. A
                        // null listener is allowed.
                        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                            if (dismissListener != null)
                                dismissListener.onDismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows a ShowCase tip on a view with a rectangular focal area
     *
     * @param activity        Activity that hosts the ShowCase
     * @param viewToExplain   The view that you want to describe
     * @param title           The title of the tip
     * @param message         The description of the tip
     * @param dismissListener callback when the tip ends
     */
    public static void showRectangleTapTarget(Activity activity, final View viewToExplain, String title, String message, final OnShowCaseDismissed dismissListener) {
        // This uses rectangle background and focal shapes. The dismissal rule matches
        // showTapTarget: STATE_FOCAL_PRESSED and STATE_DISMISSED notify a non-null listener.
        new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(viewToExplain)
                .setPrimaryText(title)
                .setSecondaryText(message)
                .setBackgroundColour(ContextCompat.getColor(activity, R.color.white))
                .setFocalColour(ContextCompat.getColor(activity, R.color.white))
                .setIconDrawableColourFilter(ContextCompat.getColor(activity, R.color.white))
                .setPromptBackground(new RectanglePromptBackground())
                .setPromptFocal(new MyRectanglePromptFocal())
                .setIdleAnimationEnabled(false)
                .setFocalPadding(R.dimen.showcase_rectangle_padding_normal)
                .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                            if (dismissListener != null)
                                dismissListener.onDismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * One "show_case" flag covers every tip, and it reads false until markShowCaseShown writes it.
     */
    public static boolean isShowCaseShown() {
        return MainApplication.instance.getPreferences()
                .getBoolean("show_case", false);
    }

    public static void markShowCaseShown() {
        // apply() writes to disk in the background, but reads in this process see true
        // immediately.
        MainApplication.instance.getPreferences().edit().putBoolean("show_case", true).apply();
    }

    //endregion
}
