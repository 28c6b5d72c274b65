package app.compose

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import d1.g_2
import n1.g0_2
import n1.h0_2
import n1.m0_2
import n1.s_2
import se.ixvalor.compose.R
import w3.i_2

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = s_2.a().current.A(),
    contentColor: Color = m0_2.a.a().n()
) {
    // Keyed on onClick, so the same wrapper survives recomposition and is rebuilt only when a
    // different onClick is passed.
    val onClickLambda =
        remember(
            onClick
        ) {
            {
                onClick()
            }
        }
    val shape = g_2.f()
    // Padding of 16 is applied before the 32 size, so the tappable circle stays 32 while keeping a
    // 16 margin around it.
    g0_2.c(
        onClickLambda,
        androidx.compose.foundation.c_2.c(
            c0_2.l(
                v_2.i(modifier, i_2.q(16)),
                i_2.q(32)
            ),
            backgroundColor,
            shape
        )
    ) {
        // The close string resource is the content description, so the icon is announced to
        // accessibility services.
        h0_2.b(
            k1.a_2.a(
                i1.a_2.b_2.a
            ),
            b3.g_2.d(
                R.string.close
            ),
            Modifier,
            contentColor
        )
    }
}
