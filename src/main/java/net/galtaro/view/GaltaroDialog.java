/*
 * Shows the app's alert dialogs through static methods. Most of them configure a
 * GaltaroDialogFragment builder and add the result through the activity's support fragment manager
 * under the package-name tag. One other path uses MaterialAlertDialogBuilder to open a link or
 * back out. Many public show methods only fix a title, icon, animation or cancelability and pass
 * the rest to showDialogFragment. Button clicks reach the caller's OKListener through small static
 * notify helpers, each of which ignores a null listener. With a context that is not a
 * FragmentActivity, the fragment-based methods show nothing.
 */
package net.galtaro.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.galtaro.R;

/**
 * Static helpers for the app's dialogs. Most of them show an GaltaroDialogFragment tagged with the
 * package name.
 */
public class GaltaroDialog {

    /**
     * Callback for the two buttons of the fragment dialogs; onPositive and onNegative are called
     * only when a listener was passed.
     */
    public interface OKListener {
        void onPositive();
        void onNegative();
    }

    public interface ItemClickedListener {
    }

    public interface OKClickedListener {
    }

    /**
     * Shows the fixed logout confirmation, built from logout strings rather than caller text. When
     * disableDismiss is true the dialog is not cancelable and gets no negative button, so only the
     * positive button is offered. When it is false the dialog is cancelable and Cancel leads to
     * onNegative.
     */
    public static void showConfirmDialog(Context context, boolean disableDismiss, final OKListener listener) {
        String title = context.getString(R.string.confirm_account_logout);
        String positiveButtonTitle = context.getString(R.string.log_out);
        String message = context.getString(R.string.confirm_account_logout_specify);
        String negativeButtonTitle = context.getString(R.string.cancel);

        GaltaroDialogFragment.GaltaroDialogBuilder dialog = new GaltaroDialogFragment.GaltaroDialogBuilder()
                .setCancelable(!disableDismiss)
                .setMessage(message)
                .setPositiveButton(positiveButtonTitle, view -> notifyPositiveB(listener, view))
                .setTitle(title);

        if (!disableDismiss) {
            dialog.setNegativeButton(negativeButtonTitle, view -> notifyNegativeB(listener, view));
        }

        // The builder is only turned into a fragment inside these branches, so nothing is built
        // when a GaltaroDialogFragment already holds the tag or the context is not an activity.
        if (context instanceof AppCompatActivity) {
            Fragment existingDialog = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            // The package-name tag allows one GaltaroDialogFragment per activity across all
            // helpers. A request made while one is already attached is silently dropped.
            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                GaltaroDialogFragment dialogFragment = dialog.build();
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        } else if(context instanceof FragmentActivity) {
            Fragment existingDialog = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                GaltaroDialogFragment dialogFragment = dialog.build();
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        }
    }

    /**
     * Shows a MaterialAlertDialogBuilder dialog outside the fragment manager, so the package-name
     * tag check does not apply. linkToOpen is a string resource id holding a URI, and the positive
     * button opens it with ACTION_VIEW. The negative button dismisses and then calls onBackPressed
     * on the context, which therefore has to be an Activity.
     */
    public static void showMaterialDialog(Context context, String title, CharSequence message, String positiveBtnText,
                                          String negativeBtnText, int linkToOpen) {
        // A finishing activity gets no dialog; contexts that are not activities go straight on to
        // the builder.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setMessage(message).setTitle(title);
        builder.setPositiveButton(positiveBtnText, (dialog, id) -> {
            openLink(context, linkToOpen, dialog, id);
        });
        builder.setNegativeButton(negativeBtnText, (dialog, id) -> {
            dismissAndBack(context, dialog, id);
        });
        builder.show();
    }

    /**
     * Shows a dialog whose content is customView, with empty message, title and button texts and
     * the message and title hidden. The fragment is returned even when a GaltaroDialogFragment
     * already holds the tag and this one was never shown, so the result does not tell whether it
     * is on screen.
     */
    public static GaltaroDialogFragment showViewDialog(Context context, final OKListener listener,
                                                      boolean dismissable, View customView, Integer topImageId) {
        GaltaroDialogFragment dialogFragment = new GaltaroDialogFragment.GaltaroDialogBuilder()
                .setCancelable(dismissable)
                .setMessage("")
                .setPositiveButton("", view -> notifyPositiveC(listener, view))
                .setNegativeButton("", view -> notifyNegativeC(listener, view))
                .setTitle("")
                .setViewToAdd(customView)
                .setTopImageResource(topImageId)
                .setMessageTitleVisible(false)
                .build();

        if (context instanceof AppCompatActivity) {
            Fragment existingDialog = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        } else if(context instanceof FragmentActivity) {
            Fragment existingDialog = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        }
        return dialogFragment;
    }

