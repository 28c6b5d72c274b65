/*
 * Holds an immutable set of type flags plus optional bound attributes, one per variance.
 * substituteForVariance picks a bound by variance, and asNullable builds a modified copy. The
 * companion presets are built positionally in constructor order. Several presets use DEFAULT or
 * MUTABLE_DEFAULT as their bounds, so those two must be declared above any preset that refers to
 * them. The class does not override equals, so presets with equal fields remain distinct instances
 * under ==.
 */
package typesystem

import typeinfo.Variance

/**
 * inVarianceBound and invariantBound default to upperBound, so passing only upperBound makes every
 * variance resolve to it.
 */
class TypeAttributes(
    val starProjection: Boolean = true,
    val nullable: Boolean = true,
    val substitutable: Boolean = false,
    private val reified: Boolean = false,
    private val flexible: Boolean = false,
    private val upperBound: TypeAttributes? = null,
    val definitelyInvariant: Boolean = true,
    private val inVarianceBound: TypeAttributes? = upperBound,
    private val invariantBound: TypeAttributes? = upperBound,
    val mutable: Boolean = false
) {

    /**
     * Returns the bound stored for the given variance, or this instance when there is none.
     * When both [substitute] and [substitutable] are set, returns this instance.
     */
    fun substituteForVariance(effectiveVariance: Variance, substitute: Boolean): TypeAttributes {
        // If both substitute and substitutable are true, the bound lookup is skipped. Otherwise
        // IN_VARIANCE and INVARIANT use their own bounds, any other variance uses upperBound, and
        // a null bound falls back to this. For example, DEFAULT_WITH_PARENT with INVARIANT gives
        // DEFAULT, while DEFAULT gives itself for every variance.
        return if (!substitute || !substitutable) {
            when (effectiveVariance) {
                Variance.IN_VARIANCE -> inVarianceBound
                Variance.INVARIANT -> invariantBound
                else -> upperBound
            } ?: this
        } else {
            this
        }
    }

    /**
     * Returns instance that is nullable.
     */
    fun asNullable(): TypeAttributes {
        // The copy keeps every field except two: nullable is set to true and mutable to false. So
        // MUTABLE_DEFAULT.asNullable() has the same fields as DEFAULT.
        return TypeAttributes(
            starProjection,
            true,
            substitutable,
            reified,
            flexible,
            upperBound,
            definitelyInvariant,
            inVarianceBound,
            invariantBound,
            false
        )
    }


    companion object {

        @JvmField
        val DEFAULT = TypeAttributes(
            true,
            true,
            false,
            false,
            false,
            null,
            true,
            null,
            null,
            false
        )

        @JvmField
        val MUTABLE_DEFAULT = TypeAttributes(
            true,
            true,
            false,
            false,
            false,
            null,
            true,
            null,
            null,
            true
        )

        /**
         * Its field values match DEFAULT exactly, but it is a separate instance.
         */
        @JvmField
        val NULLABLE = TypeAttributes(
            true,
            true,
            false,
            false,
            false,
            null,
            true,
            null,
            null,
            false
        )

        /**
         * This preset turns off starProjection and nullable and points every bound at DEFAULT.
         * NULLABLE_WITH_PARENT differs from it only by having nullable true.
         */
        @JvmField
        val DEFAULT_WITH_PARENT = TypeAttributes(
            false,
            false,
            false,
            false,
            false,
            DEFAULT,
            true,
            DEFAULT,
            DEFAULT,
            false
        )

        /**
         * Its bounds point at MUTABLE_DEFAULT, so bounds picked by substituteForVariance keep
         * mutable true.
         */
        @JvmField
        val MUTABLE_WITH_PARENT = TypeAttributes(
            false,
            false,
            false,
            false,
            false,
            MUTABLE_DEFAULT,
            true,
            MUTABLE_DEFAULT,
            MUTABLE_DEFAULT,
            true
        )

        @JvmField
        val NULLABLE_WITH_PARENT = TypeAttributes(
            false,
            true,
            false,
            false,
            false,
            DEFAULT,
            true,
            DEFAULT,
            DEFAULT,
            false
        )

        @JvmField
        val REIFIED_DEFAULT = TypeAttributes(
            true,
            true,
            false,
            true,
            false,
            DEFAULT,
            true,
            DEFAULT,
            DEFAULT,
            false
        )

        /**
         * It differs from REIFIED_DEFAULT only in having definitelyInvariant false.
         */
        @JvmField
        val REIFIED_MARKED = TypeAttributes(
            true,
            true,
            false,
            true,
            false,
            DEFAULT,
            false,
            DEFAULT,
            DEFAULT,
            false
        )

        /**
         * It is the only preset with substitutable true, so it is the only one where calling
         * substituteForVariance with substitute true returns itself instead of DEFAULT.
         */
        @JvmField
        val SUBSTITUTABLE = TypeAttributes(
            false,
            false,
            true,
            false,
            false,
            DEFAULT,
            true,
            DEFAULT,
            DEFAULT,
            false
        )

    }
}
