package errors

/**
 * Thrown by an adapter asked for a view type it does not know.
 */
class IllegalViewTypeException(message: String? = null) : IllegalStateException(message)
