/*
 * Gates payment features and stores the payment token. The two access checks test three conditions
 * in order (an email is on the account, it is verified, the payment token has not expired) and
 * open the screen for the first one that fails. saveToken writes the expiry time under
 * payment_token_expires_at, and isPaymentTokenExpired reads it back, so a user passes the access
 * checks only after a token has been saved. The remaining helpers map payment exceptions to
 * dialogs and look up a card option by regex or by id.
 */
package net.galtaro.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.client.ServerException;
import net.galtaro.client.authorized.PaymentInvalidException;
import net.galtaro.client.authorized.PaymentUnauthorizedException;
import net.galtaro.model.PaymentOptionModel;
import net.galtaro.model.PaymentToken;
import net.galtaro.store.AccountStore;
import net.galtaro.store.UserPreferencesStore;
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity;
import net.galtaro.ui.dashboard.ui.account.email.VerifyEmailActivity;
import net.galtaro.ui.payment.signinforpayment.SignInForPaymentsActivity;
import net.galtaro.view.GaltaroDialog;

public class PaymentsHelper {
    /**
     * Returns the id of the first option, in list order, whose validation regex matches the whole
     * card number, because String.matches needs a full match and not a substring. Options with a
     * null regex never match. When nothing matches, UnsupportedCardTypeException is thrown.
     */
    public static int getPaymentOptionId(List<PaymentOptionModel> cardPaymentOptions, String cardNumber) throws UnsupportedCardTypeException {


        Collection<PaymentOptionModel> resultCollection = Collections2.filter(cardPaymentOptions, new Predicate<PaymentOptionModel>() {
            public boolean apply(PaymentOptionModel input) {
                if (input.getValidationRegex() != null && cardNumber.matches(input.getValidationRegex()))
                    return true;

                return false;
            }
        });

        // Collections2.filter returns a lazy view that runs the predicate on iteration; copying it
        // into an ArrayList runs the filter once and allows get(0).
        ArrayList<PaymentOptionModel> resultList = new ArrayList<PaymentOptionModel>(resultCollection);

        if (resultList.isEmpty())
            throw new UnsupportedCardTypeException();


        return resultList.get(0).getId();
    }
    /**
     * Returns the payment option with the given id, or null when the list has none.
     */
    public static PaymentOptionModel getPaymentOption(List<PaymentOptionModel> paymentOptions, final int paymentOptionId) {
        // Matches the payment option with the given id
        return Iterables.find(paymentOptions, new Predicate<PaymentOptionModel>() {
            @Override
            public boolean apply(PaymentOptionModel model) {
                // Iterables.find returns the first option with this id, so with duplicate ids the
                // earlier one wins; its third argument, null, is returned when none match.
                return model.getId() == paymentOptionId;
            }
        }, null);
    }

    public static class UnsupportedCardTypeException extends Throwable {
    }

