package app.results.injection

import androidx.compose.runtime.Composable

/**
 * Holds the empty content that replaces the login-in-web dialog, which clears it.
 */
object LoginFragmentLambdas {
    // Empty content that clears the login-in-web dialog
    val emptyContent: @Composable () -> Unit = {}
}
