/*
 * Runs a delivery feedback survey with two star ratings, the delivered shipments, and, depending
 * on the second rating, either a multi-option question with a comment or courier tip choices.
 * onCreate builds the views and observes the view model's survey; each emission fills the texts
 * and lists, stores the survey in viewModel.surveyResponse and wires the second rating bar. The
 * continue button either pays a tip through the payment portal and submits once it returns with
 * RESULT_OK, or submits the survey directly. A result dialog then finishes the screen or opens a
 * store review. Submitting relies on surveyResponse having been set by the survey observer first.
 */
package net.galtaro.ui.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.common.collect.Collections2

import java.text.ParseException

import net.galtaro.BaseAppCompatActivity
import net.galtaro.R
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.Format
import net.galtaro.databinding.ActivityRatingExperienceBinding
import net.galtaro.helpers.PaymentsHelper
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.payment.WebPortalResponseModel
import net.galtaro.model.survey.SurveyRequestModel
import net.galtaro.model.survey.SurveyResponseModel
import net.galtaro.ui.payment.portal.PaymentPortalActivity
import net.galtaro.view.GaltaroDialog
import net.galtaro.view.adapter.MultiOptionQuestionAdapter
import net.galtaro.view.adapter.PaymentShipmentDescriptionAdapter

import org.xms.g.utils.GlobalEnvSetting

class RatingExperienceActivity : BaseAppCompatActivity() {
    //region Attributes
    private lateinit var binding: ActivityRatingExperienceBinding
    private lateinit var viewModel: RatingExperienceViewModel

    /**
     * Both adapters are created in onCreate before observeSurvey, so later code unwraps them with
     * !!.
     */
    private var shipmentAdapter: PaymentShipmentDescriptionAdapter? = null
    private var multiOptionAdapter: MultiOptionQuestionAdapter? = null

