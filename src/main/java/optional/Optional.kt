/*
 * Wraps a possibly absent value in a sealed type with one present case and one shared empty
 * singleton. Every factory name and extension here reduces to ofNullable, PresentOptional or
 * EmptyOptional, and get, orNull and toNullable all return value.
 */
package optional

/**
 * A value that may be absent, for streams that cannot carry null: [PresentOptional] holds the
 * value, [EmptyOptional] holds none.
 */
sealed class Optional<out T : Any> {

    abstract val value: T?

    data class PresentOptional<out T : Any>(override val value: T) : Optional<T>()

    /**
     * One object serves every type argument, because Optional is covariant and Nothing is a
     * subtype of all types, so empty() allocates nothing.
     */
    object EmptyOptional : Optional<Nothing>() {
        override val value: Nothing? get() = null
        override fun toString() = "EmptyOptional"
    }

    fun get(): T? = value

    fun orNull(): T? = value

    fun toNullable(): T? = value

    fun isEmpty(): Boolean = this is EmptyOptional

    fun isNotEmpty(): Boolean = this is PresentOptional

    val isPresent: Boolean get() = this is PresentOptional

    fun orElse(other: @UnsafeVariance T): T = value ?: other

    companion object {
        val None: Optional<Nothing> get() = EmptyOptional

        fun <T : Any> Some(value: T): Optional<T> = PresentOptional(value)

        fun <T : Any> of(value: T): Optional<T> = PresentOptional(value)

        fun <T : Any> present(value: T): Optional<T> = PresentOptional(value)

        /**
         * ofNullable(null) gives EmptyOptional and ofNullable(5) gives PresentOptional(5); invoke
         * below lets Optional(x) read like a constructor call.
         */
        fun <T : Any> ofNullable(value: T?): Optional<T> = if (value == null) EmptyOptional else PresentOptional(value)

        operator fun <T : Any> invoke(value: T?): Optional<T> = ofNullable(value)

        fun <T : Any> fromValue(value: T?): Optional<T> = ofNullable(value)

        fun <T : Any> fromNullable(value: T?): Optional<T> = ofNullable(value)

        fun <T : Any> wrap(value: T?): Optional<T> = ofNullable(value)

        fun <T : Any> toOptional(value: T?): Optional<T> = ofNullable(value)

        fun <T : Any> empty(): Optional<T> = EmptyOptional

        fun <T : Any> absent(): Optional<T> = EmptyOptional

        fun <T : Any> toEmpty(): Optional<T> = EmptyOptional

        fun <T : Any> newEmptyInstance(): Optional<T> = EmptyOptional

        /**
         * The JVM name avoids a clash with the companion's toOptional(value), which erases to the
         * same signature.
         */
        @JvmName("toOptionalExtension")
        fun <T : Any> T?.toOptional(): Optional<T> = ofNullable(this)

        @JvmName("asOptionalExtension")
        fun <T : Any> T?.asOptional(): Optional<T> = ofNullable(this)
    }
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

fun <T : Any> T?.asOptional(): Optional<T> = Optional.ofNullable(this)

fun <T : Any> T.toPresentOptional(): Optional<T> = Optional.PresentOptional(this)
