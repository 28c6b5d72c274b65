package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import n1.h0_2
import n1.m0_2
import n1.x1_2
import se.ixvalor.compose.R
import y0.f0_2

object CoopButtonSingletons {

    /**
     * Built once per process and shared, so every caller gets the same arrow lambda instance
     * instead of a new one each composition.
     */
    private var arrowLambda: @Composable () -> Unit = {
        h0_2.a(
            b3.e_2.d(R.drawable.arrow_right),
            null,
            Modifier,
            m0_2.a.a().k()
        )
    }

    fun getArrowLambda(): @Composable () -> Unit = arrowLambda

    /**
     * JvmField exposes these as plain static-style fields, so Java callers read them without
     * getters.
     */
    @JvmField
    val lambda2: @Composable f0_2.() -> Unit = {
        x1_2.b(
            "Primary"
        )
    }

    @JvmField
    val lambda3: @Composable f0_2.() -> Unit = {
        x1_2.b(
            "Secondary"
        )
    }

    @JvmField
    val lambda4: @Composable f0_2.() -> Unit = {
        x1_2.b(
            "Tertiary"
        )
    }

    @JvmField
    val lambda5: @Composable f0_2.() -> Unit = {
        x1_2.b(
            "Outlined"
        )
    }

    @JvmField
    val lambda6: @Composable f0_2.() -> Unit = {
        x1_2.b(
            "Quaternary"
        )
    }

    @JvmField
    val lambda7: @Composable f0_2.() -> Unit = {
        x1_2.b(
            "Text"
        )
    }

    /**
     * Unlike the labels above, this one takes no receiver scope.
     */
    @JvmField
    val lambda9: @Composable () -> Unit = {
        x1_2.b(
            "Settings"
        )
    }

    @JvmField
    val lambda1_2: @Composable () -> Unit = {
        h0_2.b(
            j1.c_2.a(i1.a_2.a.a()),
            null
        )
    }
}
