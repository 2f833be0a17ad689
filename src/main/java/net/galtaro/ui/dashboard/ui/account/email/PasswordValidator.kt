/*
 * Checks a password against six rules (a lowercase letter, a minimum length, a capital letter, a
 * digit, a special character and a maximum length) and paints one label per rule green with a
 * check icon or red with a cancel icon. Each rule is a Validator paired with its TextView inside a
 * PasswordTester. validateAll runs every tester and returns true only if all of them pass.
 * PasswordTester is an inner class, so it reads the colors resolved once when the outer validator
 * is built.
 */
package net.galtaro.ui.dashboard.ui.account.email

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.galtaro.R
import java.util.regex.Pattern

class PasswordValidator(context: Context, atLeastOneLowercaseLetter: TextView, minimumLength: TextView, atLeastOneCapitalLetter: TextView, atLeastOneNumber: TextView, atLeastOneSpecialCharacter: TextView, maximumLength: TextView) {
    val validColor = ContextCompat.getColor(context,R.color.c_green)

    val invalidColor = ContextCompat.getColor(context,R.color.c_red)

    private val testers = arrayOf(
                PasswordTester(atLeastOneLowercaseLetter, AtLeastOneLowercaseLetter()),
                PasswordTester(minimumLength, MinLengthValidator()),
                PasswordTester(atLeastOneCapitalLetter, AtLeastOneCapitalLetter()),
                PasswordTester(atLeastOneNumber, AtLeastOneNumber()),
                PasswordTester(atLeastOneSpecialCharacter, AtLeastOneSpecialCharacter()),
                PasswordTester(maximumLength, MaxLengthValidator())
        )



    /**
     * Every tester runs, with no early exit, so every label is repainted on each call. For
     * example, "abc" passes the lowercase and maximum-length rules but fails the other four, so
     * four labels turn red and the method returns false.
     */
    fun validateAll(password: String):Boolean{
        var isValid = true
        testers.forEach {
            if (!it.test(password)){
                isValid = false
            }
        }
        return isValid
    }


    interface Validator{
        fun isValid(password: String): Boolean
    }

    class AtLeastOneLowercaseLetter: Validator{
        companion object{
            private val letterPattern= Pattern.compile("[a-z]+")
        }
        override fun isValid(password: String): Boolean {
            // find() succeeds on any matching substring, so a single lowercase letter anywhere in
            // the password passes; the + does not change the result.
            return letterPattern.matcher(password).find()
        }
    }
    class AtLeastOneCapitalLetter: Validator{
        companion object{
            private val capitalLetterPattern= Pattern.compile("[A-Z]+")
        }
        override fun isValid(password: String): Boolean {
            return capitalLetterPattern.matcher(password).find()
        }
    }
    class AtLeastOneNumber: Validator{
        companion object{
            private val numberPattern= Pattern.compile("[0-9]+")
        }
        override fun isValid(password: String): Boolean {
            return numberPattern.matcher(password).find()
        }
    }
    class MinLengthValidator: Validator{
        override fun isValid(password: String): Boolean {
            // Needs at least 8 characters: "abcdefg" (7) fails and "abcdefgh" (8) passes.
            return password.length>7
        }
    }
    class MaxLengthValidator:Validator{
        override fun isValid(password: String): Boolean {
            // Up to 40 characters is accepted; 41 fails.
            return password.length<=40
        }
    }
    /**
     * Declared inner so it can use validColor and invalidColor from the enclosing validator.
     */
    inner class PasswordTester(private val view:TextView, private val validator: Validator){

        fun test(password:String): Boolean{
            return if (validator.isValid(password)){
                view.setTextColor(validColor)
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_green,0,0,0)
                true
            }else{
                view.setTextColor(invalidColor)
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cancel_green,0,0,0)
                false
            }

        }

    }

    class AtLeastOneSpecialCharacter: Validator{
        companion object{
            /**
             * Only the listed symbols count. Characters outside the set, such as '-', '[', '~' or
             * a space, do not satisfy this rule.
             */
            private val specialCharacterPattern= Pattern.compile("[!@#\$%^&*()_+}{\":;'=?/>.<,]+")
        }
        override fun isValid(password: String): Boolean {
            return specialCharacterPattern.matcher(password).find()
        }
    }
}
