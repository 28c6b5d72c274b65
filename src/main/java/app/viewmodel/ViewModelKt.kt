/*
 * Composable lookup that gets or creates a ViewModel from a store owner, taking the owner from
 * ViewModelStoreOwnerLocal and the creation extras from that owner unless given. It passes
 * everything to createViewModel, which picks a provider and fetches by key or class, so the same
 * owner and key return one instance.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(ViewModelStoreOwnerLocal.current()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras =
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
): VM = viewModelStoreOwner.createViewModel(modelClass, key, factory, extras)

// Uses the given factory, else the owner's default factory, else the plain provider.
private fun <VM : ViewModel> ViewModelStoreOwner.createViewModel(
    modelClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    val provider = if (factory != null) {
        ViewModelProvider(viewModelStore, factory, extras)
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, extras)
    } else {
        // The extras argument is not used on this path.
        ViewModelProvider(this)
    }
    // A non-null key keeps separate instances of the same class apart in one store.
    return if (key != null) {
        provider.get(key, modelClass)
    } else {
        provider.get(modelClass)
    }
}