    /**
     * Set only when the second rating is above the threshold; reviewInfo arrives asynchronously,
     * and launchStoreReview just finishes while either is still null.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    companion object {
        private const val FIRST_QUESTION_RATING = "first_question_rating"

        @JvmStatic
        fun createIntent(context: Context, firstQuestionRating: Int): Intent {
            val intent = Intent(context, RatingExperienceActivity::class.java)
            intent.putExtra(FIRST_QUESTION_RATING, firstQuestionRating)
            return intent
        }
    }
    //endregion

    //region View Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRatingExperienceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[RatingExperienceViewModel::class.java]

        // Get intent extras if comes from first question
        if (intent != null && intent.hasExtra(FIRST_QUESTION_RATING)) {
            // The extra is an Int but RatingBar stores floats, so a value of 4 becomes 4.0 stars.
            binding.ratingBarFirst.rating = intent.getIntExtra(FIRST_QUESTION_RATING, 0).toFloat()
        }

        // The adapters must exist before observeSurvey, because its observer calls setItems on
        // them with !!.
        setupShipmentList()
        setupMultiOptionList()
        observeSurvey()

        binding.loadingButton.setOnClickListener { this.onSubmitClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the payment portal or store review.
        AnalyticsHelper.logActivityScreenView(this, "screen_rating_form")
    }
    //endregion

    //region Setup
    private fun setupShipmentList() {
        shipmentAdapter = PaymentShipmentDescriptionAdapter()
        // The flags are combined with a bitwise or so that both the description and the number are
        // shown.
        shipmentAdapter!!.setDisplayType(PaymentShipmentDescriptionAdapter.DISPLAY_DESCRIPTION or PaymentShipmentDescriptionAdapter.DISPLAY_NUMBER)
        binding.recyclerViewFirst.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewFirst.adapter = shipmentAdapter
        binding.recyclerViewFirst.isNestedScrollingEnabled = true
    }

    private fun setupMultiOptionList() {
        multiOptionAdapter = MultiOptionQuestionAdapter()
        // Each option click re-checks whether submit may be enabled; nothing happens until a
        // survey has arrived.
        multiOptionAdapter?.setOnItemClickListener { _, _, _ ->
            viewModel.surveyResponse?.let { updateSubmitEnabled(it) }
        }
        binding.recyclerViewSecond.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSecond.isNestedScrollingEnabled = true
        binding.recyclerViewSecond.adapter = multiOptionAdapter
    }

    private fun observeSurvey() {
        viewModel.survey.observe(this) {
            if (it == null) return@observe

            // numStars is the bar's star count, not the chosen rating; submitSurvey later
            // overwrites this with the actual rating.
            it.genericQuestion.selectedValue = binding.ratingBarFirst.numStars
            viewModel.surveyResponse = it

            // A new delivered-shipments observer is registered each time the survey emits.
            viewModel.getDeliveredShipments(it.shipments).observe(this) { deliveredList ->
                shipmentAdapter!!.setItems(deliveredList)
                // Measuring with UNSPECIFIED gives the card's natural height before layout. The
                // first rating is then padded by that height minus card_spacing, for example 300
                // px minus 16 px gives a top padding of 284 px.
                binding.detailsLayoutThird.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                val topPadding =
                    binding.detailsLayoutThird.measuredHeight - resources.getDimensionPixelOffset(
                        R.dimen.card_spacing
                    )
                binding.ratingLayoutFirst.setPadding(0, topPadding, 0, 0)
            }

            binding.titleText.text = it.genericQuestion.question
            binding.extraTextFirst.text = it.specificQuestion.question
            binding.footerText.text = it.commentsQuestion.question
            binding.subtitleText.text = it.multiOptionsQuestion.question
            multiOptionAdapter!!.setItems(it.multiOptionsQuestion.options)
            try {
                // If formatting throws ParseException, the trace is printed and the date text
                // keeps its previous value.
                binding.extraTextSecond.text = Format.shortDayMonthCopy.format(it.createdUtcCal.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // The listener captures this survey's threshold. With a threshold of 3, a rating of 3
            // shows the detail sections, picks the no-tip choice and hides the tips, while a
            // rating of 4 hides the sections and shows the tips.
            binding.ratingBarSecond.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating <= it.satisfactionThreshold) {
                    setSectionsVisible(true)
                    // performClick runs the Second choice's listener when showCourierTips has set
                    // it, unchecking any tip so onContinue submits without payment.
                    binding.courierTipSecond.radioButton.performClick()
                    binding.ratingLayoutSecond.visibility = View.GONE
                } else {
                    setSectionsVisible(false)

                    showCourierTips()
                }

                // surveyResponse was assigned before this listener was registered, so it is set
                // here.
                updateSubmitEnabled(viewModel.surveyResponse!!)
            }
        }
    }

    private fun setSectionsVisible(visible: Boolean) {
        if (visible) {
            binding.detailsLayoutFirst.visibility = View.VISIBLE
            binding.detailsLayoutSecond.visibility = View.VISIBLE
        } else {
            binding.detailsLayoutFirst.visibility = View.GONE
            binding.detailsLayoutSecond.visibility = View.GONE
        }
    }

    /**
     * With a threshold of 3 and a first rating of 5, a second rating of 2 enables submit only if
     * an option is checked, and a second rating of 4 enables it. If either rating is 0, the button
     * keeps its current state.
     */
    private fun updateSubmitEnabled(response: SurveyResponseModel) {
        val threshold = response.satisfactionThreshold
        val secondRating = binding.ratingBarSecond.rating.toInt()
        val firstRating = binding.ratingBarFirst.rating.toInt()
        if (secondRating <= threshold && secondRating > 0 && firstRating > 0) {
            binding.loadingButton.isEnabled = multiOptionAdapter!!.checkedItems.isNotEmpty()
        } else if (secondRating != 0 && firstRating > 0) {
            binding.loadingButton.isEnabled = true
        }
    }

