/*
 * Inflates the app's view bindings and some layouts under Robolectric with a Material Components
 * theme and checks that they build. The first test registers one factory per binding in a map,
 * runs each, collects every failure instead of stopping at the first, and asserts once at the end
 * with the full list. The second test inflates four layouts by raw resource number and looks up by
 * id the views expected inside each.
 */
package net.galtaro.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import net.galtaro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view binding that inflates or binds a layout finds all its views, by id and by type, in
 * that layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * One way to build a binding from the shared inflater, as a lambda so the map can hold
     * bindings of many types behind ViewBinding.
     */
    interface Case {
        ViewBinding make(LayoutInflater inflater);
    }

    @Test
    public void everyBindingInflatesItsLayout() {
        // Material Components views throw during inflation unless the context's theme descends
        // from a MaterialComponents theme; this one supplies that without an action bar.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // LinkedHashMap keeps insertion order, so cases run and failures are reported in the order
        // listed here.
        Map<String, Case> cases = new LinkedHashMap<>();
        // inflate with a null parent and attachToParent false gives a detached root; a generated
        // binding's bind step throws if a view it declares is missing (NullPointerException) or of
        // another type (ClassCastException), which is what each case checks.
        cases.put("ActivityAddEmailBinding", i -> ActivityAddEmailBinding.inflate(i, null, false));
        cases.put("ActivityAddNewCardBinding", i -> ActivityAddNewCardBinding.inflate(i, null, false));
        cases.put("ActivityAvailableServicesDetailsBinding", i -> ActivityAvailableServicesDetailsBinding.inflate(i, null, false));
        cases.put("ActivityCancelReasonReturnBinding", i -> ActivityCancelReasonReturnBinding.inflate(i, null, false));
        cases.put("ActivityCardManagementBinding", i -> ActivityCardManagementBinding.inflate(i, null, false));
        cases.put("ActivityChangeEmailBinding", i -> ActivityChangeEmailBinding.inflate(i, null, false));
        cases.put("ActivityCurrencyPickerBinding", i -> ActivityCurrencyPickerBinding.inflate(i, null, false));
        cases.put("ActivityEditProfileBinding", i -> ActivityEditProfileBinding.inflate(i, null, false));
        cases.put("ActivityHelpAndSupportBinding", i -> ActivityHelpAndSupportBinding.inflate(i, null, false));
        cases.put("ActivityLocationSearchSuggestionBinding", i -> ActivityLocationSearchSuggestionBinding.inflate(i, null, false));
        cases.put("ActivityMyAddressesBinding", i -> ActivityMyAddressesBinding.inflate(i, null, false));
        cases.put("ActivityPayableShipmentsBinding", i -> ActivityPayableShipmentsBinding.inflate(i, null, false));
        cases.put("ActivityPaymentResultBinding", i -> ActivityPaymentResultBinding.inflate(i, null, false));
        cases.put("ActivityRateCalculatorResultBinding", i -> ActivityRateCalculatorResultBinding.inflate(i, null, false));
        cases.put("ActivityRatingExperienceBinding", i -> ActivityRatingExperienceBinding.inflate(i, null, false));
        cases.put("ActivityReturnListBinding", i -> ActivityReturnListBinding.inflate(i, null, false));
        cases.put("ActivityReturnPickAddressBinding", i -> ActivityReturnPickAddressBinding.inflate(i, null, false));
        cases.put("ActivityReturnShipmentDetailsBinding", i -> ActivityReturnShipmentDetailsBinding.inflate(i, null, false));
        cases.put("ActivitySelectCityBinding", i -> ActivitySelectCityBinding.inflate(i, null, false));
        cases.put("ActivitySelectCountryBinding", i -> ActivitySelectCountryBinding.inflate(i, null, false));
        cases.put("ActivitySendShipmentCalculateResultBinding", i -> ActivitySendShipmentCalculateResultBinding.inflate(i, null, false));
        cases.put("ActivitySendShipmentFormBinding", i -> ActivitySendShipmentFormBinding.inflate(i, null, false));
        cases.put("ActivitySignInForPaymentsBinding", i -> ActivitySignInForPaymentsBinding.inflate(i, null, false));
        cases.put("ActivityVerifyEmailBinding", i -> ActivityVerifyEmailBinding.inflate(i, null, false));
        cases.put("ActivityWalkthroughBinding", i -> ActivityWalkthroughBinding.inflate(i, null, false));
        cases.put("DeliveryTimeViewBinding", i -> DeliveryTimeViewBinding.inflate(i, null, false));
        cases.put("DialogBottomAvailableServicesBinding", i -> DialogBottomAvailableServicesBinding.inflate(i, null, false));
        cases.put("DialogBottomChangeLanguageBinding", i -> DialogBottomChangeLanguageBinding.inflate(i, null, false));
        cases.put("DialogBottomSignUpGetStartedBinding", i -> DialogBottomSignUpGetStartedBinding.inflate(i, null, false));
        cases.put("DialogFragmentGaltaroBinding", i -> DialogFragmentGaltaroBinding.inflate(i, null, false));
        cases.put("DialogPickupViewBinding", i -> DialogPickupViewBinding.inflate(i, null, false));
        cases.put("FragmentAddressBookBinding", i -> FragmentAddressBookBinding.inflate(i, null, false));
        cases.put("FragmentAddressBookFormBinding", i -> FragmentAddressBookFormBinding.inflate(i, null, false));
        cases.put("FragmentHomeBinding", i -> FragmentHomeBinding.inflate(i, null, false));
        cases.put("FragmentMyAccountBinding", i -> FragmentMyAccountBinding.inflate(i, null, false));
        cases.put("FragmentPayableShipmentListBinding", i -> FragmentPayableShipmentListBinding.inflate(i, null, false));
        cases.put("FragmentRateCalculatorDomesticBinding", i -> FragmentRateCalculatorDomesticBinding.inflate(i, null, false));
        cases.put("FragmentRateCalculatorInternationalBinding", i -> FragmentRateCalculatorInternationalBinding.inflate(i, null, false));
        cases.put("FragmentRateCalculatorWhereBinding", i -> FragmentRateCalculatorWhereBinding.inflate(i, null, false));
        cases.put("FragmentSendShipmentFromBinding", i -> FragmentSendShipmentFromBinding.inflate(i, null, false));
        cases.put("FragmentSendShipmentToBinding", i -> FragmentSendShipmentToBinding.inflate(i, null, false));
        cases.put("FragmentSendShipmentWhatBinding", i -> FragmentSendShipmentWhatBinding.inflate(i, null, false));
        cases.put("FragmentShipmentListBinding", i -> FragmentShipmentListBinding.inflate(i, null, false));
        cases.put("ItemAddressBinding", i -> ItemAddressBinding.inflate(i, null, false));
        cases.put("NewAddressActivityBinding", i -> NewAddressActivityBinding.inflate(i, null, false));
        // This case and two below inflate the layout themselves and pass the root to bind, which
        // runs the same view checks on a view made outside the binding class.
        cases.put("NewAddressFormBinding", i -> NewAddressFormBinding.bind(i.inflate(R.layout.new_address_form, null, false)));
        cases.put("OfficeViewBinding", i -> OfficeViewBinding.inflate(i, null, false));
        cases.put("OfficesListFragmentBinding", i -> OfficesListFragmentBinding.inflate(i, null, false));
        cases.put("OptionCardviewBinding", i -> OptionCardviewBinding.inflate(i, null, false));
        cases.put("RowAddAdditionalServiceBinding", i -> RowAddAdditionalServiceBinding.inflate(i, null, false));
        cases.put("RowAddNewMyAddressBinding", i -> RowAddNewMyAddressBinding.inflate(i, null, false));
        cases.put("RowAdditionalServiceDetailsBinding", i -> RowAdditionalServiceDetailsBinding.inflate(i, null, false));
        cases.put("RowAddressBookBinding", i -> RowAddressBookBinding.inflate(i, null, false));
        cases.put("RowCancelReasonReturnBinding", i -> RowCancelReasonReturnBinding.inflate(i, null, false));
        // Same inflate-then-bind form as NewAddressFormBinding.
        cases.put("RowCourierTipBinding", i -> RowCourierTipBinding.bind(i.inflate(R.layout.row_courier_tip, null, false)));
        cases.put("RowCurrencyCodeBinding", i -> RowCurrencyCodeBinding.inflate(i, null, false));
        cases.put("RowDeliveryDateBinding", i -> RowDeliveryDateBinding.inflate(i, null, false));
        cases.put("RowDeliveryTimeBinding", i -> RowDeliveryTimeBinding.inflate(i, null, false));
        cases.put("RowFullPromotionViewBinding", i -> RowFullPromotionViewBinding.inflate(i, null, false));
        cases.put("RowMultiOptionSurveyBinding", i -> RowMultiOptionSurveyBinding.inflate(i, null, false));
        cases.put("RowOfficeBinding", i -> RowOfficeBinding.inflate(i, null, false));
        cases.put("RowPayableShipmentBinding", i -> RowPayableShipmentBinding.inflate(i, null, false));
        cases.put("RowPaymentShipmentDescriptionBinding", i -> RowPaymentShipmentDescriptionBinding.inflate(i, null, false));
        cases.put("RowPromoHomeBinding", i -> RowPromoHomeBinding.inflate(i, null, false));
        cases.put("RowRemoveAdditionalServiceBinding", i -> RowRemoveAdditionalServiceBinding.inflate(i, null, false));
        cases.put("RowReturnShipmentBinding", i -> RowReturnShipmentBinding.inflate(i, null, false));
        cases.put("RowSavedCardBinding", i -> RowSavedCardBinding.inflate(i, null, false));
        cases.put("ScheduleAddressFragmentBinding", i -> ScheduleAddressFragmentBinding.inflate(i, null, false));
        // The third inflate-then-bind case.
        cases.put("ViewCourierRatingBinding", i -> ViewCourierRatingBinding.bind(i.inflate(R.layout.view_courier_rating, null, false)));
        cases.put("ViewCustomTabLayoutBinding", i -> ViewCustomTabLayoutBinding.inflate(i, null, false));
        cases.put("ViewReturnPickupConfirmBinding", i -> ViewReturnPickupConfirmBinding.inflate(i, null, false));

        // Key and exception text of each failed case, kept so one broken layout does not hide the
        // rest.
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Case> e : cases.entrySet()) {
            try {
                // Any Throwable is caught below, so inflation errors, bind errors and the
                // null-root assertion all end up in failures.
                ViewBinding binding = e.getValue().make(inflater);
                assertNotNull(e.getKey(), binding.getRoot());
            } catch (Throwable t) {
                failures.add(e.getKey() + ": " + t);
            }
        }
        // With two failures the message begins "2 of 71 bindings failed" and lists one line per
        // failure; it only shows when the list is not empty.
        assertTrue(failures.size() + " of " + cases.size() + " bindings failed:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * The layouts that screens and views inflate by number hold the views they look up.
     */
    @Test
    public void layoutsInflatedByNumberHoldTheirViews() {
        // The same theme wrapper as the first test, for the same reason.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated by the number as written, not by an R.layout constant; if the build numbers
        // resources differently, this throws Resources.NotFoundException or inflates another
        // layout, and the id checks that follow fail.
        android.view.View portal = inflater.inflate(2131558450, null, false);
        // Two of this layout's views are also looked up by raw id numbers, alongside R.id.webview.
        assertNotNull(portal.findViewById(2131362411));
        assertNotNull(portal.findViewById(2131361899));
        assertNotNull(portal.findViewById(R.id.webview));
        // The second layout must hold all seven listed views.
        android.view.View tracking = inflater.inflate(2131558465, null, false);
        for (int id : new int[] {R.id.toolBar, R.id.icon, R.id.emptyLayout, R.id.cardHistory,
                R.id.recycleHistory, R.id.activeShipments, R.id.progressBar}) {
            // findViewById searches the whole inflated tree, so a view nested at any depth counts.
            assertNotNull(tracking.findViewById(id));
        }
        android.view.View card = inflater.inflate(2131558526, null, false);
        // The third layout must hold these four card fields.
        for (int id : new int[] {R.id.card_number_edittext, R.id.cvv, R.id.expiry_date, R.id.name_edittext}) {
            assertNotNull(card.findViewById(id));
        }
        // The fourth layout must hold all six validator text views.
        android.view.View rules = inflater.inflate(2131558722, null, false);
        for (int id : new int[] {R.id.textViewValidatorAtLeastOneLetter, R.id.textViewValidatorMinLength,
                R.id.textViewValidatorAtLeastOneCapitalLetter, R.id.textViewValidatorAtLeastOneNumber,
                R.id.textViewValidatorAtLeastOneSpecialCharacter, R.id.textViewValidatorMaxLength}) {
            // Only presence is checked here, not the views' types.
            assertNotNull(rules.findViewById(id));
        }
    }
}
