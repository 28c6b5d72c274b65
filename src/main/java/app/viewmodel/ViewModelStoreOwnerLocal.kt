package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

/**
 * Holds an optional ViewModelStoreOwner for composition; the local defaults to null so callers
 * must handle a missing owner.
 */
object ViewModelStoreOwnerLocal {

    private val localOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf { null }

    // Falls back to the owner attached to the current view tree when none was provided.
    @Composable
    fun current(): ViewModelStoreOwner? =
        localOwner.current ?: ViewTreeViewModelStoreOwner.get(LocalView.current)

    /**
     * Use inside CompositionLocalProvider so current() returns this owner for the nested content.
     */
    fun provide(viewModelStoreOwner: ViewModelStoreOwner) = localOwner.provides(
        viewModelStoreOwner
    )

}