    private fun showCourierTips() {
        // Tips are shown only if the view model already holds a tips response when the second
        // rating changes; otherwise the tip section is hidden.
        val courierTipsResponse = viewModel.courierTipsResponseMutableLiveData.value
        if (courierTipsResponse != null) {
            binding.ratingLayoutSecond.visibility = View.VISIBLE

            binding.courierTipSecond.title.text = getString(R.string.YesBuyCoffee_lbl_mainTitle)

            // The First and Fourth choices show the preset tips at index 0 and 1 with the currency
            // for the response's country code.
            binding.courierTipFirst.title.text = courierTipsResponse.tips?.firstOrNull()
            binding.courierTipFirst.amount.text =
                viewModel.getCourierTipCurrency(courierTipsResponse.countryCode)

            // With fewer than two tips, this title is left empty.
            binding.courierTipFourth.title.text = courierTipsResponse.tips?.getOrNull(1)
            binding.courierTipFourth.amount.text =
                viewModel.getCourierTipCurrency(courierTipsResponse.countryCode)

            binding.courierTipThird.title.text = getString(R.string.YesAdToTipOther_lbl_mainTitle)

            // Second is checked by default, and onContinue does not test it, so leaving it
            // selected submits without payment.
            binding.courierTipSecond.radioButton.isChecked = true

            // Each of the four listeners checks its own button and unchecks the other three, so
            // one choice stays selected. Only the Third choice shows ratingCard, and that choice's
            // amount is read from nameInput.
            binding.courierTipSecond.radioButton.setOnClickListener {
                binding.ratingCard.visibility = View.GONE

                binding.courierTipFirst.radioButton.isChecked = false
                binding.courierTipSecond.radioButton.isChecked = true
                binding.courierTipThird.radioButton.isChecked = false
                binding.courierTipFourth.radioButton.isChecked = false
            }

            binding.courierTipFirst.radioButton.setOnClickListener {
                binding.ratingCard.visibility = View.GONE

                binding.courierTipFirst.radioButton.isChecked = true
                binding.courierTipSecond.radioButton.isChecked = false
                binding.courierTipThird.radioButton.isChecked = false
                binding.courierTipFourth.radioButton.isChecked = false
            }

            binding.courierTipFourth.radioButton.setOnClickListener {
                binding.ratingCard.visibility = View.GONE

                binding.courierTipFourth.radioButton.isChecked = true
                binding.courierTipFirst.radioButton.isChecked = false
                binding.courierTipSecond.radioButton.isChecked = false
                binding.courierTipThird.radioButton.isChecked = false
            }

            binding.courierTipThird.radioButton.setOnClickListener {
                binding.ratingCard.visibility = View.VISIBLE

                binding.courierTipThird.radioButton.isChecked = true
                binding.courierTipFirst.radioButton.isChecked = false
                binding.courierTipSecond.radioButton.isChecked = false
                binding.courierTipFourth.radioButton.isChecked = false
            }
        } else {
            binding.ratingLayoutSecond.visibility = View.GONE
        }
    }
    //endregion

    //region Review Rate
    private fun launchStoreReview() {
        // The HMS path opens the market with request code 1001, and onActivityResult finishes on
        // that code whatever the result. The Play path finishes once the review flow completes,
        // successful or not.
        if (GlobalEnvSetting.isHms()) {
            val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
            intent.setPackage("com.huawei.appmarket")
            startActivityForResult(intent, 1001)
        } else {
            if (reviewManager != null && reviewInfo != null) {
                val flow = reviewManager!!.launchReviewFlow(this, reviewInfo!!)
                flow.addOnCompleteListener {
                    finish()
                }
            } else {
                finish()
            }
        }
    }
    //endregion

    //region Survey
    private fun submitSurvey(paymentPortalResponse: WebPortalResponseModel?) {
        val response = viewModel.surveyResponse
        // The UI ratings replace any earlier values in the stored response before it is sent.
        response?.genericQuestion?.selectedValue = binding.ratingBarFirst.rating.toInt()
        val secondRating = binding.ratingBarSecond.rating.toInt()
        response?.specificQuestion?.selectedValue = secondRating

        // If rating is less or equal to threshold, then add comment question answer questions
        if (secondRating <= response?.satisfactionThreshold!! && secondRating > 0) {
            val checkedIds =
                ArrayList(Collections2.transform(multiOptionAdapter!!.checkedItems) { it?.id })
            response.multiOptionsQuestion.selectedOptions = checkedIds
            response.commentsQuestion.answerText = binding.commentInput.text.toString()
        } else {
            reviewManager = ReviewManagerFactory.create(this)
            reviewManager!!.requestReviewFlow().addOnCompleteListener {
                if (it.isSuccessful) {
                    reviewInfo = it.result
                }
            }
        }

        val request = SurveyRequestModel()
        request.sessionId = response.sessionId
        request.commentsQuestion = response.commentsQuestion
        request.specificQuestion = response.specificQuestion
        request.genericQuestion = response.genericQuestion
        request.multiOptionsQuestion = response.multiOptionsQuestion

        binding.loadingButton.startLoading()
        // Each submission adds new success and error observers. On success the loading state ends
        // and the result dialog is chosen from the stored ratings.
        viewModel.submitSurvey(request).observe(this) {
            AnalyticsHelper.logEvent("success_rate")
            binding.loadingButton.stopLoading()
            showResultDialog(response, paymentPortalResponse)
        }
        viewModel.errorData.observe(
            this
        ) {
            binding.loadingButton.stopLoading()
            ViewHelper.showErrorDialog(
                this,
                it
            )
        }
    }

