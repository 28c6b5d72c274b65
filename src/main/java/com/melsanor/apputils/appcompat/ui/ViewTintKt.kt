package com.melsanor.apputils.appcompat.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import androidx.core.view.TintableBackgroundView

/**
 * Extension function that sets the background tint on devices supporting different background
 * tint approaches. Whether the [androidx.core.view.TintableBackgroundView] interface is implemented or not.
 */
fun View.setBackgroundTint(tintColorList: ColorStateList?, tintMode: PorterDuff.Mode) {
    (this as? TintableBackgroundView)?.also { legacySupportTintableView ->
        legacySupportTintableView.supportBackgroundTintList = tintColorList
        // The view handles the tint itself and the background drawable is left as it is; other
        // views have their background replaced by a tinted copy.
        legacySupportTintableView.supportBackgroundTintMode = tintMode
    } ?: this.let { view ->
        view.background = view.background.tintWithStateList(tintColorList, tintMode)
    }
}
