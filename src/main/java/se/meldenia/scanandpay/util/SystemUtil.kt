/*
 * Reads the system animation scales and reference-counts requests to force an activity window to
 * full brightness, restoring brightness only after every request has been reset.
 */
package se.meldenia.scanandpay.util

import android.app.Activity
import android.content.Context
import android.provider.Settings

object SystemUtil {

    fun animationsEnabled(context: Context): Boolean {
        return try {
            // False only when all three scales are exactly zero; a missing setting falls back to
            // true.
            !(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE) == 0f
                    && Settings.Global.getFloat(context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE) == 0f
                    && Settings.Global.getFloat(context.contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE) == 0f)
        } catch (e: Settings.SettingNotFoundException) {
            true
        }
    }

    // Number of callers currently requesting maximum brightness; brightness is reset when it drops to zero
    private var brightnessCounter = 0

    fun maxScreenBrightness(activity: Activity?) {
        brightnessCounter++

        activity?.window?.apply {
            attributes = attributes.apply { screenBrightness = 1.0f }
        }
    }

    fun resetScreenBrightness(activity: Activity?) {
        brightnessCounter--
        if(brightnessCounter > 0) return

        activity?.window?.apply {
            attributes = attributes.apply { screenBrightness = -1.0f }
        }
    }
}