    /**
     * Shows caller title and message together with customView, top image and the lottieRaw
     * animation, and also turns on the Lottie background. Nothing is returned, so the caller keeps
     * no handle to the fragment.
     */
    public static void showFullCustomDialog(Context context, CharSequence message, String title, String positiveButtonTitle,
                                            String negativeButtonTitle, final OKListener listener, boolean dismissable, View customView, Integer topImageId,
                                            int lottieRaw) {

        GaltaroDialogFragment dialogFragment = new GaltaroDialogFragment.GaltaroDialogBuilder()
                .setCancelable(dismissable)
                .setMessage(message)
                .setLottieBackground(true)
                .setPositiveButton(positiveButtonTitle, view -> notifyPositiveD(listener, view))
                .setNegativeButton(negativeButtonTitle, view -> notifyNegativeD(listener, view))
                .setTitle(title)
                .setViewToAdd(customView)
                .setTopImageResource(topImageId)
                .setTopLottieResource(lottieRaw)
                .build();

        if (context instanceof AppCompatActivity) {
            Fragment existingDialog = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        } else if(context instanceof FragmentActivity) {
            Fragment existingDialog = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        }
    }

    /**
     * Same configuration as showFullCustomDialog but without the Lottie background flag; clicks go
     * through notifyPositiveE and notifyNegativeE.
     */
    public static void showCustomActionDialog(Context context, CharSequence message, String title, String positiveButtonTitle, String negativeButtonTitle,
                                              final OKListener listener, boolean dismissable, View customView, Integer topImageId, int lottieRaw) {
        GaltaroDialogFragment dialogFragment = new GaltaroDialogFragment.GaltaroDialogBuilder()
                .setCancelable(dismissable)
                .setMessage(message)
                .setPositiveButton(positiveButtonTitle, view -> notifyPositiveE(listener, view))
                .setNegativeButton(negativeButtonTitle, view -> notifyNegativeE(listener, view))
                .setTitle(title)
                .setViewToAdd(customView)
                .setTopImageResource(topImageId)
                .setTopLottieResource(lottieRaw)
                .build();

        if (context instanceof AppCompatActivity) {
            Fragment existingDialog = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        } else if(context instanceof FragmentActivity) {
            Fragment existingDialog = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        }
    }

