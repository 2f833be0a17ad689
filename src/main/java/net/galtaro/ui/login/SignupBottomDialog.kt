/*
 * Bottom sheet fragment that offers sign-up or login. Its view-binding layout is inflated in
 * onCreateView, and click handlers are wired once the view exists. Taps are forwarded to an
 * optional OnClickListener set from outside.
 */
package net.galtaro.ui.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import net.galtaro.R
import net.galtaro.databinding.DialogBottomSignUpGetStartedBinding

class SignupBottomDialog: BottomSheetDialogFragment() {

    interface OnClickListener {
        fun onSignUpClicked()
        fun onLoginClicked()
    }

    private lateinit var binding: DialogBottomSignUpGetStartedBinding

    /**
     * Null until setOnClickListener is called; the click lambdas read this field at tap time, so a
     * listener set after showing still works, and taps with no listener do nothing.
     */
    private var onClickListener : OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBottomSignUpGetStartedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring listeners here relies on binding already being inflated by onCreateView.
        initListeners()
    }

    private fun initListeners() {
        binding.secondImage.setOnClickListener {
            onClickListener?.onLoginClicked()
        }

        binding.button.setOnClickListener {
            onClickListener?.onSignUpClicked()
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Supplies the dialog directly so the StyleBottomSheet theme applies to it.
        return BottomSheetDialog(requireContext(), R.style.StyleBottomSheet)
    }

    companion object {
        const val TAG = "SignupBottomDialog"
    }

}