    private fun showResultDialog(
        response: SurveyResponseModel,
        paymentPortalResponse: WebPortalResponseModel?
    ) {
        // If rating is less or equal to threshold
        if (response.specificQuestion.selectedValue <= response.satisfactionThreshold) {
            GaltaroDialog.showTitledDialog(
                this@RatingExperienceActivity,
                getString(R.string.thank_you_uppercase),
                getString(R.string.thank_you_msg),
                getString(R.string.ok),
                null,
                object : GaltaroDialog.OKListener {
                    override fun onPositive() {
                        finish()
                    }

                    override fun onNegative() {
                        finish()
                    }
                }
            )
        } else {
            // Payment portal result
            if (paymentPortalResponse != null) {
                GaltaroDialog.showTitledDialog(
                    this@RatingExperienceActivity,
                    getString(R.string.tip_success_uppercase),
                    getString(R.string.tip_success_msg),
                    getString(R.string.rate_us_button),
                    getString(R.string.not_now_button),
                    object : GaltaroDialog.OKListener {
                        override fun onPositive() {
                            launchStoreReview()
                        }

                        override fun onNegative() {
                            finish()
                        }
                    }
                )
            } else {
                // No payment occurred
                GaltaroDialog.showTitledDialog(
                    this@RatingExperienceActivity,
                    getString(R.string.thank_you_uppercase),
                    getString(R.string.tip_not_answer_msg),
                    getString(R.string.rate_us_button),
                    getString(R.string.not_now_button),
                    object : GaltaroDialog.OKListener {
                        override fun onPositive() {
                            launchStoreReview()
                        }

                        override fun onNegative() {
                            finish()
                        }
                    }
                )
            }
        }
    }
    //endregion

    //region Courier Tips
    /**
     * Click Continue
     */
    private fun onSubmitClicked(view: View) {
        onContinue()
    }

    private fun onContinue() {
        // If any tip chosen, open payment portal
        if (binding.courierTipFirst.radioButton.isChecked || binding.courierTipFourth.radioButton.isChecked || binding.courierTipThird.radioButton.isChecked) {
            requestCourierTipsPayment()
        } else { // No tip selected, so submit the survey without payment
            submitSurvey(null)
        }
    }

    private fun requestCourierTipsPayment() {
        // If payment access is refused, this stops. The handler for request code 45678 in
        // onActivityResult calls onContinue again on RESULT_OK.
        if (!PaymentsHelper.checkPaymentAccessForResult(this, PaymentsHelper.PaymentsEnum.COURIER_TIPS)) {
            return
        }

        // Any Tip Value or Other Value
        val tip: String?
        if (binding.courierTipFirst.radioButton.isChecked) {
            // If the tips list is missing or too short, tip stays null and the survey is submitted
            // without payment.
            tip = viewModel.courierTipsResponseMutableLiveData
                .value?.tips?.firstOrNull()
        } else if (binding.courierTipFourth.radioButton.isChecked) {
            tip = viewModel.courierTipsResponseMutableLiveData
                .value?.tips?.getOrNull(1)
        } else { // Other Value
            // An empty custom amount shows an error on nameInput and stops before loading starts.
            if (binding.nameInput.text.toString().isNotEmpty()) {
                tip = binding.nameInput.text.toString()
            } else {
                binding.nameInput.error = getString(R.string.please_enter_first_name)
                return
            }
        }

        if (tip != null) {
            binding.loadingButton.startLoading()

            // Payment failure
            viewModel.getCourierTipsResponses()?.observe(
                this,
                {
                    GaltaroDialog.showErrorDialog(
                        this,
                        getString(R.string.Payment_lbl_paymentFailed),
                        getString(R.string.payment_cancelled_message_1),
                        getString(R.string.Payment_lbl_payNow),
                        getString(R.string.not_now_button),
                        object : GaltaroDialog.OKListener {
                            override fun onPositive() {
                                onContinue()
                            }

                            override fun onNegative() {
                                binding.courierTipSecond.radioButton.performClick()
                                onContinue()
                            }
                        }
                    )
                }
            )

            // Initiate payment portal
            viewModel.generateCourierTipUrl(tip).observe(
                this
            ) {
                startActivityForResult(
                    PaymentPortalActivity.createIntentWithFlow(
                        this,
                        it,
                        PaymentPortalActivity.PaymentFlow.COURIER_TIPS
                    ), 1456
                )
                binding.loadingButton.stopLoading()
            }
        } else {
            submitSurvey(null)
        }
    }
    //endregion

    //region Payment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Rate Redirect
        if (requestCode == 1001) {
            // Returning from the HMS market review always ends this screen, whatever the result
            // code.
            finish()
        }

        if (requestCode == 45678 && resultCode == Activity.RESULT_OK) {
            onContinue()
        }

        // Payment Redirect
        if (requestCode == 1456 && resultCode == Activity.RESULT_OK) {
            // The cast is nullable, so a missing extra yields null and the no-payment dialog is
            // shown after submission.
            submitSurvey(data?.getSerializableExtra("payment_portal_response") as WebPortalResponseModel?)
        }
    }
    //endregion
}
