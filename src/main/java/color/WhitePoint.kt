package color

data class WhitePoint(val x: Float, val y: Float) {
    // Normalizes XYZ values to chromaticity coordinates
    constructor(x: Float, y: Float, z: Float) : this(x, y, z, x + y + z)

    /**
     * Dividing each component by their sum gives chromaticity; a zero sum yields NaN or infinite
     * coordinates.
     */
    private constructor(x: Float, y: Float, z: Float, sum: Float) : this(x / sum, y / sum)

    // XYZ values with Y normalized to 1
    fun toXyz() = floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)
}