    /**
     * Resolves linkToOpen as a string resource, parses it into a URI and starts an ACTION_VIEW
     * intent for it.
     */
    private static void openLink(Context context, int linkToOpen, DialogInterface dialog, int id) {
        Uri uri = Uri.parse(context.getResources().getString(linkToOpen));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Dismisses first, then asks the activity to handle back, so the screen under the dialog is
     * left as well; the cast requires an Activity context.
     */
    private static void dismissAndBack(Context context, DialogInterface dialog, int id) {
        dialog.dismiss();
        ((Activity) context).onBackPressed();
    }

    /**
     * Positive click of the logout confirmation; with a null listener the click does nothing here.
     */
    private static void notifyPositiveB(final OKListener listener, View view) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Cancel click of the logout confirmation, guarded the same way.
     */
    private static void notifyNegativeB(final OKListener listener, View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Common path for the simple message dialogs. It returns early on a null context and builds
     * one fragment with the given texts, a top image, a header image from topImageInvertId and a
     * Lottie raw id. It adds the fragment under the package-name tag unless a
     * GaltaroDialogFragment already holds it. The wrappers below choose the icon, animation and
     * dismissable values. For example, showErrorDialog passes R.raw.error with dismissable false,
     * so the error dialog is not cancelable.
     */
    private static void showDialogFragment(Context context, CharSequence message, String title, String positiveButtonTitle, String negativeButtonTitle,
                                           Integer topImageId, Integer topImageInvertId, int lottieRaw, final OKListener listener, boolean dismissable) {
        if (context == null) {
            return;
        }
        GaltaroDialogFragment dialogFragment = new GaltaroDialogFragment.GaltaroDialogBuilder()
                .setCancelable(dismissable)
                .setMessage(message)
                .setPositiveButton(positiveButtonTitle, view -> notifyPositiveA(listener, view))
                .setNegativeButton(negativeButtonTitle, view -> notifyNegativeA(listener, view))
                .setTitle(title)
                .setTopImageResource(topImageId)
                .setHeaderImageResource(topImageInvertId)
                .setTopLottieResource(lottieRaw)
                .build();

        // Unlike showConfirmDialog, the fragment is built before this check, so a duplicate
        // request still builds one and then drops it.
        if (context instanceof AppCompatActivity) {
            Fragment existingDialog = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        } else if(context instanceof FragmentActivity) {
            Fragment existingDialog = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(context.getPackageName());

            if (!(existingDialog instanceof GaltaroDialogFragment)) {
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager().beginTransaction(), context.getPackageName());
            }
        }
    }

    /**
     * Cancelable two-button dialog with caller texts and no image or animation.
     */
    public static void showOkCancelDialog(Context context, CharSequence message, String title, String positiveButtonTitle, String negativeButtonTitle,
                                          final OKListener listener) {
        showDialogFragment(context, message, title, positiveButtonTitle, negativeButtonTitle, null, null, 0, listener, true);
    }

    /**
     * Reads the OK and Cancel strings from context before delegating, so context must not be null
     * here.
     */
    public static void showSimpleDialog(Context context, CharSequence message, String title, final OKListener listener) {
        showDialogFragment(context, message, title, context.getString(R.string.ok), context.getString(R.string.cancel), null, null, 0, listener, true);
    }

    /**
     * Passes numberedInvertCircleImageId as the header image rather than the top image.
     */
    public static void showNumberedDialog(Context context, CharSequence message, String title, String positiveButtonTitle, String negativeButtonTitle,
                                          Integer numberedInvertCircleImageId, final OKListener listener) {
        showDialogFragment(context, message, title, positiveButtonTitle, negativeButtonTitle, null, numberedInvertCircleImageId, 0, listener, true);
    }

    /**
     * The icon goes in the top image slot, not the header slot that showNumberedDialog uses.
     */
    public static void showIconDialog(Context context, CharSequence message, String title, String positiveButtonTitle, String negativeButtonTitle,
                                      Integer topImageId, final OKListener listener) {
        showDialogFragment(context, message, title, positiveButtonTitle, negativeButtonTitle, topImageId, null, 0, listener, true);
    }

    /**
     * Single-button notice with a null negative title and a null listener, so pressing OK reaches
     * the null-guarded helper and calls nothing back.
     */
    public static void showMessageDialog(Context context, CharSequence message) {
        showDialogFragment(context, message, context.getString(R.string.message), context.getString(R.string.ok), null, null, null, 0, null, true);
    }

    /**
     * Passes an empty negative title instead of null and lets the caller decide cancelability.
     */
    public static void showListenerDialog(Context context, CharSequence message, final OKListener listener, boolean dismissable) {
        showDialogFragment(context, message, context.getString(R.string.message), context.getString(R.string.ok), "", null, null, 0, listener, dismissable);
    }

    /**
     * Not cancelable, with the error animation from R.raw.error.
     */
    public static void showErrorDialog(Context context, String title, CharSequence message, String positiveButtonTitle, String negativeButtonTitle,
                                       final OKListener listener) {
        showDialogFragment(context, message, title, positiveButtonTitle, negativeButtonTitle, null, null, R.raw.error, listener, false);
    }

    /**
     * Same as showErrorDialog but with the warning animation.
     */
    public static void showWarningDialog(Context context, String title, CharSequence message, String positiveButtonTitle, String negativeButtonTitle,
                                         final OKListener listener) {
        showDialogFragment(context, message, title, positiveButtonTitle, negativeButtonTitle, null, null, R.raw.warning, listener, false);
    }

    /**
     * Shows R.drawable.info as the top image with a single OK button.
     */
    public static void showInfoDialog(Context context, CharSequence message, String title, final OKListener listener) {
        showDialogFragment(context, message, title, context.getString(R.string.ok), null, R.drawable.info, null, 0, listener, true);
    }

    /**
     * Cancelable, with the R.raw.sucess animation and caller texts.
     */
    public static void showTitledDialog(Context context, String title, String message, String positiveButtonTitle, String negativeButtonTitle,
                                        final OKListener listener) {
        showDialogFragment(context, message, title, positiveButtonTitle, negativeButtonTitle, null, null, R.raw.sucess, listener, true);
    }

    /**
     * Positive click target of every showDialogFragment dialog; view is the clicked button.
     */
    private static void notifyPositiveA(final OKListener listener, View view) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Negative click target of every showDialogFragment dialog.
     */
    private static void notifyNegativeA(final OKListener listener, View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Positive click target used by showViewDialog.
     */
    private static void notifyPositiveC(final OKListener listener, View view) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Negative click target used by showViewDialog.
     */
    private static void notifyNegativeC(final OKListener listener, View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Positive click target used by showFullCustomDialog.
     */
    private static void notifyPositiveD(final OKListener listener, View view) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Negative click target used by showFullCustomDialog.
     */
    private static void notifyNegativeD(final OKListener listener, View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Positive click target used by showCustomActionDialog.
     */
    private static void notifyPositiveE(final OKListener listener, View view) {
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Negative click target used by showCustomActionDialog.
     */
    private static void notifyNegativeE(final OKListener listener, View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }
}
