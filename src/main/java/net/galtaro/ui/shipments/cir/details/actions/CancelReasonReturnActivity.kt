/*
 * Lets the user cancel a return shipment by choosing one of three reason cards and, for the third
 * card, typing a comment. onCreate reads the ReturnShipmentModel extra into CancelReasonViewModel.
 * The cards' check listeners keep at most one card checked and control the comment card and the
 * submit button. Submit opens a confirmation dialog, and its positive button calls requestCancel.
 * That sends the cancel, then reloads the return list, then shows a success dialog whose button
 * clears the task and opens the dashboard. One loading dialog stays up across both requests and is
 * dismissed in every final callback.
 */
package net.galtaro.ui.shipments.cir.details.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import net.galtaro.BaseAppCompatActivity
import net.galtaro.R
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.databinding.ActivityCancelReasonReturnBinding
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.ErrorData
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.ui.dashboard.DashboardActivity
import net.galtaro.view.GaltaroDialog
import net.galtaro.view.ReturnPickupConfirmView

class CancelReasonReturnActivity: BaseAppCompatActivity() {
    lateinit var binding: ActivityCancelReasonReturnBinding
    lateinit var viewModel: CancelReasonViewModel

    /**
     * The loading dialog shown here is dismissed only inside the callbacks below: in cancel
     * onError and in both fetch callbacks.
     */
    private fun requestCancel() {
        ViewHelper.showLoadingDialog(supportFragmentManager)
        viewModel.requestCancel(
            // The code of the reason card the user checked (its tag); "R01" if none is checked.
            (listOf(binding.firstReasonView, binding.secondReasonView, binding.thirdReasonView).firstOrNull { it.isChecked }?.tag ?: "R01") as String, binding.commentInput.text.toString()
        ).observe(this, ApiObserver(object : ApiObserver.ChangeListener<Void> {
            // A failed cancel stops here, with no list reload and no success dialog, so the user
            // stays on this screen and can submit again.
            override fun onError(data: ErrorData?) {
                ViewHelper.dismissLoadingDialog(supportFragmentManager)
                ViewHelper.showErrorDialog(this@CancelReasonReturnActivity, data)
            }

            // After a successful cancel, the return list is requested through the view model. The
            // success dialog is shown whether that request succeeds or fails, because the cancel
            // itself already succeeded.
            override fun onSuccess(t: Void?) {
                viewModel.fetchReturnList().observe(
                    this@CancelReasonReturnActivity,
                    ApiObserver(object : ApiObserver.ChangeListener<List<ReturnShipmentModel>> {
                        override fun onError(data: ErrorData?) {
                            ViewHelper.dismissLoadingDialog(supportFragmentManager)
                            showSuccessDialog()
                        }

                        override fun onSuccess(t: List<ReturnShipmentModel>?) {
                            ViewHelper.dismissLoadingDialog(supportFragmentManager)
                            showSuccessDialog()
                        }
                    }))
            }
        }))
    }

