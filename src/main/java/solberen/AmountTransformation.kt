package solberen

import text.platform.d_2
import k3.a1_2
import k3.h0_2
import k3.y0_2
import lm.f_2
import lm.n
import xo.x

object AmountTransformation : a1_2 {

    /**
     * Appends a " kr" suffix to the input unless x() holds for it.
     */
    override fun a(input: d_2) =
        y0_2(
            when {
                // When x() holds the text is shown unchanged, with no suffix added.
                input.x() -> input
                else -> input.m(d_2(" kr"))
            },
            AmountOffsetMapping(input)
        )

    private class AmountOffsetMapping(
        private val text: d_2
    ) : h0_2 {
        // Offsets are clamped to the input length, so the caret can never land inside the " kr"
        // suffix.
        override fun a(source: Int): Int = source.n(f_2(0, text.length))
        // Offsets inside the suffix map back to the end of the input
        override fun b(fromHost: Int): Int = fromHost.n(f_2(0, text.length))
    }
}
