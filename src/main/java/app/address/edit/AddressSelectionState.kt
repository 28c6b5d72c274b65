/*
 * Primary checkbox states: NONE for invoice addresses, MANDATORY when it cannot be unset.
 */
package app.address.edit

enum class AddressSelectionState { NONE, SELECTED, UNSELECTED, MANDATORY }
