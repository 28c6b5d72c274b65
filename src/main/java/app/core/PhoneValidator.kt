package app.core

import android.util.Patterns

/**
 * Checks the form of what a user types: a phone number, an e-mail address.
 */
object PhoneValidator {

    fun isValid(phoneNumber: String): Boolean = Patterns.PHONE.matcher(phoneNumber).matches()

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
