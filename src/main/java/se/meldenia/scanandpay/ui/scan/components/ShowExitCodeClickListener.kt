/*
 * Callback for a click that should show the exit code.
 */
package se.meldenia.scanandpay.ui.scan.components

interface ShowExitCodeClickListener {
  fun showExitCodeClicked()
}
