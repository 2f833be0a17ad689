/*
 * Shows the languages from Constants.languages in a vertical list and, once the user confirms a
 * choice in an OK/Cancel dialog, stores the chosen code through LocaleHelper, resets Format, asks
 * the account view model to refresh and relaunches the app from its launch intent. onCreate sets
 * the content view before setupToolbar and initRecyclerView look up their views by id. The view
 * model is kept in a field so the confirm handler can still reach it after the dialog closes.
 */
package net.galtaro.ui.dashboard.ui.account.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.helpers.Constants;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.model.LanguageModel;
import net.galtaro.ui.dashboard.ui.account.MyAccountViewModel;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.adapter.ChangeLanguageAdapter;

/**
 * Marked deprecated; ChangeLanguageBottomDialog in this package runs the same selection flow as a
 * bottom sheet.
 */
@Deprecated
public class ChangeLanguageActivity extends BaseAppCompatActivity {

    /**
     * Scoped to this activity through ViewModelProvider(this), so it is a separate instance from
     * the one the bottom dialog obtains.
     */
    private MyAccountViewModel myAccountViewModel;
    private RecyclerView recyclerView;
    private ChangeLanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        myAccountViewModel = new ViewModelProvider(this).get(MyAccountViewModel.class);

        setupToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ChangeLanguageAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter gets the fixed language list, and every row tap is routed to
        // onLanguageSelected with the view, the model and its position.
        adapter.setItems(Constants.languages);
        adapter.setOnItemClickListener(this::onLanguageSelected);
    }

    private void setupToolbar() {
        LogoToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.languageTitle));
        toolbar.resetHomeAsUpIndicator();
    }

    private void onLanguageSelected(View v, LanguageModel model, int position) {

        // The message is changeLanguageMessage, a space and the language name; the positive button
        // carries the restartApp label, and Cancel does nothing.
        GaltaroDialog.showOkCancelDialog(this, getString(R.string.changeLanguageMessage) + " "
                + model.getLanguage(), getString(R.string.languageTitle), getString(R.string.restartApp),
                getString(R.string.cancel), new GaltaroDialog.OKListener() {
                    @Override
                    public void onPositive() {

                        // Maps the model code to the stored language; a code other than en, ar or
                        // fr leaves it as the empty string.
                        String language = "";
                        switch (model.getCode())
                        {
                            case "en":
                                language = "en";
                                break;

                            case "ar":
                                language = "ar";
                                break;

                            case "fr":
                                language = "fr";

                                break;
                        }
                        // Language, formats and account refresh are all handled before restartApp
                        // starts the relaunch and finishes this activity.
                        LocaleHelper.setLanguage(getApplicationContext(), language);
                        Format.resetFormats();
                        myAccountViewModel.refreshAccount();
                        restartApp();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    /**
     * If the package has no launch intent, nothing starts and this activity stays open; otherwise
     * CLEAR_TASK with NEW_TASK clears the existing back stack so the app starts again from its
     * launcher activity.
     */
    private void restartApp() {
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
