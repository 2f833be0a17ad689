package net.galtaro

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.galtaro.helpers.CountryHelper
import net.galtaro.helpers.LocaleHelper
import net.galtaro.model.MyNotification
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
    }

    val preferences: SharedPreferences
        get() = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun createLocalizedContext(context: Context, language: String): Context =
        LocaleHelper.createLocalizedContext(context, language)

    /** Ends the session: the tokens and the account go, the walkthrough stays seen; may be called from any thread. */
    fun logout() {
        val onboardingViewed = preferences.getBoolean("onboarding_viewed", false)
        preferences.edit().clear().putBoolean("onboarding_viewed", onboardingViewed).commit()
    }
}
