/*
 * Shows the first eight characters as typed and masks every character from index 8 onward with
 * '*', keeping the length unchanged.
 */
package se.meldenia.scanandpay.util

import android.text.method.PasswordTransformationMethod
import android.view.View

class SsnTextTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return object : CharSequence {
            override val length: Int
                get() = source.length

            override fun get(index: Int): Char =
                if (index >= 8) {
                    '*'
                } else {
                    source[index]
                }

            /**
             * Returns the unmasked source text, so only reads through get are masked.
             */
            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return source.subSequence(startIndex, endIndex)
            }
        }
    }
}
