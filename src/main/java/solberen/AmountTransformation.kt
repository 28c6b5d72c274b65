package solberen

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object AmountTransformation : VisualTransformation {

    /**
     * Appends a " kr" suffix to the input unless it is empty.
     */
    override fun filter(input: AnnotatedString) =
        TransformedText(
            when {
                // When it is empty the text is shown unchanged, with no suffix added.
                input.isEmpty() -> input
                else -> input.plus(AnnotatedString(" kr"))
            },
            AmountOffsetMapping(input)
        )

    private class AmountOffsetMapping(
        private val text: AnnotatedString
    ) : OffsetMapping {
        // Offsets are clamped to the input length, so the caret can never land inside the " kr"
        // suffix.
        override fun originalToTransformed(source: Int): Int = source.coerceIn(IntRange(0, text.length))
        // Offsets inside the suffix map back to the end of the input
        override fun transformedToOriginal(fromHost: Int): Int = fromHost.coerceIn(IntRange(0, text.length))
    }
}
