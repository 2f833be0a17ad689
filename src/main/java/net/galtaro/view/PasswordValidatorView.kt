/*
 * A vertical LinearLayout that inflates the password-rules layout into itself and finds six rule
 * TextViews. It hands those views to a PasswordValidator. isValid forwards a password to that
 * validator, so whatever the validator does with the rule views follows from calling it.
 */
package net.galtaro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.galtaro.R
import net.galtaro.ui.dashboard.ui.account.email.PasswordValidator

class PasswordValidatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Assigned during construction, so it is set before any outside call to isValid.
     */
    private lateinit var passwordValidator: PasswordValidator

    init {
        setupValidator()
    }

    private fun setupValidator() {
        orientation = VERTICAL
        // Passing this as root attaches the inflated views to this layout. The findViewById calls
        // below depend on that and must follow it.
        View.inflate(context, R.layout.view_password_rules, this)
        val atLeastOneLowercaseLetter: TextView = findViewById(R.id.textViewValidatorAtLeastOneLetter)
        val minLength: TextView = findViewById(R.id.textViewValidatorMinLength)
        val atLeastOneCapitalLetter: TextView = findViewById(R.id.textViewValidatorAtLeastOneCapitalLetter)
        val atLeastOneNumber: TextView = findViewById(R.id.textViewValidatorAtLeastOneNumber)
        val atLeastOneSpecialCharacter: TextView = findViewById(R.id.textViewValidatorAtLeastOneSpecialCharacter)
        val maxLength: TextView = findViewById(R.id.textViewValidatorMaxLength)
        // The arguments are positional, so their order must match PasswordValidator's constructor.
        // Swapping two TextViews would tie a rule to the wrong line.
        passwordValidator = PasswordValidator(
            context,
            atLeastOneLowercaseLetter,
            minLength,
            atLeastOneCapitalLetter,
            atLeastOneNumber,
            atLeastOneSpecialCharacter,
            maxLength,
        )
    }

    /**
     * The result is exactly what validateAll returns for the given password.
     */
    fun isValid(password: String): Boolean {
        return passwordValidator.validateAll(password)
    }
}
