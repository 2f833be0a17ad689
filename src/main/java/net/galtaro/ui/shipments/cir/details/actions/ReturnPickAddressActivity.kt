/*
 * Hosts SendShipmentFromFragment, created with true and the return shipment, so the user can pick
 * a pickup address for the return. createIntent resets SendShipmentViewModelFactory and stores the
 * model under EXTRA_MODEL. onCreate throws if that extra is missing and adds the fragment only on
 * first creation.
 */
package net.galtaro.ui.shipments.cir.details.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.galtaro.BaseAppCompatActivity
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.databinding.ActivityReturnPickAddressBinding
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.ui.shipments.send.steps.SendShipmentFromFragment

class ReturnPickAddressActivity: BaseAppCompatActivity() {

    lateinit var binding: ActivityReturnPickAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReturnPickAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!intent.hasExtra(EXTRA_MODEL)) {
            throw Exception("missing Shipment Model object")
        }
        // The model is handed straight to the fragment and is not kept by the activity.
        val shipmentModel = intent.getParcelableExtra<ReturnShipmentModel>(EXTRA_MODEL)

        // Uses replace, not add. After recreation, the restored fragment is kept
        // instead of stacking a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                binding.fragmentContainer.id,
                SendShipmentFromFragment.newInstance(true, shipmentModel)
            ).commit()
        }
    }

    companion object {
        private const val EXTRA_MODEL = "return_shipment_model"

        fun createIntent(context: Context, returnShipmentModel: ReturnShipmentModel): Intent {
            // The factory is reset when the intent is built, not when the activity starts, so
            // building an intent resets it even if the intent is never launched.
            SendShipmentViewModelFactory.reset()
            val intent = Intent(context, ReturnPickAddressActivity::class.java)
            intent.putExtra(EXTRA_MODEL, returnShipmentModel)
            return intent
        }
    }
}
