/*
 * Maps true to CheckedState.On and false to CheckedState.Off.
 */
package app.ui.toggle2

fun toCheckedState(value: Boolean) = if (value) CheckedState.On else CheckedState.Off
