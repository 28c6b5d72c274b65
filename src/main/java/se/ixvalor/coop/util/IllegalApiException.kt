/*
 * Unchecked exception type that can be built with or without a message.
 */
package se.ixvalor.coop.util

class IllegalApiException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
}
