/*
 * Always reports the language code "sv", whatever the device locale is.
 */
package se.meldenia.scanandpay.util

class LanguageHelper {
    fun getLanguage(): String {
        return "sv"
    }
}
