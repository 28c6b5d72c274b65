/*
 * Represents a validation outcome: Valid, or one of two error forms that each carry a list of
 * messages.
 */
package app.externalstore

sealed class ValidationResult {
    object Valid: ValidationResult()
    data class DefinitelyError(val errors: List<String>): ValidationResult()
    data class MaybeSuccessMaybeError(val errors: List<String>): ValidationResult()
}
