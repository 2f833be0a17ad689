/*
 * Gives FragmentActivity subclasses a shared base: a connectivity Snackbar while resumed, the
 * saved language applied when the base context is attached, and content layouts hosted in a
 * CoordinatorLayout. onCreate starts an in-app update check whose results are handled in
 * onActivityResult. Network broadcasts flow from connectivityReceiver through getConnectionMessage
 * into showConnectivitySnackbar, whose snackbarShown flag lets only a change between connected and
 * disconnected produce a Snackbar. The receiver is registered only between onResume and onPause.
 */
package net.galtaro

import android.Manifest
import android.app.Activity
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import net.galtaro.helpers.InAppUpdateHelper
import net.galtaro.helpers.LocaleHelper

open class BaseFragmentActivity : FragmentActivity() {
    private var snackbar: Snackbar? = null
    /**
     * Holds whether the last Snackbar reported a connected state; it is true at start, so the
     * first Snackbar can only be a lost-connection one.
     */
    private var snackbarShown = true

    companion object {
        /**
         * Private backing values for the getters below: 0 disconnected, 1 Wi-Fi, 2 mobile.
         */
        private var disconnectedStateValue = 0
        private var wifiStateValue = 1
        private var mobileStateValue = 2

        /**
         * Example: an active network of TYPE_MOBILE returns 2. With no active network, or a type
         * other than Wi-Fi or mobile, the result is 0.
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
         * Compares through the getters rather than literals, turning 1, 2 and 0 into the Wi-Fi,
         * mobile and not-connected messages.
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
        // Listens for both the Wi-Fi state action and the general connectivity action, so one
        // network change can deliver two broadcasts. The snackbarShown check in
        // showConnectivitySnackbar keeps the second from showing again.
        registerReceiver(connectivityReceiver, filter)
    }

    // Display snackbar
    private fun showConnectivitySnackbar(message: String?, show: Boolean) {
        // Collapses the message to two states: either connected message gives connected, and
        // anything else, including null, gives lost.
        val status = if (message.equals("Wifi enabled", true) || message.equals("Mobile data enabled", true)) "Internet Connected" else "Lost Internet Connection"

        snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.offline_txt),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(getString(R.string.dismiss_btn)) { snackbar!!.dismiss() }

        snackbar!!.setActionTextColor(Color.WHITE)
        val view: View = snackbar!!.view
        // Casts the Material Snackbar's message view to TextView so its text color can be set to
        // white alongside the action color.
        val textView = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)

        // Show once when the connection is lost and once when it comes back
        if (status.equals("Lost Internet Connection", true)) {
            // Trace: starting from true, a lost state shows the Snackbar and sets false. A
            // connected state then sets true and shows it, and a state matching the flag shows
            // nothing.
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

    /**
     * Requests POST_NOTIFICATIONS only on API 33 and above, only when it is not yet granted, and
     * only when no rationale is due; the launcher's result is ignored.
     */
    protected fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Uses the manifest label resource of this activity's component as the title. A
     * NameNotFoundException is printed with printStackTrace and the title stays as it is.
     */
    protected open fun applyActivityLabel() {
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val resId = activityInfo.labelRes
            if (resId != Resources.ID_NULL) {
                setTitle(resId)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the activity in the Context returned by LocaleHelper.applySavedLanguage before
        // onCreate runs.
        super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results only: for the immediate-update code, checkForUpdates is called again; for
        // the flexible code, setUpdateDialogShown(true) is called.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == InAppUpdateHelper.IMMEDIATE_REQUEST_CODE) {
                InAppUpdateHelper.checkForUpdates(this)
            } else if (requestCode == InAppUpdateHelper.FLEXIBLE_REQUEST_CODE) {
                InAppUpdateHelper.setUpdateDialogShown(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the saved language to this activity without recreating it.
        LocaleHelper.applySavedLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the localized label from Manifest
        applyActivityLabel()

        // The listener passed to the update check shows the helper's download-finished Snackbar
        // once the install state reaches DOWNLOADED.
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
        // inflate with a non-null root attaches the child and returns the root, so the
        // CoordinatorLayout is what setContentView receives.
        super.setContentView(inflater.inflate(viewId, coordinatorLayout))
    }

    override fun onPause() {
        super.onPause()

        // Must follow a registration from onResume; unregisterReceiver throws for a receiver that
        // is not registered.
        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()

        registerConnectivityReceiver()
    }
}
