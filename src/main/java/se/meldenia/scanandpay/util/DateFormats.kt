/*
 * Holds one shared formatter for purchase times; kk gives hours 1–24.
 */
package se.meldenia.scanandpay.util

import java.text.SimpleDateFormat

object DateFormats {
    val purchaseDateFormat = SimpleDateFormat("EEE d MMMM, 'kl' kk:mm")
}
