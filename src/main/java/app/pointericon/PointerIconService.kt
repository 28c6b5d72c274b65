package app.pointericon

/**
 * Service that shows the pointer icon.
 */
interface PointerIconService {
    /**
     * Assign a new pointer icon.
     *
     * @param value The new pointer icon, or null to reset it.
     */
    fun setIcon(value: PointerIcon?)
}
