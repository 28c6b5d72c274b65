/*
 * Declares the pointer icon type; its companion builds default, text, hand and crosshair icons
 * from AndroidPointerIcons, exposing only Default.
 */
package app.pointericon

interface PointerIcon {
    companion object Defaults {
        /** Default pointer. */
        val Default: PointerIcon = AndroidPointerIcons.defaultIcon()

        private val Text: PointerIcon = AndroidPointerIcons.textIcon()

        private val Hand: PointerIcon = AndroidPointerIcons.handIcon()

        private val Crosshair: PointerIcon = AndroidPointerIcons.crosshairIcon()
    }
}