    /*
     * Shows the dialog that matches a payment error; an unauthorized token sends the user to sign in for payments again
     * */
    public static void handlePaymentError(Exception e, final Context context, final UserPreferencesStore userPreferences, final PaymentsEnum paymentsEnum) {

        // The exception types are tested in this order and only the first match applies; any other
        // exception gets the no-internet message.
        if (e instanceof PaymentUnauthorizedException) {
            GaltaroDialog.showListenerDialog(context, context.getString(R.string.invalid_token_re_login), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    Intent intent = SignInForPaymentsActivity.createModeIntent(context, userPreferences.hasVerifiedEmail(), paymentsEnum);
                    // NEW_TASK with CLEAR_TASK replaces the whole task with the sign-in screen,
                    // and the next line also finishes the current activity, which needs context to
                    // be an Activity for the cast.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

                // Choosing the negative button leaves the user on the current screen without
                // signing in.
                @Override
                public void onNegative() {

                }
            }, false);

        } else if (e instanceof PaymentInvalidException) {

            int errorCode;
            PaymentInvalidException exception = (PaymentInvalidException) e;
            errorCode = exception.getApiResponse().getCode();

            String errorMessage;
            // Codes -5 and 3 share one message, 1 has its own, and every other code falls back to
            // the generic error text.
            switch (errorCode) {
                case -5:
                case 3:
                    errorMessage = context.getString(R.string.email_pr_time_already_fetched);
                    break;
                case 1:
                    errorMessage = context.getString(R.string.user_already_registed);
                    break;
                default:
                    errorMessage = context.getString(R.string.something_went_wrong);
                    break;
            }

            GaltaroDialog.showMessageDialog(context, errorMessage);

        } else if (e instanceof ServerException) {
            GaltaroDialog.showMessageDialog(context, context.getString(R.string.something_went_wrong));
        } else {
            GaltaroDialog.showMessageDialog(context, context.getString(R.string.no_internet));
        }

    }

    /**
     * saveToken stores the expiry as epoch milliseconds. A missing key reads as 0, so a user who
     * never saved a token counts as expired, and the <= also treats a token expiring in this exact
     * millisecond as expired.
     */
    public static boolean isPaymentTokenExpired(SharedPreferences pref) {
        Calendar now = Calendar.getInstance();
        long tokenExpires = pref.getLong("payment_token_expires_at", 0);

        return tokenExpires <= now.getTimeInMillis();
    }

    /**
     * Signed in for payments means holding a payment token that has not expired.
     */
    public static boolean isSignedInForPayments(SharedPreferences pref) {
        return !isPaymentTokenExpired(pref);
    }

    /**
     * Each failed condition starts its screen for a result and returns false; true comes back only
     * when all three pass. All three screens use request code 45678, so onActivityResult cannot
     * tell them apart by code.
     */
    public static boolean checkPaymentAccessForResult(Activity activity, PaymentsEnum paymentsEnum) {
        AccountStore accountStore = new AccountStore(MainApplication.instance.getPreferences());

        if (accountStore.getEmail() == null || accountStore.getEmail().isEmpty()) {
            activity.startActivityForResult(AddEmailActivity.createIntent(activity, paymentsEnum), 45678);
            return false;
        }
        if (!accountStore.isEmailVerified()) {
            activity.startActivityForResult(VerifyEmailActivity.createIntent(activity, accountStore.getEmail(), paymentsEnum), 45678);
            return false;
        }

        if (isPaymentTokenExpired(MainApplication.instance.getPreferences())) {
            // isEmailVerified() is always true at this point, because the previous check returns
            // when it is false.
            activity.startActivityForResult(SignInForPaymentsActivity.createModeIntent(activity, accountStore.isEmailVerified(), paymentsEnum), 45678);
            return false;
        }

        return true;
    }

    /**
     * Uses the same three conditions as checkPaymentAccessForResult but starts screens without
     * waiting for a result; activeShipments goes to the add-email and sign-in screens, not to the
     * verify-email screen.
     */
    public static boolean checkPaymentAccess(Context context, ArrayList activeShipments, PaymentsEnum paymentsEnum) {
        AccountStore accountStore = new AccountStore(MainApplication.instance.getPreferences());

        if (accountStore.getEmail() == null || accountStore.getEmail().isEmpty()) {
            context.startActivity(AddEmailActivity.createIntentWithShipments(context, activeShipments, paymentsEnum));
            return false;
        }
        if (!accountStore.isEmailVerified()) {
            context.startActivity(VerifyEmailActivity.createIntent(context, accountStore.getEmail(), paymentsEnum));
            return false;
        }

        if (isPaymentTokenExpired(MainApplication.instance.getPreferences())) {
            context.startActivity(SignInForPaymentsActivity.createIntent(context, activeShipments, paymentsEnum));
            return false;
        }

        return true;
    }

    /**
     * Writes the token, its expiry and the email in three separate apply() calls. The expiry is
     * now plus expiresIn seconds: expiresIn 3600 saved at 12:00 makes isPaymentTokenExpired return
     * true from 13:00.
     */
    public static void saveToken(PaymentToken token) {
        MainApplication.instance.getPreferences().edit().putString("payments_token", token.getPaymentToken()).apply();

        Calendar now = Calendar.getInstance();
        now.add(Calendar.SECOND, token.getExpiresIn());
        MainApplication.instance.getPreferences().edit().putLong("payment_token_expires_at", now.getTimeInMillis()).apply();
        MainApplication.instance.getPreferences().edit().putString("email", token.getEmail()).apply();
    }

    /**
     * Names the feature that asked for payment access; the checks and the error handler pass it
     * unchanged into the intents for the add-email, verify-email and sign-in screens.
     */
    public enum PaymentsEnum {
        CARDS_MANAGEMENT,
        SHIPMENTS_PAYMENT,
        MAP_SHIPMENTS_PAYMENT,
        SHIPMENT_DETAILS,
        CHANGE_EMAIL,
        PICKUPS_PAYMENT,
        GALTARO_NOW,
        CONTACTLESS,
        DEEP_LINK,
        EMAIL_DASHBOARD,
        EMAIL_ACTIVE_SHIPMENTS,
        COURIER_TIPS
    }
}
