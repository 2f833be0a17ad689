/*
 * Hosts the bottom-navigation dashboard and routes the user from three sources: a pending deep
 * link held by HomeViewModel, promotions emitted by HomeViewModel, and clicks on the profile
 * image. Routing goes through navigateToScreen, which either starts another activity or switches
 * the selected tab. A promotion whose screen is unknown falls back to opening its URL in a custom
 * tab. onCreate sets up the bottom navigation and the NavController before handleDeepLink runs,
 * because tab switches need both.
 */
package net.galtaro.ui.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.PromotionModel;
import net.galtaro.ui.dashboard.ui.account.addresses.MyAddressesActivity;
import net.galtaro.ui.dashboard.ui.account.profile.EditProfileActivity;
import net.galtaro.ui.dashboard.ui.home.HomeViewModel;
import net.galtaro.ui.dashboard.ui.ratecalculator.RateCalculatorViewModel;
import net.galtaro.ui.shipments.send.SendShipmentActivity;
import net.galtaro.view.GaltaroDialog;

public class DashboardActivity extends BaseAppCompatActivity {

    private ShapeableImageView profileImage;
    private BottomNavigationView bottomNavigation;

    private NavController navController;

    private HomeViewModel homeViewModel;

    private RateCalculatorViewModel rateCalculatorViewModel;

    /**
     * The deep link is navigated to and then consumed, so a second call does nothing until the
     * ViewModel reports a new link ready.
     */
    private void handleDeepLink() {
        if (homeViewModel.isDeepLinkReady()) {
            navigateToScreen(homeViewModel.getDeepLinkUrl());
            homeViewModel.consumeDeepLink();
        }
    }

    /**
     * Matches exact lowercase keys: two start activities, and two select a tab, which NavigationUI
     * turns into a fragment switch. Null or any other string returns false, so callers can fall
     * back.
     */
    private boolean navigateToScreen(String screenString) {
        if (screenString == null) return false;
        switch (screenString) {
            case "sendshipment":
                startActivity(SendShipmentActivity.newIntent(this));
                return true;
            case "ratecalculator":
                bottomNavigation.setSelectedItemId(R.id.nav_rate_calculator);
                return true;
            case "myaccount":
                bottomNavigation.setSelectedItemId(R.id.nav_my_account);
                return true;
            case "myaddresses":
                startActivity(MyAddressesActivity.createIntent(this));
                return true;
        }
        return false;
    }

    /**
     * Starting a shipment needs a first name on file; otherwise the dialog offers
     * EditProfileActivity, and cancelling does nothing.
     */
    private void onSendShipmentClick(View view) {
        if (homeViewModel.hasFirstName()) {
            startActivity(SendShipmentActivity.newIntent(this));
        } else {
            GaltaroDialog.showOkCancelDialog(this, getString(R.string.complete_profile_message),
                    getString(R.string.complete_profile_title),
                    getString(R.string.complete_profile_ok), null, new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {
                            startActivity(EditProfileActivity.createIntent(DashboardActivity.this));
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        }
    }

    /**
     * A promotion with no screen name always opens its URL. Otherwise the name is lowercased
     * first: "MyAccount" becomes "myaccount" and selects that tab, while an unmatched name such as
     * "offers" opens the URL.
     */
    private void handlePromotion(PromotionModel promotionModel) {
        if (promotionModel.getScreenName() == null) {
            ViewHelper.openUrlInCustomTab(this, promotionModel.getUrl());
            return;
        }

        boolean canBeHandled = navigateToScreen(promotionModel.getScreenName().toLowerCase());
        if (!canBeHandled) {
            ViewHelper.openUrlInCustomTab(this, promotionModel.getUrl());
        }
    }

    /**
     * The cast requires the background to be a MaterialShapeDrawable. Only the top two corners are
     * rounded; the bottom corners keep the existing shape.
     */
    private void roundBottomNavCorners(BottomNavigationView bottomNav) {
        float radius = getResources().getDimension(R.dimen.bottom_nav_corner);

        MaterialShapeDrawable background = (MaterialShapeDrawable) bottomNav.getBackground();
        background.setShapeAppearanceModel(
                background.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                        .setTopRightCorner(CornerFamily.ROUNDED, radius)
                        .build()
        );
    }

    @Override
    public void onBackPressed() {
        // On the rate calculator tab, back first moves the calculator from step 1 to step 0. Any
        // other step, a null step, or any other tab falls through to the default back handling.
        if (bottomNavigation.getSelectedItemId() == R.id.nav_rate_calculator) {
            rateCalculatorViewModel = new ViewModelProvider(this).get(RateCalculatorViewModel.class);
            if (rateCalculatorViewModel.getStepLiveData() != null && rateCalculatorViewModel.getStepLiveData().getValue() != null && rateCalculatorViewModel.getStepLiveData().getValue() == 1) {
                rateCalculatorViewModel.setStep(0);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        bottomNavigation = findViewById(R.id.nav_view);
        requestNotificationPermission();

        roundBottomNavCorners(bottomNavigation);
        profileImage = findViewById(R.id.profile);
        profileImage.setOutlineProvider(null);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        // Binds tab selection to the NavController, which is what lets setSelectedItemId in
        // navigateToScreen change the shown fragment.
        NavigationUI.setupWithNavController(bottomNavigation, navController);

        profileImage.setOnClickListener(this::onSendShipmentClick);

        // Each promotion the LiveData emits while this activity is active is routed through
        // handlePromotion.
        homeViewModel.resetPromotionLiveData().observe(this, this::handlePromotion);

        handleDeepLink();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
