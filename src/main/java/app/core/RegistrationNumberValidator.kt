package app.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Swedish identity numbers as the forms take them: a personal number (ÅÅÅÅMMDDXXXX, or ÅÅMMDDXXXX
 * with a "-" or "+" century sign) or, with [otherKind] set, a ten-digit organisation number. The
 * last ten digits carry the Luhn check digit.
 */
object RegistrationNumberValidator {

    private const val PERSONAL_NUMBER_LENGTH = 12
    private const val ORGANISATION_NUMBER_LENGTH = 10

    fun getExpectedLength(otherKind: Boolean): Int =
        if (otherKind) ORGANISATION_NUMBER_LENGTH else PERSONAL_NUMBER_LENGTH

    /** The century sign ("-" or "+") the number is written with, or null. */
    fun getCenturySign(number: String, otherKind: Boolean): String? =
        if (otherKind) null else listOf("-", "+").firstOrNull { number.contains(it) }

    fun isValid(number: String, otherKind: Boolean): Boolean {
        if (number.isEmpty() || !number.all(Char::isDigit)) return false
        val validLength = if (otherKind) number.length == ORGANISATION_NUMBER_LENGTH
        else number.length == PERSONAL_NUMBER_LENGTH || number.length == ORGANISATION_NUMBER_LENGTH
        return validLength && hasValidCheckDigit(number.takeLast(10))
    }

    /** Keeps the field to digits (and a personal number's century sign) as the user types. */
    fun createTextWatcher(editText: EditText, otherKind: () -> Boolean): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: return
            val allowSign = !otherKind()
            val cleaned = text.filter { it.isDigit() || (allowSign && (it == '-' || it == '+')) }
            if (cleaned != text) {
                editText.setText(cleaned)
                editText.setSelection(cleaned.length)
            }
        }
    }

    private fun hasValidCheckDigit(tenDigits: String): Boolean {
        val sum = tenDigits.mapIndexed { index, c ->
            val digit = (c - '0') * if (index % 2 == 0) 2 else 1
            if (digit > 9) digit - 9 else digit
        }.sum()
        return sum % 10 == 0
    }
}
