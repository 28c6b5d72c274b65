/*
 * Holds a single composable lambda that forwards its d1_2 argument to i1_2.d, exposed through a
 * getter.
 */
package app.compose

import androidx.compose.runtime.Composable
import n1.d1_2
import n1.i1_2

object CoopSnackbarHostSingletons {

    private var snackbarLambda: @Composable (d1_2) -> Unit = { data -> i1_2.d(data) }

    fun getSnackbarLambda(): @Composable (d1_2) -> Unit = snackbarLambda
}