    /**
     * A card click only flips that card's checked state. The check-change listeners below react to
     * the change, so clicking an already checked card unchecks it.
     */
    private fun setupListeners() {
        binding.thirdReasonView.setOnClickListener { toggleOtherReasonCard(this@CancelReasonReturnActivity, it) }
        binding.firstReasonView.setOnClickListener { toggleFirstReasonCard(this@CancelReasonReturnActivity, it) }
        binding.secondReasonView.setOnClickListener { toggleSecondReasonCard(this@CancelReasonReturnActivity, it) }

        // enable disable comment box on first reason card
        binding.firstReasonView.setOnCheckedChangeListener{ view, isChecked -> this@CancelReasonReturnActivity.handleFirstReasonChecked(view, isChecked) }

        // enable disable comment box on second reason card
        binding.secondReasonView.setOnCheckedChangeListener { view, isChecked -> this@CancelReasonReturnActivity.handleSecondReasonChecked(view, isChecked) }

        // enable disable comment box on other reason card
        binding.thirdReasonView.setOnCheckedChangeListener { view, isChecked -> this@CancelReasonReturnActivity.handleOtherReasonChecked(view, isChecked) }

        binding.commentInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Submit is hidden only when the "other" card is checked and the comment is empty. For
            // example, with "other" checked, deleting the last character hides it and typing one
            // character shows it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty() && binding.thirdReasonView.isChecked) {
                    binding.submitButton.visibility = View.INVISIBLE
                } else {
                    binding.submitButton.visibility = View.VISIBLE
                }
            }

            // The scroll is posted rather than run at once, so it happens after the layout has
            // taken in the new text and keeps the input at the bottom in view.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding.scrollView.post {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        binding.commentInput.requestFocus()
                    }
                }
            }

        })
    }

    /**
     * Only the checked state changes here, and the matching handle...Checked listener then sets
     * exclusivity and visibility.
     */
    private fun toggleOtherReasonCard(activity: CancelReasonReturnActivity, view: View) {
        activity.binding.thirdReasonView.isChecked = !activity.binding.thirdReasonView.isChecked
    }

    private fun toggleFirstReasonCard(activity: CancelReasonReturnActivity, view: View) {
        activity.binding.firstReasonView.isChecked =  !activity.binding.firstReasonView.isChecked
    }

    private fun toggleSecondReasonCard(activity: CancelReasonReturnActivity, view: View) {
        activity.binding.secondReasonView.isChecked =  !activity.binding.secondReasonView.isChecked
    }

    /**
     * Checking this card unchecks the other two, which fires their listeners with false. If
     * "other" was checked, its listener clears the comment and hides the keyboard. The comment
     * card is then hidden and submit shown.
     */
    private fun CancelReasonReturnActivity.handleFirstReasonChecked(
        view: MaterialCardView,
        isChecked: Boolean
    ) {
        if (isChecked) {
            binding.secondReasonView.isChecked = false
            binding.thirdReasonView.isChecked = false
            binding.card.visibility = View.GONE
            binding.submitButton.visibility = View.VISIBLE
        } else if (!binding.secondReasonView.isChecked && !binding.thirdReasonView.isChecked) {
            binding.submitButton.visibility = View.INVISIBLE
        }
    }

    private fun CancelReasonReturnActivity.handleSecondReasonChecked(
        view: MaterialCardView,
        isChecked: Boolean
    ) {
        if (isChecked) {
            binding.thirdReasonView.isChecked = false
            binding.firstReasonView.isChecked = false
            binding.card.visibility = View.GONE
            binding.submitButton.visibility = View.VISIBLE
        } else if (!binding.firstReasonView.isChecked && !binding.thirdReasonView.isChecked) {
            binding.submitButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Checking "other" shows the comment card and keeps submit hidden until the TextWatcher sees
     * non-empty text.
     */
    private fun CancelReasonReturnActivity.handleOtherReasonChecked(
        view: MaterialCardView,
        isChecked: Boolean
    ) {
        if (isChecked) {
            binding.firstReasonView.isChecked = false
            binding.secondReasonView.isChecked = false
            binding.card.visibility = View.VISIBLE
            binding.submitButton.visibility = View.INVISIBLE
            binding.commentInput.requestFocus()
            ViewHelper.showKeyboard(this, binding.commentInput)
            // The scroll waits 500 ms, so it runs after the shown card and the keyboard have
            // changed the layout.
            binding.scrollView.postDelayed(Runnable { scrollToBottom() }, 500)
            if (binding.commentInput.text.toString().isEmpty()) {
                binding.submitButton.visibility  = View.INVISIBLE
            }
        } else {
            // Clearing the text fires the TextWatcher. Since "other" is now unchecked, that makes
            // submit visible, so it is hidden again when no reason is left checked.
            binding.commentInput.text?.clear()
            ViewHelper.hideKeyboard(this, view)
            if (!binding.firstReasonView.isChecked && !binding.secondReasonView.isChecked) {
                binding.submitButton.visibility = View.INVISIBLE
            }
        }
    }

    private fun CancelReasonReturnActivity.scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    // go to dashboard and clear the task
    private fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
        // pressing back on the dashboard does not return to this cancel flow.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * The shipper name is shown in the dialog only when the model has one. Only the positive
     * button sends the cancel; "stay" leaves the screen as it is.
     */
    private fun showCancelConfirmDialog(activity: CancelReasonReturnActivity, view: View) {
        val prepareView = ReturnPickupConfirmView(activity)
        viewModel.shipmentModel?.shipper?.name?.let { prepareView.setAddressForCancel(it) }
        GaltaroDialog.showCustomActionDialog(
            activity,
            getString(R.string.are_you_sure_for),
            getString(R.string.cancel_distance_from_us),
            getString(R.string.stay),
            getString(R.string.yes_return_this_order),
            object : GaltaroDialog.OKListener {
                override fun onPositive() {
                    requestCancel()
                }

                override fun onNegative() {}
            },
            true,
            prepareView,
            R.drawable.warning,
            0
        )
    }

    /**
     * Logs the cancel event and formats the consignee name into the order_number_is text. The home
     * button dismisses any loading dialog, then leaves for the dashboard.
     */
    fun showSuccessDialog() {
        AnalyticsHelper.logEvent("return_success_cancelled")
        val orderNumber = getString(R.string.order_number_is)
        val from = viewModel.shipmentModel?.consignee?.name
        GaltaroDialog.showIconDialog(
            this@CancelReasonReturnActivity,
            String.format(orderNumber, from),
            getString(R.string.will_contact_you),
            getString(R.string.home),
            null,
            R.drawable.warning,
            object : GaltaroDialog.OKListener {
                override fun onPositive() {
                    ViewHelper.dismissLoadingDialog(supportFragmentManager)
                    navigateToDashboard()
                }

                override fun onNegative() {
                    TODO("Not yet implemented")
                }
            },
        )
    }

    /**
     * The listeners are attached before the model is read. A missing extra throws, so this
     * activity has to be started with an intent from createIntent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelReasonReturnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[CancelReasonViewModel::class.java]

        setupListeners()


        if (!intent.hasExtra(EXTRA_MODEL)) {
            throw Exception("missing return shipment model")
        }
        // createIntent accepts a null model and still sets the key, so the check above passes and
        // shipmentModel can be null here. The view model then sends a guid list holding null.
        viewModel.shipmentModel = intent.getParcelableExtra(EXTRA_MODEL)

        binding.submitButton.setOnClickListener {
            show@ showCancelConfirmDialog(
                this@CancelReasonReturnActivity, it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged in onResume, so it is logged again each time the activity
        // returns to the foreground.
        AnalyticsHelper.logActivityScreenView(this, "screen_return_cancel_reasons")
    }

    companion object {
        private const val EXTRA_MODEL = "return_shipment_model"

        /**
         * Builds the only intent that carries the EXTRA_MODEL key, which onCreate requires.
         */
        fun createIntent(context: Context, model: ReturnShipmentModel?): Intent {
            val intent = Intent(context, CancelReasonReturnActivity::class.java)
            intent.putExtra(EXTRA_MODEL, model)
            return intent
        }
    }
}
