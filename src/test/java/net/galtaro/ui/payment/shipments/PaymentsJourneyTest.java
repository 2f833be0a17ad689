package net.galtaro.ui.payment.shipments;

import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.databinding.ActivityPaymentResultBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentHomeBinding;
import net.galtaro.databinding.FragmentPayableShipmentListBinding;
import net.galtaro.databinding.RowPayableShipmentBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.PaymentToken;
import net.galtaro.store.ShipmentsStore;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.home.HomeFragment;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.payment.portal.PaymentPortalActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Paying the charges of incoming shipments through the stand-in's payment portal, from the app's start; a payment
 * link's shipments pre-selected; a payment session the stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsJourneyTest {
    /** Seeded (stubs/server/seed.json): Yusuf receives 2901 (customs 42), 2902 (collect 15.50 + COD 60) and 2903 (COD 20), all AED;
     * Dana receives 2801 (18.25 AED), 2802 (50 AED) and 2803 (12 USD). Both have payments accounts. */
    private static final String YUSUF = "+971505550201", DANA = "+971505550202";

    @After
    public void noPendingDeepLink() {
        DeepLinkRepository.getInstance().reset();
    }

    /** Logged in and signed in for payments, the app starts (the landing page, with this link) and opens its first screen. */
    private static Intent start(String phone, String otp, String email, String password, Uri link) {
        logIn(phone, otp, "AE");
        PaymentsHelper.saveToken((PaymentToken) await(new PaymentRepository(MainApplication.instance).getPaymentToken(email, password, true)));
        Activity landing = Robolectric.buildActivity(LandingPageActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent next = started(landing, ActiveShipmentsActivity.class);
        payableKept(3);
        return next;
    }

    /** Waits for the app's background write of the shipments it fetched (ShipmentsStore) to hold this many payable ones. */
    private static void payableKept(int count) {
        ShipmentsStore store = new ShipmentsStore(MainApplication.instance.getPreferences());
        await(() -> store.loadStoredPayableShipments(new ArrayList<>()).size() == count ? true : null);
    }

    /** The dashboard's home once its payable card shows this badge. */
    private static DashboardActivity dashboard(Intent intent, String badge) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        Fragment home = await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment tab ? tab : null);
        View card = FragmentHomeBinding.bind(home.requireView()).optionCardTwo;
        await(() -> card.getVisibility() == View.VISIBLE && badge.equals(((TextView) card.findViewById(R.id.badgeText)).getText().toString()) ? true : null);
        return dashboard;
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The list page the pager shows, once the shipments have arrived. */
    private static FragmentPayableShipmentListBinding list(Intent intent, int rows) {
        PayableShipmentsActivity screen = Robolectric.buildActivity(PayableShipmentsActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.payableShipmentsViewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        FragmentPayableShipmentListBinding list = FragmentPayableShipmentListBinding.bind(page.requireView());
        await(() -> list.recyclerView.getAdapter().getItemCount() == rows ? true : null);
        return list;
    }

    private static RowPayableShipmentBinding row(FragmentPayableShipmentListBinding list, int row) {
        list.recyclerView.scrollToPosition(row);
        return RowPayableShipmentBinding.bind(await(() -> list.recyclerView.findViewHolderForAdapterPosition(row)).itemView);
    }

    /** Each row's shipment number, with + where its box is checked. */
    private static String rows(FragmentPayableShipmentListBinding list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.recyclerView.getAdapter().getItemCount(); i++) {
            rows.append(i == 0 ? "" : " ").append(row(list, i).statusText.getText()).append(row(list, i).checkBox.isChecked() ? "+" : "");
        }
        return rows.toString();
    }

    /** The footer's total (a row's price has the same id, so the binding's textOne is read from the footer). */
    private static String total(FragmentPayableShipmentListBinding list) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.container.findViewById(R.id.txt7)).getText() + " " + list.textTwo.getText();
    }

    /** The stand-in's portal page as the WebView gets it, or its pay button's answer (POST, as the page's script sends it). */
    private static String portal(String url, boolean pay) {
        Request.Builder request = new Request.Builder().url(url + (pay ? "/pay" : ""));
        if (pay) {
            request.post(RequestBody.create(new byte[0]));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static DialogFragmentGaltaroBinding dialog(FragmentActivity activity) {
        Fragment dialog = await(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName()));
        return DialogFragmentGaltaroBinding.bind(await(dialog::getView));
    }

    @Test
    public void selectedChargesArePaidInThePortalTheResultShowsThemAndTheListNoLongerHasThem() {
        start(YUSUF, "4321", "yusuf.karam@example.com", "Yusuf#2024pay", null);
        DashboardActivity dashboard = dashboard(new Intent(), "3");
        dashboard.findViewById(R.id.optionCardTwo).performClick();
        FragmentPayableShipmentListBinding list = list(started(dashboard, PayableShipmentsActivity.class), 3);
        assertEquals("44012360011 44012360022 44012360033", rows(list));
        row(list, 0).cardView.performClick();
        row(list, 1).checkBox.performClick();
        assertEquals("44012360011+ 44012360022+ 44012360033 117.50 AED", rows(list) + " " + total(list));
        list.submitButton.performClick();

        // The portal opens the stand-in's page for this session in its WebView.
        PaymentPortalActivity portal = Robolectric.buildActivity(PaymentPortalActivity.class,
                started((Activity) list.getRoot().getContext(), PaymentPortalActivity.class)).setup().get();
        WebView web = portal.findViewById(R.id.webview);
        String page = portal(shadowOf(web).getLastLoadedUrl(), false);
        assertTrue(page, page.contains("<li>Shipment 44012360011: 42.00</li><li>Shipment 44012360022: 75.50</li></ul><p>Total: 117.50 AED"));
        // Robolectric's WebView runs no JavaScript: the page's pay request, then its call of the bridge with the answer.
        String answer = portal(shadowOf(web).getLastLoadedUrl(), true);
        ((PaymentPortalActivity.WebPaymentInterface) shadowOf(web).getJavascriptInterface("Android")).goToConfirmation(answer);
        assertTrue(portal.isFinishing());

        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class, started(portal, PaymentResultActivity.class)).setup().get();
        ActivityPaymentResultBinding paid = ActivityPaymentResultBinding.bind(((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(JsonParser.parseString(answer).getAsJsonObject().get("pnref").getAsString(), paid.txt7.getText().toString());
        assertEquals("2 shipments paid", paid.txt6.getText().toString());
        assertEquals(2, paid.rvPayment.getAdapter().getItemCount());
        assertEquals("15.50 42.00 60.00 117.50 AED", paid.txt0.getText() + " " + paid.txt1.getText() + " " + paid.txt2.getText()
                + " " + paid.txt4.getText() + " " + paid.txt5.getText());
        assertEquals(View.GONE, paid.llResult.getVisibility());

        // Done reloads the payable shipments and goes home: only the unpaid one is left.
        paid.btnToDastBoard.performClick();
        Intent home = started(result, DashboardActivity.class);
        payableKept(1);
        dashboard = dashboard(home, "1");
        dashboard.findViewById(R.id.optionCardTwo).performClick();
        assertEquals("44012360033", rows(list(started(dashboard, PayableShipmentsActivity.class), 1)));
    }

    @Test
    public void aPaymentLinkPreselectsAllItsShipmentsAndTheStandInRefusesToMixCurrencies() {
        Intent map = start(DANA, "8765", "dana.rahal@example.com", "Dana#2024pay",
                Uri.parse("https://galtaro.net/pay?shipments=2801,2802&consigneePhone=%2B971505550202&countryCode=AE"));
        // The active shipments screen opens the payable list for the link's shipments, both selected and totalled.
        Activity activeShipments = Robolectric.buildActivity(ActiveShipmentsActivity.class, map).setup().get();
        FragmentPayableShipmentListBinding list = list(started(activeShipments, PayableShipmentsActivity.class), 3);
        assertEquals("44012360044+ 44012360055+ 44012360066 68.25 AED", rows(list) + " " + total(list));

        // With the USD charges too, the stand-in refuses the payment session: its message shows and no portal opens.
        row(list, 2).checkBox.performClick();
        list.submitButton.performClick();
        FragmentActivity screen = (FragmentActivity) list.getRoot().getContext();
        assertEquals("The charges of the selected shipments are in different currencies. Please pay them separately.",
                dialog(screen).textOne.getText().toString());
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(PaymentPortalActivity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
        }
    }
}
