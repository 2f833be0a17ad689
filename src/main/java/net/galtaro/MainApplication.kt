package net.galtaro

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import net.galtaro.helpers.CountryHelper
import net.galtaro.helpers.LocaleHelper
import net.galtaro.model.MyNotification
import net.galtaro.service.PubnubClient
import net.galtaro.ui.landingpage.LandingPageActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's Application. Every preference getter returns the one file "preferencesV2" that
 * GaltaroApiManager reads its tokens from.
 */
class MainApplication : Application() {

    companion object {
        @JvmField var instance: MainApplication? = null
        @JvmField var context: Context? = null
        @JvmField var appContainer: MainApplication? = null
        @JvmField var countryHelper: CountryHelper? = null
        @JvmField var localizedCountryHelper: CountryHelper? = null
        @JvmField var notifications: MutableList<MyNotification> = CopyOnWriteArrayList()
        @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
        @JvmField var remoteConfig: FirebaseRemoteConfig? = null
        @JvmField var pubnubClient: PubnubClient? = null

        const val PREFERENCES = "preferencesV2"
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        appContainer = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        countryHelper = CountryHelper(resources.openRawResource(R.raw.countries))
        localizedCountryHelper = CountryHelper(
            createLocalizedContext(this, LocaleHelper.getSavedLanguage(this)).resources.openRawResource(R.raw.countries))
        // Push channels are registered under the user's mobile number; the device is the PubNub user.
        pubnubClient = PubnubClient(PubNub(pubnubConfiguration()))
        // Requests made through SFMCSdk.requestSdk are answered once the SDK is configured.
        SFMCSdk.configure(this)
        AppsFlyerLib.getInstance().start(this)
    }

    /**
     * The setting galtaro.api.host (as for the API clients) points PubNub at that host too, over
     * plain http when it says so; the setting galtaro.pubnub.subscribeKey gives the key, which the
     * tree does not hold. Unset, PubNub's own origin.
     */
    private fun pubnubConfiguration(): PNConfiguration {
        val configuration = PNConfiguration()
        // Without an Android id (some devices, Robolectric), PubNub's own uuid for this install stays.
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)?.let { configuration.uuid = it }
        System.getProperty("galtaro.pubnub.subscribeKey")?.let { configuration.subscribeKey = it }
        val host = System.getProperty("galtaro.api.host")
        if (!host.isNullOrEmpty()) {
            configuration.setOrigin(host.substringAfter("://").trimEnd('/')).setSecure(!host.startsWith("http://"))
        }
        return configuration
    }

    val preferences: SharedPreferences
        get() = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun createLocalizedContext(context: Context, language: String): Context =
        LocaleHelper.createLocalizedContext(context, language)

    /**
     * Ends the session: the tokens and the account go, the walkthrough stays seen; then the app
     * starts again from the landing page, which leads to login. May be called from any thread.
     */
    fun logout() {
        val onboardingViewed = preferences.getBoolean("onboarding_viewed", false)
        preferences.edit().clear().putBoolean("onboarding_viewed", onboardingViewed).commit()
        restartFromLandingPage()
    }

    /** Starts the app again from the landing page, which loads everything anew. */
    fun reloadAppContent() {
        restartFromLandingPage()
    }

    private fun restartFromLandingPage() {
        Handler(Looper.getMainLooper()).post {
            startActivity(Intent(this, LandingPageActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
