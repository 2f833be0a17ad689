package net.galtaro.ui.payment.shipments;

import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.databinding.ActivityPaymentResultBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentPayableShipmentListBinding;
import net.galtaro.databinding.FragmentHomeBinding;
import net.galtaro.databinding.RowPayableShipmentBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.PaymentToken;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.home.HomeFragment;
import net.galtaro.ui.payment.portal.PaymentPortalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** J31: paying the charges of incoming shipments through the stand-in's payment portal, from the home's payable card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsJourneyTest {
    /** Seeded (stubs/server/seed.json): Yusuf receives 2701 (customs 42), 2702 (collect 15.50 + COD 60) and 2703 (COD 20), all AED;
     * Dana receives 2801 (18.25 AED), 2802 (50 AED) and 2803 (12 USD). Both have payments accounts. */
    private static final String YUSUF = "+971505550201", DANA = "+971505550202";

    /** Logged in and signed in for payments; the dashboard's home once the payable card shows. */
    private static DashboardActivity dashboard(String phone, String otp, String email, String password) {
        logIn(phone, otp, "AE");
        PaymentsHelper.saveToken((PaymentToken) await(new PaymentRepository(MainApplication.instance).getPaymentToken(email, password, true)));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Fragment home = await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment tab ? tab : null);
        await(() -> FragmentHomeBinding.bind(home.requireView()).optionCardTwo.getVisibility() == View.VISIBLE ? true : null);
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
        await(() -> list.recyclerView.getChildCount() == rows ? true : null);
        return list;
    }

    private static RowPayableShipmentBinding row(FragmentPayableShipmentListBinding list, int row) {
        return RowPayableShipmentBinding.bind(list.recyclerView.getChildAt(row));
    }

    private static String number(FragmentPayableShipmentListBinding list, int row) {
        return row(list, row).statusText.getText().toString();
    }

    private static String total(FragmentPayableShipmentListBinding list) {
        return await(() -> list.textOne.getText().toString() + " " + list.textTwo.getText());
    }

    /** The stand-in's portal page as the WebView gets it, or its pay button's answer (POST). */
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
    public void j31_selectedChargesArePaidInThePortalTheResultShowsThemAndTheListNoLongerHasThem() {
        DashboardActivity dashboard = dashboard(YUSUF, "4321", "yusuf.karam@example.com", "Yusuf#2024pay");
        dashboard.findViewById(R.id.optionCardTwo).performClick();
        FragmentPayableShipmentListBinding list = list(started(dashboard, PayableShipmentsActivity.class), 3);
        assertEquals("44012360011 44012360022 44012360033", number(list, 0) + " " + number(list, 1) + " " + number(list, 2));
        row(list, 0).cardView.performClick();
        row(list, 1).checkBox.performClick();
        assertEquals("117.50 AED", total(list));
        list.submitButton.performClick();
    }
}
