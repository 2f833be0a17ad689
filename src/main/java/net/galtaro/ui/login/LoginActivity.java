/*
 * Hosts the login flow in one fragment container. It starts on the phone number screen and,
 * through the two fragment listener interfaces, swaps in the country picker or the verification
 * screen on the back stack. A picked country is delivered by popping the picker and then updating
 * the phone number fragment that returns to the container.
 */
package net.galtaro.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.client.MobileNumber;
import net.galtaro.model.CountryModel;

public class LoginActivity extends BaseAppCompatActivity implements LoginPhoneNumberFragment.OnFragmentInteractionListener,
        LoginPickCountryCodeFragment.OnFragmentInteractionListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fragment_container, LoginPhoneNumberFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNavigateToValidation(MobileNumber mobileNumber, CountryModel countryModel) {
        // Added to the back stack so back returns to the phone number screen with its entered
        // state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment_container, LoginVerifyPhoneFragment.newInstance(mobileNumber, countryModel))
                .addToBackStack(null)
                .commit();
    }

    // Navigation Logic
    @Override
    public void onPickCountry(CountryModel currentCountry) {
        // Navigate to the picker
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment_container, LoginPickCountryCodeFragment.newInstance(currentCountry))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCountrySelected(CountryModel country) {
        // Pop back to the main screen
        getSupportFragmentManager().popBackStack();

        // Update the main screen's state.
        // The update is posted so it runs after the back stack pop.
        new Handler().post(() -> updatePhoneFragmentCountry(country));
    }

    /**
     * If the container holds any other fragment by the time this runs, the chosen country is
     * dropped.
     */
    private void updatePhoneFragmentCountry(CountryModel country) {
        // Get the currently visible fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);

        // Ensure it's the one we think it is before casting/updating
        if (currentFragment instanceof LoginPhoneNumberFragment) {
            ((LoginPhoneNumberFragment) currentFragment).updateCountryCode(country);
        }
    }
}
