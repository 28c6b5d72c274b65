package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The toolbars' default (empty) action lambdas, built once and shared. */
internal object CoopToolbarSingletons {

    val instance: CoopToolbarSingletons get() = this

    val toolbarLambda1: @Composable RowScope.() -> Unit = {}

    val toolbarLambda2: @Composable RowScope.() -> Unit = {}

    val toolbarLambda3: @Composable RowScope.() -> Unit = {}
}
