/*
 * Classifies Swedish unit and command words, ignoring case. isSameUnit treats two units as the
 * same when they match ignoring case, or are both volume units, or are both weight units.
 * isKnownUnit covers weight, volume, count, packaging and cooking measures. toAbbreviation maps
 * long forms to short ones.
 */
package app.shopping.parse

import java.text.NumberFormat
import java.text.ParsePosition

object UnitMatcher {
    fun isSameUnit(unit1: String?, unit2: String?): Boolean {
        // For example, "dl" and "liter" match as volumes and "hekto" and "kg" as weights, while
        // "st" and "paket" do not match. Two nulls count as equal.
        return unit1.equals(unit2, true) ||
                (isVolumeUnit(unit1) && isVolumeUnit(unit2)) ||
                (isWeightUnit(unit1) && isWeightUnit(unit2))
    }

    fun isDone(input: String) = when (input.lowercase()) {
        "klar", "klart", "färdig" -> true
        else -> false
    }

    fun isUndo(input: String) = input.equals("ångra", true)

    /**
     * Parses with the default locale's number format and is true only when the parse consumes the
     * whole string, so "12" passes and "12st" fails.
     */
    fun isNumber(input: String): Boolean {
        val formatter = NumberFormat.getInstance()
        val parsePosition = ParsePosition(0)
        formatter.parse(input, parsePosition)
        return input.length == parsePosition.index
    }

    fun isMilliliter(input: String?) = when (input?.lowercase()) {
        "milliliter", "ml" -> true
        else -> false
    }

    fun isCentiliter(input: String?) = when (input?.lowercase()) {
        "centiliter", "cl" -> true
        else -> false
    }

    fun isDeciliter(input: String?) = when (input?.lowercase()) {
        "deciliter", "dl" -> true
        else -> false
    }

    fun isVolumeUnit(input: String?) = when (input?.lowercase()) {
        "l", "liter", "milliliter", "ml", "deciliter", "dl", "centiliter", "cl" -> true
        else -> false
    }

    fun isKilogram(input: String?) = when (input?.lowercase()) {
        "kilogram", "kg", "kilo" -> true
        else -> false
    }

    fun isHectogram(input: String?) = when (input?.lowercase()) {
        "hektogram", "hekto", "hg" -> true
        else -> false
    }

    fun isWeightUnit(input: String?) = when (input?.lowercase()) {
        "g", "gram", "hg", "hekto", "hektogram", "kg", "kilo", "kilogram" -> true
        else -> false
    }

    fun isKnownUnit(input: String) = when (input.lowercase()) {
        "g", "gram", "hg", "hekto", "hektogram", "kg", "kilo", "kilogram",
        "l", "liter", "milliliter", "ml", "deciliter", "dl", "centiliter", "cl",
        "st", "stycken", "paket", "burk", "burkar", "kkp", "kaffekopp",
        "msk", "matsked", "matskedar", "tsk", "tesked", "teskedar", "krm", "kryddmått",
        "påse", "glas", "låda", "lådor" -> true
        else -> false
    }

    /**
     * For example, "Kilo" becomes "kg". Words without a mapping, such as "burk" or "L", come back
     * unchanged, in their original case.
     */
    fun toAbbreviation(input: String): String {
        return when (input.lowercase()) {
            "gram" -> "g"
            "hekto" -> "hg"
            "hektogram" -> "hg"
            "kilogram" -> "kg"
            "kilo" -> "kg"
            "liter" -> "l"
            "milliliter" -> "ml"
            "deciliter" -> "dl"
            "centiliter" -> "cl"
            "stycken" -> "st"
            "matsked", "matskedar" -> "msk"
            "teskedar", "tesked" -> "tsk"
            "kryddmått" -> "krm"
            "kaffekopp" -> "kkp"
            else -> input
        }
    }
}
