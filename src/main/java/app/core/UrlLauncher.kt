package app.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a link whose scheme [handlesScheme] accepts to the app that opens it, instead of the web
 * view. [onAppNotInstalled] runs when no app opens it, [onAppFinished] once it has been handed on.
 */
class UrlLauncher(
    private val handlesScheme: (String?) -> Boolean,
    private val context: Context,
    private val onAppNotInstalled: () -> Unit = {},
    private val onAppFinished: () -> Unit = {},
) : UriHandler {

    override fun shouldHandle(uri: Uri): Boolean {
        if (!handlesScheme(uri.scheme)) return false
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            onAppFinished()
        } catch (e: ActivityNotFoundException) {
            onAppNotInstalled()
        }
        return true
    }
}
