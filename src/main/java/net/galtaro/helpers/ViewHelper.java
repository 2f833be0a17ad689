/*
 * Gathers UI helpers that turn network failures into dialog messages, show and dismiss a tagged
 * loading dialog, toggle the soft keyboard, open links in a Custom Tab, convert dp to pixels and
 * scroll a NestedScrollView. Error text follows one rule set. A nonzero response code of 500, or a
 * body that is unreadable, unparsable or has no message, yields the generic ServerException
 * message from NetworkHelper. Any other body supplies its own message. A zero response code falls
 * back to a lookup by the ErrorData error code. showErrorDialog shows that result, while
 * getErrorMessage returns it.
 */
package net.galtaro.helpers;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import net.galtaro.R;
import net.galtaro.client.ServerException;
import net.galtaro.client.authorized.ApiResponse;
import net.galtaro.client.authorized.InvalidRefreshTokenException;
import net.galtaro.model.ErrorData;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.LoadingDialog;

public class ViewHelper {

    public static void addDividerDecoration(RecyclerView recyclerView, int dividerHeightId) {
        // HORIZONTAL suits a sideways-scrolling list, where dividers sit between items placed side
        // by side. Width and height both take the dimension so the drawable has that thickness on
        // either axis.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(ContextCompat.getColor(recyclerView.getContext(), R.color.divider));
        shapeDrawable.setIntrinsicWidth(recyclerView.getContext().getResources().getDimensionPixelSize(dividerHeightId));
        shapeDrawable.setIntrinsicHeight(recyclerView.getContext().getResources().getDimensionPixelSize(dividerHeightId));
        dividerItemDecoration.setDrawable(shapeDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Shows the error message for an HTTP status code in a dialog
     *
     * @param errorCode - HTTP status code
     * @param context   - App context
     */
    public static void showErrorForCode(int errorCode, Context context) {
        // 401 maps to InvalidRefreshTokenException and 500 to ServerException. Every other code,
        // such as 404, maps to a plain IOException, and NetworkHelper picks the text for that
        // exception type.
        Exception exceptionToShow = errorCode != 401
                ? errorCode != 500 ? new IOException() : new ServerException()
                : new InvalidRefreshTokenException();
        String message = NetworkHelper.getErrorMessage(exceptionToShow, context, null);
        GaltaroDialog.showMessageDialog(context, message);
    }

    public static void showErrorDialog(Context context, ErrorData errorData) {
        // A zero response code sends the error to the code-based lookup along with its throwable;
        // any other code reads the response body.
        if (errorData.getResponseCode() != 0) {
            try {
                showServerError(context, errorData.getResponseBody().string(), errorData.getResponseCode());
            } catch (IOException e) {
                GaltaroDialog.showMessageDialog(context, NetworkHelper.getErrorMessage(new ServerException(), context, null));
            }
        } else {
            GaltaroDialog.showMessageDialog(context, NetworkHelper.getErrorMessageForCode(errorData.getErrorCode(), context, errorData.getThrowable()));
        }
    }

    public static void showServerError(Context context, String responseBody, int code) {
        // A 500 always gets the generic message, whatever the body contains.
        if (code == 500) {
            GaltaroDialog.showMessageDialog(context, NetworkHelper.getErrorMessage(new ServerException(), context, null));
            return;
        }
        if (responseBody != null) {
            try {
                Gson gson = new Gson();
                ApiResponse response = gson.fromJson(responseBody, ApiResponse.class);
                // Valid JSON without a message field, or an empty body that Gson turns into null,
                // also falls back to the generic message.
                if (response == null || response.getMessage() == null) {
                    GaltaroDialog.showMessageDialog(context, NetworkHelper.getErrorMessage(new ServerException(), context, null));
                } else {
                    GaltaroDialog.showMessageDialog(context, response.getMessage());
                }
            } catch (IllegalStateException | JsonSyntaxException ex) { // Malformed JSON
                GaltaroDialog.showMessageDialog(context, NetworkHelper.getErrorMessage(new ServerException(), context, null));
            }
        } else {
            GaltaroDialog.showMessageDialog(context, NetworkHelper.getErrorMessage(new ServerException(), context, null));
        }
    }

    public static void dismissLoadingDialog(FragmentManager fragmentManager) {
        // The tag must match the one used by showLoadingDialog. If no such fragment is present,
        // for example because the show transaction has not run yet, nothing is dismissed.
        Fragment fragment = fragmentManager.findFragmentByTag("loading_dialog");
        if (fragment != null) {
            ((LoadingDialog) fragment).dismiss();
        }
    }

    public static LoadingDialog showLoadingDialog(FragmentManager fragmentManager) {
        // Each call adds a new dialog under the same tag, so dismissLoadingDialog finds only one
        // of them when several are shown.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragmentManager, "loading_dialog");
        return loadingDialog;
    }

    public static String getErrorMessage(Context context, ErrorData errorData) {
        // Uses the same rules as showErrorDialog and showServerError but returns the text instead
        // of showing it. The body is read here only for codes other than 500.
        if (errorData.getResponseCode() != 0) {
            if (errorData.getResponseCode() == 500) {
                return NetworkHelper.getErrorMessage(new ServerException(), context, null);
            } else {
                try {
                    String responseBody = errorData.getResponseBody().string();
                    try {
                        Gson gson = new Gson();
                        ApiResponse response = gson.fromJson(responseBody, ApiResponse.class);
                        if (response == null || response.getMessage() == null) {
                            return NetworkHelper.getErrorMessage(new ServerException(), context, null);
                        } else {
                            return response.getMessage();
                        }
                    } catch (IllegalStateException | JsonSyntaxException ex) {
                        return NetworkHelper.getErrorMessage(new ServerException(), context, null);
                    }
                } catch (IOException e) {
                    return NetworkHelper.getErrorMessage(new ServerException(), context, null);
                }
            }
        } else {
            return NetworkHelper.getErrorMessageForCode(errorData.getErrorCode(), context, errorData.getThrowable());
        }
    }

    public static void hideKeyboard(Context context, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so v should be attached to a window.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void openUrlInCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int colorInt = ContextCompat.getColor(context, R.color.primary);
        builder.setToolbarColor(colorInt);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    private static void scrollViewTo(NestedScrollView scrollView, View errorView, int extraSpace) {
        scrollView.smoothScrollTo(0, errorView.getTop() + extraSpace);
    }

    public static void postScrollToView(NestedScrollView scrollView, View viewToScrollTo, int extraSpace) {
        // Posting defers the scroll until after the current message on this thread's Looper, which
        // gives pending layout a chance to set getTop(). The calling thread must have a Looper.
        new Handler().post(() -> scrollViewTo(scrollView, viewToScrollTo, extraSpace));
    }
}
