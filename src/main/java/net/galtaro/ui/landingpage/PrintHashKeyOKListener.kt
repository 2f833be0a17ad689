/*
 * Implements GaltaroDialog.OKListener with empty positive and negative callbacks.
 */
package net.galtaro.ui.landingpage

import net.galtaro.view.GaltaroDialog

class PrintHashKeyOKListener : GaltaroDialog.OKListener {
    override fun onPositive() {

    }

    override fun onNegative() {

    }
}
