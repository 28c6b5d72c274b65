/*
 * Formats display strings for product text: casing of words, spaces and no-break spaces, digit
 * gaps, locale numbers, bullets and environment labels. Case normalisation lowercases the text,
 * then splits and rejoins it on each delimiter in turn. Each part keeps unit suffixes lowercase,
 * turns certification labels uppercase and capitalises the rest. Each pass works on the output of
 * the previous one, so the delimiter order affects the result.
 */
package app.ixradex

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import api.environment.BaseUrlType
import se.ixvalor.coop.R
import java.text.NumberFormat
import java.util.Locale

// String formatting utility
object StringFormatter {

    /**
     * Applied in this order by case normalisation.
     */
    private val wordDelimiters = listOf(" ", "/", "-")
    private val unitSuffixes = listOf("g", "kg", "l", "dl", "cl", "ml")
    private val certificationLabels = listOf("krav", "eko")

    fun createBulletSpan(text: String, gapWidth: Int = 20): SpannableString {
        val bulletSpan = SpannableString(text)
        // The span covers only the first character, so the text must not be empty or setSpan gets
        // an end past the text.
        bulletSpan.setSpan(BulletSpan(gapWidth), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return bulletSpan
    }

    fun capitalizeFirst(text: String): String {
        var formatted = text
        if (formatted.isNotEmpty()) {
            // titlecase can return more than one character, so the result may be longer than the
            // input; empty text is returned unchanged.
            val first = text.first().titlecase()
            formatted = first + text.substring(1)
        }
        return formatted
    }

    // Units stay lowercase, certification labels become uppercase, other words are capitalized
    private fun transformParts(text: String, divider: String): String {
        val parts = text.split(divider)
        // Empty parts from repeated delimiters stay empty. For example, "500 g krav" split on
        // spaces becomes "500 g KRAV".
        return parts.joinToString(divider) { word: String ->
            when (word.lowercase()) {
                in unitSuffixes -> word.lowercase()
                in certificationLabels -> word.uppercase()
                else -> capitalizeFirst(word)
            }
        }
    }

    private fun lowerCaseWords(text: String): String {
        var normalizedCase = text.lowercase()
        // Example: "KRAV-MÄRKT MJÖLK" becomes "Krav-märkt Mjölk" after the space pass. The slash
        // pass leaves it unchanged, and the hyphen pass gives "KRAV-Märkt Mjölk".
        wordDelimiters.forEach { delimiter ->
            normalizedCase = transformParts(normalizedCase, delimiter)
        }
        return normalizedCase
    }

    fun formatWithGap(text: String): String {
        // Text of five or more characters gets a space after the third character, so "12345"
        // becomes "123 45" and "1234" stays as it is.
        return if (text.length >= 5) {
            val firstPart = text.take(3)
            val secondPart = text.drop(3)
            "$firstPart $secondPart"
        } else {
            text
        }
    }

    fun getUnitSuffixes(): List<String> = unitSuffixes
    fun getCertificationLabels(): List<String> = certificationLabels
    /**
     * A no-break space keeps the joined words from wrapping onto separate lines.
     */
    fun replaceSpacesWithNbsp(text: String): String = text.replace(" ", "\u00A0")
    fun replaceNbspWithSpaces(text: String): String = text.replace("\u00A0", " ")
    fun normalizeCase(text: String): String = lowerCaseWords(text)
    /**
     * Grouping follows the device's default locale, so 12345 gives "12,345" in US English.
     */
    fun formatNumber(value: Int): String = NumberFormat.getInstance(Locale.getDefault()).format(value.toLong())

    fun getEnvironmentLabel(env: BaseUrlType, context: Context): String {
        return when(env) {
            BaseUrlType.OCC -> context.getString(R.string.external_engineering_mode_environment_occ)
            BaseUrlType.DKE -> context.getString(R.string.external_engineering_mode_environment_dke)
            BaseUrlType.DKE_CATEGORY -> context.getString(R.string.external_engineering_mode_environment_dke_category)
            BaseUrlType.SHOPPING_LIST -> context.getString(R.string.external_engineering_mode_environment_shopping_list)
            BaseUrlType.DIGITAL -> context.getString(R.string.external_engineering_mode_environment_digital)
            BaseUrlType.RECIPES -> context.getString(R.string.external_engineering_mode_environment_recipes)
            BaseUrlType.MOBILE_API -> context.getString(R.string.external_engineering_mode_environment_mobile_api)
            BaseUrlType.IDENTITY_SERVER -> context.getString(R.string.external_engineering_mode_environment_identity_server)
            else -> ""
        }
    }

    /**
     * The comma after a spaced percent sign is dropped too: "fett 3 %, laktosfri" becomes "Fett 3%
     * Laktosfri".
     */
    fun normalizePercent(text: String): String = normalizeCase(text).replace(" %,", "%")
}
