/*
 * Drives the dashboard's rate calculator end to end under Robolectric, from its Where step through
 * the What step to the results screen. Each test logs in with AE as the country, builds a
 * DashboardActivity and waits for the RateCalculatorFragment and its first pager page. The Where
 * pickers and the results screen are launched by the app for a result, but here they are built by
 * hand from the recorded intent, and their replies are handed back with receiveResult. The pager's
 * current item is the step: 0 is Where and 1 is What.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.galtaro.R;
import net.galtaro.client.RateCalculatorRequestModel;
import net.galtaro.databinding.ActivityRateCalculatorResultBinding;
import net.galtaro.databinding.ActivitySelectCityBinding;
import net.galtaro.databinding.ActivitySelectCountryBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentRateCalculatorDomesticBinding;
import net.galtaro.databinding.FragmentRateCalculatorInternationalBinding;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.shipments.send.SendShipmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's rate calculator tab (Layla, AE): where (domestic cities or two countries, checked on the
 * stand-in), what (category, weight, unit dialog), and the results that the stand-in prices from its rate table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RateCalculatorJourneyTest {
    /**
     * Built fresh for each test in openCalculator.
     */
    private DashboardActivity dashboard;
    /**
     * calculator is the fragment shown in the nav host after the rate calculator tab is tapped;
     * where is that fragment's pager page 0, which holds the domestic and international pages.
     */
    private Fragment calculator, where;

    @Before
    public void openCalculator() {
        // Logs in before the dashboard is built, with AE as the country; the domestic page later
        // expects United Arab Emirates as its country.
        logIn(LAYLA, LAYLA_OTP, "AE");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_rate_calculator).performClick();
        // Each await in this class is given a lambda that returns null while its condition fails
        // and a value once it holds. Here the tab counts only once its view exists, because the
        // pages are found through its child fragment manager.
        calculator = await(() -> {
            // The nav host's primary navigation fragment is the destination currently shown, so
            // this is the fragment the tab click opened.
            Fragment tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return tab instanceof RateCalculatorFragment && tab.getView() != null ? tab : null;
        });
        // Waits until pager page 0 has a view, so the tag lookup on the next line does not return
        // null.
        page(calculator, 0);
        where = calculator.getChildFragmentManager().findFragmentByTag("f0");
    }

    /** The view of a pager page of parent (FragmentStateAdapter tags its pages "f" + position), once it has one. */
    private static View page(Fragment parent, int position) {
        // Returns null, and keeps await polling, both while the adapter has not yet added the page
        // and while the page has no view.
        return await(() -> {
            Fragment page = parent.getChildFragmentManager().findFragmentByTag("f" + position);
            return page == null ? null : page.getView();
        });
    }

    /**
     * 0 is the Where step and 1 is the What step.
     */
    private int step() {
        return ((ViewPager2) calculator.requireView().findViewById(R.id.vp_rate_cal_steps)).getCurrentItem();
    }

    /** The texts of a list's rows on screen, after the next frames are drawn. */
    private static List<List<String>> rows(RecyclerView list) {
        // Lets pending layout passes run for 50 ms first. Only children that are laid out at this
        // moment are read, not every adapter item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), new ArrayList<>()));
        }
        return rows;
    }

    /**
     * Walks the view tree depth first, adding a view's trimmed text before the texts of its
     * children. A result row gives, for example, [Overnight Parcel, 1 day, 31.95, AED]. Views that
     * are not TextViews add nothing themselves.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // The instanceof check sits in the loop condition, so a plain View runs the loop zero
        // times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** Taps a picker row of a page, types the query into the picker it opens, taps the item and hands the result back. */
    private void pick(View row, String query, String item) {
        // Robolectric records an activity started for a result instead of launching it, so the
        // next line takes the recorded intent and the picker is built from it by hand.
        row.performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // One helper serves both pickers: the intent's target class decides which binding supplies
        // the list and the search view.
        boolean city = picker.getComponent().getClassName().equals(SelectCityActivity.class.getName());
        Class<? extends Activity> screen = city ? SelectCityActivity.class : SelectCountryActivity.class;
        Activity activity = Robolectric.buildActivity(screen, picker).setup().get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = city ? ActivitySelectCityBinding.bind(root).cityList : ActivitySelectCountryBinding.bind(root).recyclerView;
        (city ? ActivitySelectCityBinding.bind(root).searchView : ActivitySelectCountryBinding.bind(root).searchView).setQuery(query, false);
        // Waits 300 ms so that filtering work posted after setQuery runs before the rows are read.
        // Passing false to setQuery only filters and does not submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Returns the index among on-screen children, not an adapter position: the first row that
        // has a text exactly equal to item. If no row matches, await keeps polling.
        int index = await(() -> {
            List<List<String>> rows = rows(list);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).contains(item)) {
                    return i;
                }
            }
            return null;
        });
        // Tapping the row sets the picker's result. The next line hands that result to the
        // dashboard together with the intent the dashboard started, so the reply matches this
        // pick's request.
        list.getChildAt(index).performClick();
        shadowOf(dashboard).receiveResult(picker, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Lets the page apply the picked value before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the What page: picks the tab (0 document, 1 parcel), types the weight, optionally picks LB in the unit dialog,
     * calculates; returns the intent of the results screen that the calculator starts.
     */
    private Intent what(int category, String weight, boolean pounds) {
        // Waits until Calculate on Where has moved the pager to step 1.
        await(() -> step() == 1 ? true : null);
        View what = page(calculator, 1);
        ((TabLayout) what.findViewById(R.id.customTabLayoutTabLayout)).getTabAt(category).view.performClick();
        ((TextView) what.findViewById(R.id.etWeight)).setText(weight);
        if (pounds) {
            what.findViewById(R.id.cvUnit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The unit dialog is added to the child manager of the What page (tag f1), not to the
            // calculator's manager.
            Fragment dialog = calculator.getChildFragmentManager().findFragmentByTag("f1").getChildFragmentManager().findFragmentByTag("weight_dialog");
            // The assertion below confirms that this option switches the weight label to LB.
            dialog.requireView().findViewById(R.id.weight_seventy_five_percent).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(dashboard.getString(R.string.tv_weight_lb), ((TextView) what.findViewById(R.id.tvWeight)).getText().toString());
        }
        what.findViewById(R.id.btnCalculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The calculator starts the results screen for a result. Its reply is later fed back
        // through receiveResult to change the step.
        return shadowOf(dashboard).getNextStartedActivityForResult().intent;
    }

    private static RateCalculatorRequestModel request(Intent results) {
        // The key must match the one the calculator writes into the intent. A missing extra gives
        // null.
        return (RateCalculatorRequestModel) results.getSerializableExtra("rate calculator request");
    }

    /** The results screen's views, once the stand-in's products are in. */
    private static ActivityRateCalculatorResultBinding shown(Activity screen) {
        // The first child of android.R.id.content is the inflated layout root.
        ActivityRateCalculatorResultBinding view = ActivityRateCalculatorResultBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // The list is empty until the products are returned, so waiting for at least one item
        // means pricing has answered.
        await(() -> view.recyclerView.getAdapter().getItemCount() > 0 ? true : null);
        return view;
    }

    @Test
    public void domesticCitiesAreCheckedAndPricedThenChangeAndShipNowLeadOn() {
        // Page 0 of Where is the domestic page.
        FragmentRateCalculatorDomesticBinding domestic = FragmentRateCalculatorDomesticBinding.bind(page(where, 0));
        assertEquals("United Arab Emirates", domestic.textOne.getText().toString());
        assertEquals(View.GONE, domestic.layoutThree.getVisibility());
        // The queries are partial, so pick selects the row whose text exactly equals the item
        // among the filtered rows.
        pick(domestic.cardThree, "du", "Dubai");
        pick(domestic.cardFour, "Sha", "Sharjah");
        // Moves the pager to the What step; what() waits for that.
        domestic.calculateButton.performClick();

        // Tab 1 is Parcel. With pounds false the unit stays at its default, which the request
        // shows as KG.
        Intent results = what(1, "2.3", false);
        RateCalculatorRequestModel request = request(results);
        assertEquals("Dubai", request.getOriginCity());
        assertEquals("Sharjah", request.getDestinationCity());
        assertEquals("AE", request.getDestinationCountryCode());
        assertEquals("Parcel", request.getProductCategory());
        assertEquals("KG", request.getWeightUnit());

        // 2.3 kg is five started half kilos: Overnight Parcel 5.5 + 4 x 0.8 USD, Domestic Economy 3.5 + 4 x 0.4 USD, in AED.
        Activity screen = Robolectric.buildActivity(RateCalculatorResultActivity.class, results).setup().get();
        ActivityRateCalculatorResultBinding view = shown(screen);
        // Both totals fit a single conversion of about 3.6725 AED per USD, rounded to cents: 5.5 +
        // 3.2 = 8.7 USD gives 31.95, and 3.5 + 1.6 = 5.1 USD gives 18.73.
        assertEquals(List.of(List.of("Overnight Parcel", "1 day", "31.95", "AED"), List.of("Domestic Economy", "2-3 days", "18.73", "AED")),
                rows(view.recyclerView));
        // The route shows city and country joined by a comma with no space.
        assertEquals("Dubai,United Arab Emirates", view.presetItemsFirst.getSecondaryText().toString().trim());
        assertEquals("Parcel, 2.3 KG", view.presetItemsThird.getSecondaryText().toString());

        // Ship now starts SendShipmentActivity directly, not for a result. It carries the request
        // under a different key, "rate request extra".
        view.loadingButton.performClick();
        Intent ship = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendShipmentActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("Sharjah", ((RateCalculatorRequestModel) ship.getSerializableExtra("rate request extra")).getDestinationCity());

        // "Change" on the shipment details asks for the What step, on the route for the Where step, which the calculator shows.
        view.presetItemsThird.findViewById(R.id.change_text_view).performClick();
        // The result is read while the screen is still open; "Step position" 1 points at What.
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("Step position", -1));
        // This second Change replaces the result, so only the later result, which leads to Where,
        // is handed back below.
        view.presetItemsFirst.findViewById(R.id.change_text_view).performClick();
        shadowOf(dashboard).receiveResult(results, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The pager ends on step 0.
        await(() -> step() == 0 ? true : null);
    }

    @Test
    public void internationalCountriesArePricedByTheWeightInTheUnitPickedInTheDialog() {
        ((TabLayout) where.requireView().findViewById(R.id.customTabLayoutTabLayout)).getTabAt(1).view.performClick();
        // The international page is page 1 of Where; page() waits until the tab click has created
        // it and given it a view.
        FragmentRateCalculatorInternationalBinding international = FragmentRateCalculatorInternationalBinding.bind(page(where, 1));
        // textTwo already shows the home country, so only the other country, Jordan, is picked. It
        // becomes the destination code JO.
        assertEquals("United Arab Emirates", international.textTwo.getText().toString());
        pick(international.cardOne, "jor", "Jordan");
        international.calculateButton.performClick();

        // Tab 0 is Document, the weight is 3, and LB is picked in the dialog.
        Intent results = what(0, "3", true);
        RateCalculatorRequestModel request = request(results);
        assertEquals("JO", request.getDestinationCountryCode());
        assertEquals("Document", request.getProductCategory());
        // The request keeps the typed number and the unit apart: 3.0 stays as typed, next to LB.
        assertEquals(3.0, request.getTotalWeight(), 0);
        assertEquals("LB", request.getWeightUnit());
        // A weight of 0 after it hides Calculate again.
        View what = page(calculator, 1);
        ((TextView) what.findViewById(R.id.etWeight)).setText("0");
        // This change comes after the results intent was captured, so that intent still carries 3
        // LB and the pricing below is unaffected.
        assertEquals(View.INVISIBLE, what.findViewById(R.id.btnCalculate).getVisibility());

        // 3 lb is 1.36 kg, three started half kilos, light enough for the document product (3 kg would not be).
        ActivityRateCalculatorResultBinding view = shown(Robolectric.buildActivity(RateCalculatorResultActivity.class, results).setup().get());
        // Only one product is listed for this request.
        assertEquals(List.of(List.of("Priority Document Express", "Under 3 days", "209.33", "AED")), rows(view.recyclerView));
    }

    @Test
    public void anAreaThatIsNotServiceableShowsTheStandInsMessageAndStaysOnWhere() {
        FragmentRateCalculatorDomesticBinding domestic = FragmentRateCalculatorDomesticBinding.bind(page(where, 0));
        pick(domestic.cardThree, "Dub", "Dubai");
        // The destination query is "al"; the row taken is the one whose text equals Al Ain.
        pick(domestic.cardFour, "al", "Al Ain");
        domestic.calculateButton.performClick();
        // The app's dialog is added under the package name as its tag.
        Fragment dialog = await(() -> dashboard.getSupportFragmentManager().findFragmentByTag(dashboard.getPackageName()));
        assertEquals("Sorry, we do not deliver to Al Ain, AE yet", DialogFragmentGaltaroBinding.bind(await(dialog::getView)).textOne.getText().toString());
        // Calculate did not advance the pager, so the test stays on Where.
        assertEquals(0, step());
    }
}
