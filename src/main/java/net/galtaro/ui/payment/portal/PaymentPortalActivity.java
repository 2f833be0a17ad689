/*
 * Hosts an online payment page in a WebView and turns the page's confirmation into the next
 * screen. onCreate reads the payment URL, flow, paid shipment list and payments mode from intent
 * extras, then runs setupToolbar and setupWebView in that order. Pages call back through the
 * JavaScript object named Android. goToConfirmation is honoured only while the current page shares
 * scheme, host and port with the payment URL. It parses the JSON message and, depending on flow,
 * opens the send-shipment result, opens the payment result, or returns the parsed response to the
 * caller.
 */
package net.galtaro.ui.payment.portal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import net.galtaro.R;

import java.util.ArrayList;

import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.Constants;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.CreatePickupResponseModel;
import net.galtaro.model.PaymentReference;
import net.galtaro.model.payment.GenerateUrlResponse;
import net.galtaro.model.payment.WebPortalResponseModel;
import net.galtaro.ui.payment.shipments.PaymentResultActivity;
import net.galtaro.ui.shipments.send.SendShipmentResultActivity;
import net.galtaro.ui.shipments.send.SendShipmentViewModel;
import net.galtaro.view.GaltaroLoadingProgressBar;
import net.galtaro.view.LogoToolbar;

public class PaymentPortalActivity extends AppCompatActivity {
    private SendShipmentViewModel viewModel;

    /**
     * Null when the intent lacks GENERATED_URL_OBJ; then no page is loaded and isPortalOrigin
     * rejects every confirmation.
     */
    private GenerateUrlResponse generatedUrlResponse;
    // The top-level page on screen; the bridge reads it on its own thread.
    private volatile String pageUrl;

    private LogoToolbar toolbar;

    private GaltaroLoadingProgressBar progressBar;

    /**
     * Kept when the intent has no PAYMENT_FLOW extra, as with createIntent.
     */
    private PaymentFlow flow = PaymentFlow.OUTBOUND;

    /**
     * Forwarded to PaymentResultActivity only in the INBOUND flow.
     */
    private ArrayList payedShipments = new ArrayList();

    private PaymentsHelper.PaymentsEnum paymentsMode = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;

    /**
     * Selects the branch taken in goToConfirmation; COURIER_TIPS also gets no toolbar title and no
     * screen-view log in setupToolbar.
     */
    public enum PaymentFlow {
        OUTBOUND,
        INBOUND,
        COURIER_TIPS
    }

    public static Intent createIntent(Context context, GenerateUrlResponse model) {
        Intent intent = new Intent(context, PaymentPortalActivity.class);
        intent.putExtra("GENERATED_URL_OBJ", model);
        return intent;
    }

    /**
     * The extra keys here must match the strings onCreate reads; any key left out leaves that
     * field at its default.
     */
    public static Intent createIntentWithShipments(Context context, GenerateUrlResponse model, ArrayList list, PaymentsHelper.PaymentsEnum from, PaymentPortalActivity.PaymentFlow flow) {
        Intent intent = new Intent(context, PaymentPortalActivity.class);
        intent.putExtra("GENERATED_URL_OBJ", model);
        intent.putExtra("PAYMENT_FLOW", flow);
        intent.putExtra("payed_shipment_list", list);
        intent.putExtra("payments_mode", from);
        return intent;
    }

