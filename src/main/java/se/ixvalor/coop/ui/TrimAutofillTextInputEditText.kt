/*
 * Autofilled text values are replaced by a trimmed copy before the normal autofill runs; typed
 * input is left alone.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field whose autofilled value is trimmed of surrounding white space.
 */
class TrimAutofillTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    override fun autofill(value: android.view.autofill.AutofillValue?) {
        // Anything that is not a text value, including null, passes through to the normal autofill
        // as given.
        if (value != null && value.isText) {
            super.autofill(android.view.autofill.AutofillValue.forText(value.textValue.trim()))
        } else {
            super.autofill(value)
        }
    }
}
