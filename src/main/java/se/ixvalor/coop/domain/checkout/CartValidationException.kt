/*
 * Exception carrying the list of cart validation error codes that caused it.
 */
package se.ixvalor.coop.domain.checkout

import app.cart.validation.ValidationErrorCode

class CartValidationException(val errors: List<ValidationErrorCode>) : Exception()
