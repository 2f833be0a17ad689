/*
 * Opens a map app at a latitude and longitude by firing a geo view intent.
 */
package net.galtaro.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

class MapsHelper {


    companion object {
        fun openLocation(context: Context, lat: Double, lng: Double) {
            // For lat 12.5 and lng 77.1 this yields "geo:0,0?q=12.5,77.1".
            val uri = Uri.parse("geo:0,0?q=%s,%s".format(lat.toString(), lng.toString()))
            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            // Without a handling activity nothing is started.
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            }
        }
    }
}
