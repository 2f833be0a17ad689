/*
 * Extends AppCompatActivity with a base that shows a connectivity Snackbar, applies the saved
 * language, checks for in-app updates and wraps content layouts in a CoordinatorLayout. While the
 * activity is resumed, a broadcast receiver turns each network change into a message through the
 * companion helpers. showConnectivitySnackbar then uses the snackbarShown flag to show one
 * Snackbar when the connection drops and one when it returns. onResume registers the receiver and
 * onPause unregisters it, so the two must stay paired.
 */
package net.galtaro

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import net.galtaro.helpers.InAppUpdateHelper
import net.galtaro.helpers.LocaleHelper

open class BaseAppCompatActivity : AppCompatActivity() {

    private var snackbar: Snackbar? = null
    /**
     * Starts true, meaning connected; it is set false when a lost-connection Snackbar is shown and
     * true again when a connected one is shown.
     */
    private var snackbarShown = true

    companion object {
        private var disconnectedStateValue = 0
        private var wifiStateValue = 1
        private var mobileStateValue = 2

        /**
         * Reads the active network's legacy type: TYPE_WIFI gives 1 and TYPE_MOBILE gives 2. No
         * active network, or any other type, falls through to 0.
         */
        fun getConnectionType(context: Context): Int {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            if (netInfo != null) {
                if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                    return getWifiType()
                } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    return getMobileType()
                }
            }
            return getDisconnectedType()
        }

        /**
         * Each of the three codes getConnectionType can return has a branch, so for those codes
         * the result is one of three fixed English strings, not null.
         */
        fun getConnectionMessage(context: Context): String? {
            val connectionType = getConnectionType(context)
            var message: String? = null

            if (connectionType == getWifiType()) {
                message = "Wifi enabled"
            } else if (connectionType == getMobileType()) {
                message = "Mobile data enabled"
            } else if (connectionType == getDisconnectedType()) {
                message = "Not connected to Internet"
            }
            return message
        }

        fun getMobileType(): Int {
            return mobileStateValue
        }

        fun getDisconnectedType(): Int {
            return disconnectedStateValue
        }

        fun getWifiType(): Int {
            return wifiStateValue
        }
    }

    // Create the permission triggers
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        // The result is not used
    }

    // Broadcast receiver to get notification for Wifi and Mobile data connectivity changes
    private var connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Ignores the intent's extras and re-queries the current network state.
        override fun onReceive(context: Context, intent: Intent) {
            val message = getConnectionMessage(context)
            showConnectivitySnackbar(message, false)
        }
    }

    // Register broadcast receiver
    private fun registerConnectivityReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectivityReceiver, filter)
    }

    // Display snackbar
    private fun showConnectivitySnackbar(message: String?, show: Boolean) {
        // Only the Wi-Fi and mobile messages count as connected. The disconnected message gives
        // the lost status, and so does null, because the nullable equals treats null as unequal to
        // a non-null string.
        val status = if (message.equals("Wifi enabled", true) || message.equals("Mobile data enabled", true)) "Internet Connected" else "Lost Internet Connection"

        // A new Snackbar replaces the field on every broadcast; the dismiss action reads the field
        // when clicked, so it dismisses the one stored last.
        snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.offline_txt),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(getString(R.string.dismiss_btn)) { snackbar!!.dismiss() }

        snackbar!!.setActionTextColor(Color.WHITE)
        val view: View = snackbar!!.view
        val textView = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)

        // Show once when the connection is lost and once when it comes back
        if (status.equals("Lost Internet Connection", true)) {
            // From the initial true: a disconnect shows the Snackbar and sets false, and repeated
            // disconnects are skipped. The next Wi-Fi event sets true and shows it, and further
            // connected events are skipped.
            if (snackbarShown) {
                snackbar!!.show()
                snackbarShown = false
            }
        } else {
            if (!snackbarShown) {
                snackbarShown = true
                snackbar!!.show()
            }
        }
    }

    protected fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Only API 33+ without the grant reaches here. This call returns false before the
            // first request and after a permanent denial, so the dialog is launched in those cases
            // and skipped when a rationale is due.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    protected open fun applyActivityLabel() {
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val resId = activityInfo.labelRes
            // A label that is missing or given as a literal string has labelRes 0
            // (Resources.ID_NULL), which leaves the title unchanged.
            if (resId != Resources.ID_NULL) {
                setTitle(resId)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * On API 25 and below, the LocaleHelper locale is written into the override configuration and
     * super is not called. Newer versions pass the configuration to super unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(LocaleHelper.getLocale(this))
        } else {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Super receives the Context returned by LocaleHelper.applySavedLanguage instead of
        // newBase, so the activity's resources come from it.
        super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase))
    }

    /**
     * Only unsuccessful results act: a declined immediate update runs checkForUpdates again, while
     * a declined flexible update is recorded with setUpdateDialogShown(true).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            if (requestCode == InAppUpdateHelper.IMMEDIATE_REQUEST_CODE) {
                InAppUpdateHelper.checkForUpdates(this)
            } else if (requestCode == InAppUpdateHelper.FLEXIBLE_REQUEST_CODE) {
                InAppUpdateHelper.setUpdateDialogShown(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.applySavedLanguage(this)
        // Called for changes the activity handles itself; recreate reloads layouts and strings
        // under the reapplied language.
        recreate() // Ensure the UI updates with the new language
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the localized label from Manifest
        applyActivityLabel()

        // Only the DOWNLOADED status reaches the helper's download-finished Snackbar.
        InAppUpdateHelper.checkForUpdatesWithListener(this, { state: InstallState ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                InAppUpdateHelper.showUpdateDownloadedSnackbar(this)
            }
        })
    }

    override fun setContentView(viewId: Int) {
        // Inflate base layout
        val coordinatorLayout = CoordinatorLayout(this).apply {
            layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            )
        }

        // Inflate child layout (Activity content) into the base layout and set it as the content view
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A non-null root makes inflate attach the layout to it and return the root, so the
        // full-size CoordinatorLayout becomes the content view.
        super.setContentView(inflater.inflate(viewId, coordinatorLayout))
    }

    override fun onPause() {
        super.onPause()

        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Pairs with the unregister in onPause; unregistering a receiver that was never registered
        // throws.
        registerConnectivityReceiver()
    }
}
