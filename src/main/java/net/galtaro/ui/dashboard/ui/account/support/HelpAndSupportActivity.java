/*
 * A help screen whose list items each open a web page in a custom tab. onCreate inflates the
 * layout, builds an AccountStore from the application preferences and binds seven item views to
 * handlers. The customer support, customs, FAQ and help system handlers log an analytics event
 * before opening their page; the contact, live chat and feedback handlers only open theirs. Only
 * the customs handler builds its URL at run time, from the account's country code and the saved
 * language.
 */
package net.galtaro.ui.dashboard.ui.account.support;

import android.os.Bundle;
import android.view.View;

import java.util.Locale;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityHelpAndSupportBinding;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.store.AccountStore;

public class HelpAndSupportActivity extends BaseAppCompatActivity {
    private AccountStore accountStore;
    private ActivityHelpAndSupportBinding binding;

    private void showCustomerSupport(View view) {
        AnalyticsHelper.logEvent("help_customer_support");
        ViewHelper.openUrlInCustomTab(this, getString(R.string.customer_support_url));
    }

    private void showCustoms(View view) {
        String language = LocaleHelper.getSavedLanguage(this);
        AccountStore accountStore = this.accountStore;
        // Lowercases with Locale.ROOT so the result does not depend on the device locale, e.g.
        // "GB" becomes "gb". When there is no store, the country part is an empty string.
        String countryIso2 = accountStore != null ? accountStore.getCountryIso2().toLowerCase(Locale.ROOT) : "";

        // The arguments go in as country first, then language, so the resource's placeholders must
        // expect that order.
        String url = String.format(getString(R.string.help_customs_url), countryIso2, language);
        AnalyticsHelper.logEvent("help_customs");
        ViewHelper.openUrlInCustomTab(this, url);
    }

    private void showFaq(View view) {
        AnalyticsHelper.logEvent("help_faq");
        ViewHelper.openUrlInCustomTab(this, getString(R.string.help_faqs_url2));
    }

    private void showHelpSystem(View view) {
        AnalyticsHelper.logEvent("help_help_system");
        ViewHelper.openUrlInCustomTab(this, getString(R.string.help_system_url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpAndSupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MainApplication application = MainApplication.instance;
        // If MainApplication.instance is not yet set, the store is built with null preferences
        // rather than failing here.
        accountStore = new AccountStore(application != null ? application.getPreferences() : null);
        // The view names do not follow the menu order of the handlers: the fourth item opens live
        // chat and the fifth opens the help system.
        binding.firstItemView.setOnClickListener(this::showCustomerSupport);
        binding.secondItemView.setOnClickListener(this::showCustoms);
        binding.thirdItemView.setOnClickListener(this::showFaq);
        binding.fifthItemView.setOnClickListener(this::showHelpSystem);
        binding.sixthItemView.setOnClickListener(this::showContactNumber);
        binding.fourthItemView.setOnClickListener(this::showLiveChat);
        binding.seventhItemView.setOnClickListener(this::showFeedback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_help_support");

    }

    private void showContactNumber(View view) {
        ViewHelper.openUrlInCustomTab(this, getString(R.string.help_contact_number_url));
    }

    private void showLiveChat(View view) {
        ViewHelper.openUrlInCustomTab(this, getString(R.string.help_live_chat_url));
    }

    private void showFeedback(View view) {
        ViewHelper.openUrlInCustomTab(this, getString(R.string.help_feedback_url));
    }
}
