/*
 * Coroutine context element carrying a density; its companion Key lets context[DensityElement]
 * find it, with one such element per context.
 */
package app.ui.layout

import kotlin.coroutines.CoroutineContext

interface DensityElement : CoroutineContext.Element {
    val density: Float

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<DensityElement>
}
