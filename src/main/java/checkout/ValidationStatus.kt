/*
 * Three states for a validation result: still loading, valid, or invalid.
 */
package checkout

enum class ValidationStatus {
    LOADING,

    VALID,

    INVALID,
}
