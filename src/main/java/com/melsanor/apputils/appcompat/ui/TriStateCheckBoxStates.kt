/*
 * State sets that mark a tri-state check box as checked or partial.
 */
package com.melsanor.apputils.appcompat.ui

import se.ixvalor.coop.R

val checkedState = intArrayOf(android.R.attr.state_checked)
val partialState = intArrayOf(R.attr.state_partial)
