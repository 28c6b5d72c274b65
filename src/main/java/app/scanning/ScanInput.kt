/*
 * A sealed marker type for scan inputs, one of which is ScanFrame.
 */
package app.scanning

sealed interface ScanInput
