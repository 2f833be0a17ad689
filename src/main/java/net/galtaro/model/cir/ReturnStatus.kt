/*
 * Turns a numeric return status, which Gson reads from the strings "0" to "4", into an enum
 * constant. Each constant carries the color, text, icon and line drawable resources used to show
 * that status. getStatusById maps a raw number to a constant by its position.
 */
package net.galtaro.model.cir

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import net.galtaro.R

/**
 * statusLine holds a drawable resource id, as every entry below shows.
 */
enum class ReturnStatus(val status: Int,
                        @ColorRes val color: Int,
                        @StringRes val statusDescription: Int,
                        @DrawableRes val icon: Int,
                        val statusLine: Int) {

    /**
     * Each status value equals the entry's position, which getStatusById depends on.
     */
    @SerializedName("0") NONE(0, R.color.changeding_red, R.string.no_status, R.drawable.ic_add_circle_gray, R.drawable.ic_schedule_dot),
    @SerializedName("1") PENDING_INSTRUCTIONS(1, R.color.amber, R.string.no_status, R.drawable.ic_pending_orange, R.drawable.ic_schedule_dot),
    @SerializedName("2") ON_HOLD(2, R.color.changeding_red, R.string.pending, R.drawable.ic_add_circle_gray, R.drawable.ic_schedule_dot),
    @SerializedName("3") SCHEDULED(3, R.color.see_green, R.string.successful, R.drawable.ic_complete, R.drawable.ic_green_dot),
    @SerializedName("4") CANCELED(4,R.color.amber, R.string.canceled, R.drawable.ic_pending_orange,R.drawable.ic_schedule_dot);

    companion object {
        fun getStatusById(statusId: Int): ReturnStatus {
            // Looks up by ordinal, not by the status field. An id of 7 is not below 5, so NONE is
            // returned. A negative id passes this check and throws ArrayIndexOutOfBoundsException
            // at the index.
            return if (values().size > statusId) {
                values()[statusId]
            } else NONE
        }
    }
}
