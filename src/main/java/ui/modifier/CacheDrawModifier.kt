/*
 * Draw modifier that also takes new draw parameters through updateParams.
 */
package ui.modifier

internal interface CacheDrawModifier : DrawModifier {
    fun updateParams(params: DrawParams)
}
