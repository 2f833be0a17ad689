/*
 * Shows the landing gif and sends the user to the right first screen. onCreate sets up the country
 * helper, view model and account store, clears a legacy cache once and passes any incoming link to
 * the view model. A logged-in user registers for push, then the shipment list and account data are
 * observed, and an account emission opens ActiveShipments, Dashboard or AddEmail; a stored deep
 * link forces the dashboard. A logged-out user waits two seconds on startHandler, which onStart
 * reposts and onStop cancels, before the walkthrough or login opens. Every route finishes this
 * activity.
 */
package net.galtaro.ui.landingpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File

import net.galtaro.BaseAppCompatActivity
import net.galtaro.MainApplication
import net.galtaro.MainApplication.Companion.instance
import net.galtaro.MainApplication.Companion.pubnubClient
import net.galtaro.R
import net.galtaro.helpers.CountryHelper
import net.galtaro.helpers.LocaleHelper
import net.galtaro.helpers.PaymentsHelper
import net.galtaro.model.ErrorData
import net.galtaro.model.UserInfoResponse
import net.galtaro.store.AccountStore
import net.galtaro.ui.dashboard.DashboardActivity
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity
import net.galtaro.ui.login.LoginActivity
import net.galtaro.ui.shipments.ActiveShipmentsActivity
import net.galtaro.ui.walkthrough.WalkthroughActivity

/**
 * Start screen of the app.
 *
 * It shows a gif and, depending on the login state, deep links and active shipments,
 * navigates to the matching screen.
 */
class LandingPageActivity : BaseAppCompatActivity() {

    private var viewModel: LandingPageViewModel? = null
    private var accountStore: AccountStore? = null
    private lateinit var ivGif: AppCompatImageView
    /**
     * Queue for the delayed logged-out navigation; onStart reposts startRunnable and onStop
     * removes it, so it only fires while the activity is started.
     */
    private val startHandler = Handler()
    /**
     * Captures this activity, so the delayed navigateToStart call starts the next screen from it
     * and finishes it.
     */
    private val startRunnable = Runnable { navigateToStart(this) }
    /**
     * Set only on the logged-out path; onStart reads it to decide whether to restart the
     * two-second wait.
     */
    private var startPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the window background
        window.setBackgroundDrawableResource(R.drawable.bg_landing_page)

        setContentView(R.layout.activity_landing_page)

        ivGif = findViewById(R.id.ivGif)

        // Load the gif file.
        val gifRequest = Glide.with(this).asGif()
            .load(R.raw.landing_page_no_head).fitCenter()

        // Display the gif file into the set ImageView
        gifRequest.into(ivGif)

        // Replaces the application-wide country helper on each onCreate, building it from the
        // countries raw resource.
        MainApplication.countryHelper = CountryHelper(resources.openRawResource(R.raw.countries))

        viewModel = ViewModelProvider(this).get(
            LandingPageViewModel::class.java)

        // Requires MainApplication.instance to be set already, because the !! throws otherwise.
        val sharedPreferences = instance!!.preferences
        accountStore = AccountStore(sharedPreferences)

        // delete the cached zoom tables once
        clearLegacyCache()
        // Must run after viewModel is assigned, because the link handlers call viewModel!!;
        // dynamic links and AppsFlyer results may still arrive asynchronously after this point.
        handleIntent()

        if (isLoggedIn()) {
            // Tags Crashlytics reports with the stored guid of the logged-in account.
            FirebaseCrashlytics.getInstance().setUserId(accountStore!!.guid)

            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                registerFcmToken(this, task)
            }

            // Any value emitted here sends the user to the dashboard through
            // navigateToDashboardOnError, alongside the observer that observeShipmentList
            // attaches.
            val shipmentLiveData = viewModel!!.getShipments()

            shipmentLiveData.observe(this) { errorData ->
                navigateToDashboardOnError(this, shipmentLiveData, errorData)
            }
            observeShipmentList()

