package com.melsanor.apputils.appcompat.ui

import android.widget.CompoundButton

/**
 * Like [CompoundButton.setChecked], but without notifying any listener of the change. Afterwards [listener] is set as
 * the button's listener and the drawables are immediately in their correct state.
 *
 * @see CompoundButton.setChecked
 */
fun CompoundButton.setCheckedWithoutListener(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener?) {
    // Clearing the listener first keeps the change from reaching the old listener.
    setOnCheckedChangeListener(null)
    setCheckedImmediately(checked)
    // Setting the listener last means it only sees later changes.
    setOnCheckedChangeListener(listener)
}

fun CompoundButton.setCheckedImmediately(checked: Boolean) {
    isChecked = checked

    /*
     * Skip any running drawable transition so the new checked state shows at once.
     */
    jumpDrawablesToCurrentState()
}