    public static Intent createIntentWithFlow(Context context, GenerateUrlResponse model, PaymentPortalActivity.PaymentFlow flow) {
        Intent intent = new Intent(context, PaymentPortalActivity.class);
        intent.putExtra("GENERATED_URL_OBJ", model);
        intent.putExtra("PAYMENT_FLOW", flow);
        return intent;
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.logoToolbar);
        toolbar.resetHomeAsUpIndicator();
        toolbar.setEndActionVisibility(false);
        if (this.flow == PaymentPortalActivity.PaymentFlow.OUTBOUND) {
            toolbar.setTitle(getString(R.string.sec_payment_title));
            AnalyticsHelper.logActivityScreenView(this, "screen_payment_portal_send_outbound");
        } else if (this.flow == PaymentPortalActivity.PaymentFlow.INBOUND) {
            toolbar.setTitle(getString(R.string.payments_portal_title));
            AnalyticsHelper.logActivityScreenView(this, "screen_payment_portal_inbound");
        }
        // Assigned here, before setupWebView registers the page callbacks that show and hide this
        // bar.
        progressBar = findViewById(R.id.paymentPortalProgressBar);
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly, ignoring path and query.
     * Uri.getPort gives -1 when no port is written. So a payment URL without a port and a page
     * address ending in :443 on the same host compare unequal, and the confirmation is dropped.
     */
    private boolean isPortalOrigin(String url) {
        if (generatedUrlResponse == null || generatedUrlResponse.getPaymentUrl() == null || url == null)
            return false;
        Uri base = Uri.parse(generatedUrlResponse.getPaymentUrl());
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    private void setupWebView() {
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every navigation start, including links loaded through
                // shouldOverrideUrlLoading, so the origin check follows the page the user has
                // moved to.
                pageUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so no navigation leaves
                // the app for an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Cache, history and form data are cleared before the first load, so nothing stored from
        // an earlier payment is reused.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        PaymentPortalActivity.WebPaymentInterface webPaymentInterface = new PaymentPortalActivity.WebPaymentInterface(this);
        // Pages loaded here can call the two annotated methods as Android.goToConfirmation and
        // Android.onFinish.
        webView.addJavascriptInterface(webPaymentInterface, "Android");
        if (generatedUrlResponse != null) {
            // Set before loading, so the origin check has the payment URL even before
            // onPageStarted fires.
            pageUrl = generatedUrlResponse.getPaymentUrl();
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_portal);
        viewModel = new ViewModelProvider(this, SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel.class);
        if (getIntent() != null) {
            // Each extra is read only when present, so missing ones leave the field defaults in
            // place.
            if (getIntent().hasExtra("GENERATED_URL_OBJ"))
                generatedUrlResponse = (GenerateUrlResponse) getIntent().getSerializableExtra("GENERATED_URL_OBJ");

            if (getIntent().hasExtra("PAYMENT_FLOW"))
                flow = (PaymentPortalActivity.PaymentFlow) getIntent().getSerializableExtra("PAYMENT_FLOW");

            if (getIntent().hasExtra("payed_shipment_list")) {
                payedShipments = (ArrayList) getIntent().getSerializableExtra("payed_shipment_list");
            }

            if (getIntent().hasExtra("payments_mode")) {
                paymentsMode = (PaymentsHelper.PaymentsEnum) getIntent().getSerializableExtra("payments_mode");
            }
        }
        setupToolbar();
        setupWebView();
    }

    /**
     * Inner rather than static, so it can read flow, payedShipments and paymentsMode and call the
     * activity's startActivity, setResult and finish. WebView invokes its annotated methods on its
     * JavaScript bridge thread, not the main thread.
     */
    public class WebPaymentInterface {
        Context context;

        WebPaymentInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void goToConfirmation(String message) {
            // Only the portal's own page may confirm a payment.
            if (!isPortalOrigin(pageUrl)) return;
            try {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw; the catch below handles it, and no screen is
                // started.
                WebPortalResponseModel webPortalResponseModel = gson.fromJson(message, WebPortalResponseModel.class);

                // The three checks are independent ifs, but flow holds one value, so at most one
                // branch runs.
                if (flow == PaymentPortalActivity.PaymentFlow.OUTBOUND) {
                    // The pickup response is built from the page's ref and pnref with an empty
                    // list.
                    CreatePickupResponseModel createPickupResponseModel = new CreatePickupResponseModel(
                            webPortalResponseModel.getRef(),
                            webPortalResponseModel.getPnref(), new ArrayList<>());

                    startActivity(SendShipmentResultActivity.newIntentWithPickup(
                            context,
                            Constants.PickupShipmentPaymentType.ONLINE,
                            createPickupResponseModel,
                            webPortalResponseModel.getPaymentSummaryModel()));

                    finish();
                }

                if (flow == PaymentPortalActivity.PaymentFlow.INBOUND) {
                    PaymentReference paymentReference = new PaymentReference(
                            webPortalResponseModel.getPnref());

                    Intent intent = PaymentResultActivity.newIntent(
                            context,
                            payedShipments,
                            paymentReference,
                            webPortalResponseModel.getPaymentSummaryModel(),
                            paymentsMode);

                    startActivity(intent);
                    finish();
                }

                // Instead of opening a screen, this branch returns the parsed response to the
                // starting activity as the payment_portal_response extra with RESULT_OK.
                if (flow == PaymentFlow.COURIER_TIPS) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("payment_portal_response", webPortalResponseModel);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            } catch (Exception e) {
                // Any failure in parsing or in starting the next screen is recorded in
                // Crashlytics, and the portal stays open.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        /**
         * Closes the portal without setting a result here, so a caller waiting for one gets
         * RESULT_CANCELED unless setResult was called earlier.
         */
        @JavascriptInterface
        public void onFinish() {
            finish();
        }
    }
}
