/*
 * Returns the same companion Key that DensityElement's member property returns.
 */
package app.ui.layout

import kotlin.coroutines.CoroutineContext

val DensityElement.key: CoroutineContext.Key<DensityElement>
    get() = DensityElement.Key
