package formatting

import app.util2.formatPrice

/**
 * A formatted amount as the app writes prices ("1 234,50"); text that is not a number is kept as
 * it is.
 */
fun String?.formatValue(): String? =
    this?.let { text -> text.replace(",", ".").toDoubleOrNull()?.formatPrice() ?: text }
