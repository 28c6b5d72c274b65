package app.ixradex

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger

/** Opens [url] in the app that handles it, usually the browser. */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.w(e, "No activity for $url")
    }
}

/** Converts density-independent pixels to pixels. */
fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