            viewModel?.refreshSurvey()
            viewModel?.getCustomerInitData()
        } else {
            //Delay for 2 secs.
            startPending = true
            // Navigation is deferred by 2000 ms; onStart cancels and reposts it right after
            // onCreate, so the wait effectively counts from when the activity starts.
            startHandler.postDelayed(startRunnable, 2000)
        }
    }

    override fun onStart() {
        super.onStart()
        if (startPending) {
            // Removing first keeps at most one pending runnable, so coming back to the activity
            // restarts the two-second countdown instead of queuing a second navigation.
            startHandler.removeCallbacks(startRunnable)
            startHandler.postDelayed(startRunnable, 2000)
        }
    }

    override fun onStop() {
        // Cancels the pending navigation while the activity is not visible; the next onStart
        // reposts it if startPending is still true.
        startHandler.removeCallbacks(startRunnable)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Apply the saved language
        LocaleHelper.applySavedLanguage(this)
    }

    /**
     * Passes a Firebase dynamic link, a "screenname" extra or an AppsFlyer deep link
     * to the landing page view model to handle.
     */
    private fun handleIntent() {
        // Only an intent with a data URI is checked for a Firebase dynamic link, and the success
        // listener is bound to this activity's lifecycle.
        if (intent.data != null) {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    this.handleDynamicLink(pendingDynamicLinkData)
                }
        }

        //If there's a key screenname, it names the screen to open.
        if (intent.extras != null) {
            // A screenname extra wins over any other extras and goes to the view model as is,
            // possibly null.
            if (intent.hasExtra("screenname")) {
                viewModel!!.setDeepLink(intent.getStringExtra("screenname"))
            } else if (intent.extras != null) {
                val bundle = intent.extras
                for (key in bundle!!.keySet()) {
                    bundle.getString(key)
                }
            }
        } else {
            Log.e("screenName", "noScreenName")
        }

        // The AppsFlyer deep link subscription is made on every onCreate, whatever the intent
        // holds.
        val appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib.subscribeForDeepLink { deepLinkResult ->

            this.handleDeepLinkResult(deepLinkResult)

        }
    }

    private fun handleDynamicLink(data: PendingDynamicLinkData?) {
        // A null PendingDynamicLinkData returns early, and a null link inside it is skipped as
        // well.
        val deepLink = if (data != null) {
            data.link
        } else {
            return
        }

        deepLink?.let {
            viewModel!!.handleDeepLink(deepLink)
        }
    }

    private fun handleDeepLinkResult(deepLinkResult: DeepLinkResult) {

        // Only FOUND with a non-null deepLinkValue changes state; NOT_FOUND and ERROR are only
        // logged, and any other status is ignored.
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                deepLinkResult.deepLink.deepLinkValue?.also {
                    viewModel!!.setDeepLink(it)
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                Log.e("DeepLinkError", "Deep link not found")
            }
            DeepLinkResult.Status.ERROR -> {
                Log.e("DeepLinkError", "Error")
            }
            else -> {

            }
        }
    }

    /**
     * True if a non-empty access token is stored.
     */
    private fun isLoggedIn(): Boolean {
        // Both checks must pass, so a missing key or a stored empty string counts as logged out.
        return instance!!.preferences.contains("access_token") &&
                !TextUtils.isEmpty(instance!!.preferences.getString("access_token", ""))
    }


    /**
     * Registers the FCM token on the user's push channel and stores it.
     */
    private fun registerFcmToken(landingPage: LandingPageActivity,
                                 task: Task<String>) {
        // On failure nothing is registered and gcmToken keeps its previous value.
        if (!task.isSuccessful) {
            Log.w("FCM", "Fetching FCM registration token failed", task.exception)
            return
        }

        val token = task.result

        // The push channel is keyed by the stored mobile number; the token is then saved so
        // navigateAfterUserInfo can pass it to identifySfmcUser, though this listener may complete
        // after that call.
        pubnubClient!!.addPushChannel(
            landingPage.accountStore!!.mobileNumber, token)

        landingPage.accountStore!!.gcmToken = token
    }

    /**
     * On an error, opens the dashboard and stops observing.
     */
    private fun navigateToDashboardOnError(landingPage: LandingPageActivity,
                                           shipmentLiveData: LiveData<*>,
                                           errorData: ErrorData?) {
        // Runs for any emission of the getShipments LiveData; errorData is not inspected.
        landingPage.startActivity(
            Intent(landingPage, DashboardActivity::class.java))
        landingPage.finish()

        // Removing all observers stops later emissions from starting the dashboard again.
        shipmentLiveData.removeObservers(landingPage)
    }

    /**
     * This observes the user's active shipment list.
     */
    private fun observeShipmentList() {
        // The first list this LiveData emits drives the routing through observeShipments.
        val shipmentLiveData = viewModel!!.refreshAndGetShipments()

        //This observes the user's shipment list information observable on LiveData.
        //It will run when live data is updated.
        shipmentLiveData.observe(this) { shipmentModels ->
            observeShipments(this, shipmentLiveData, shipmentModels)
        }
    }

    /**
     * Once the shipments are known, waits for the user info to navigate on.
     */
    private fun observeShipments(landingPage: LandingPageActivity,
                                 shipmentLiveData: LiveData<*>,
                                 shipmentModels: List<*>) {
        //This observes the user's account information.
        viewModel!!.myAccount.observe(this) { userInfoResponse ->
            navigateAfterUserInfo(landingPage, shipmentModels, userInfoResponse)
        }

        // Removing the shipment observers here means only the first emitted list reaches this
        // method, so just one myAccount observer is attached.
        shipmentLiveData.removeObservers(landingPage)
    }

    private fun navigateAfterUserInfo(landingPage: LandingPageActivity,
                                      shipmentModels: List<*>,
                                      userInfoResponse: UserInfoResponse) {
        // A pending deep link always leads to the dashboard, ahead of the email and shipment
        // checks.
        if (viewModel!!.hasDeepLink()) {
            landingPage.startActivity(
                Intent(landingPage, DashboardActivity::class.java))
        } else if (userInfoResponse.promoAgreement ==
            UserInfoResponse.PromoAgreementEnum.NONE &&
            userInfoResponse.emailCaptureLevel != UserInfoResponse.EmailCaptureLevel.NONE &&
            viewModel!!.hasMyAccount()) {
            // Example: promoAgreement NONE, emailCaptureLevel not NONE, hasMyAccount true and 3
            // shipments opens AddEmailActivity with EMAIL_ACTIVE_SHIPMENTS; the same case with 0
            // shipments uses EMAIL_DASHBOARD.
            if (shipmentModels.size > 0) {
                landingPage.startActivity(
                    AddEmailActivity.createIntentWithPromoAgreement(
                        landingPage,
                        PaymentsHelper.PaymentsEnum.EMAIL_ACTIVE_SHIPMENTS,
                        true)
                )
            } else {
                landingPage.startActivity(
                    AddEmailActivity.createIntentWithPromoAgreement(
                        landingPage,
                        PaymentsHelper.PaymentsEnum.EMAIL_DASHBOARD,
                        true)
                )
            }
        } else {
            // Otherwise a non-empty list opens the active shipments screen and an empty one opens
            // the dashboard.
            if (shipmentModels.size > 0) {
                landingPage.startActivity(
                    Intent(landingPage, ActiveShipmentsActivity::class.java))
            } else {
                landingPage.startActivity(
                    Intent(landingPage, DashboardActivity::class.java))
            }
        }
        // Runs in every branch before finish and passes the gcmToken stored at this moment, which
        // may still be null if token registration has not completed.
        viewModel?.identifySfmcUser(userInfoResponse, accountStore?.gcmToken)

        landingPage.finish()
    }

    /**
     * User is not logged in.
     * If they have not viewed the onboarding flow, it should be shown, else the login screen.
     */
    private fun navigateToStart(landingPage: LandingPageActivity) {
        // A missing onboarding_viewed key reads as false, so a fresh install sees the walkthrough;
        // only a stored true leads to login.
        if (!instance!!.preferences.getBoolean("onboarding_viewed",
                false)) {
            landingPage.startActivity(
                Intent(landingPage, WalkthroughActivity::class.java))
        } else {
            landingPage.startActivity(
                Intent(landingPage, LoginActivity::class.java))
        }
        landingPage.finish()
    }

    /**
     * Deletes the stored Google Maps zoom tables file once and marks this as done
     * in the "google_bug3" preferences.
     */
    private fun clearLegacyCache() {
        val preferences = getSharedPreferences(
            "google_bug3", Context.MODE_PRIVATE)
        // Only the key's presence matters, not its value, so the deletion runs once until these
        // preferences are cleared; deleting a missing file just returns false, which is ignored.
        if (!preferences.contains("fixed")) {
            val zoomTablesFile = File(
                filesDir, "ZoomTables.data")
            zoomTablesFile.delete()
            preferences.edit().putBoolean("fixed", true).apply()
        }
    }

    companion object {
    }
}
