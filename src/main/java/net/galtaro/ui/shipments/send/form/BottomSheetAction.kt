package net.galtaro.ui.shipments.send.form

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of an action sheet: the id the listener switches on, its label and its icon.
 */
data class BottomSheetAction(
    val id: Int,
    @StringRes val title: Int,
    @DrawableRes val iconRes: Int
)
