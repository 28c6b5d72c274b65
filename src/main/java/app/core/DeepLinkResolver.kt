/*
 * Turns an incoming deep-link URI into a DeepLinkTarget and passes it to a navigation callback.
 * The URI path is matched exactly against DeepLinkPath values. OrderHistory and RalveVio are
 * redirected to Login or BrivoRo depending on the account's login state from AccountRepository2.
 * Other matches get an in-app URL built from the path plus the URI's parameter values.
 */
package app.core

import android.net.Uri
import app.cache.ErrorReporter
import app.cart4.AccountRepository2

class DeepLinkResolver(
    private val identityServerRepository: AccountRepository2
) {
    /**
     * When nothing resolves, navigateTo is never called and an exception is reported instead.
     */
    fun navigate(uri: Uri, navigateTo: (DeepLinkTarget) -> Unit) {
        val target = resolveTarget(uri)
        if (target != null) {
            navigateTo(target)
        } else {
            ErrorReporter.report(Exception("No target is detected regarding the uri : $uri"))
        }
    }

    private fun resolveTarget(uri: Uri): DeepLinkTarget? {
        var target: DeepLinkPath? = null

        // Only exact equality counts, so a trailing slash or different casing gives no match; the
        // query string plays no part here.
        DeepLinkPath.values().forEach { path ->
            if (uri.path == path.path) {
                target = path
            }
        }

        when (target) {
            // Profile always gets an empty inAppUrl and ignores any URI parameters.
            DeepLinkPath.Profile -> {
                return DeepLinkTarget(
                    path = DeepLinkPath.Profile,
                    inAppUrl = ""
                )
            }
            // A logged-in user falls through to the generic URL building below.
            DeepLinkPath.OrderHistory -> {
                if (!identityServerRepository.isUserLoggedIn()) {
                    return DeepLinkTarget(
                        path = DeepLinkPath.Login,
                        inAppUrl = "coop:/${DeepLinkPath.Login.path}"
                    )
                }
            }
            // The login check comes first; a user who is logged in but not fully logged in is sent
            // to BrivoRo.
            DeepLinkPath.RalveVio -> {
                if (!identityServerRepository.isUserLoggedIn()) {
                    return DeepLinkTarget(
                        path = DeepLinkPath.Login,
                        inAppUrl = "coop:/${DeepLinkPath.Login.path}"
                    )
                } else if (!identityServerRepository.isFullyLoggedIn()) {
                    return DeepLinkTarget(
                        path = DeepLinkPath.BrivoRo,
                        inAppUrl = "coop:/${DeepLinkPath.BrivoRo.path}"
                    )
                }
            }
            else -> {
            }
        }

        return target?.let {
            var inAppScheme = "coop:/${it.path}"

            val parameters = uri.toMap()

            val stringBuilder = StringBuilder(inAppScheme)
            parameters.forEach { (_, extras) ->
                stringBuilder.append("/$extras")
            }
            inAppScheme = stringBuilder.toString()

            DeepLinkTarget(
                path = it,
                inAppUrl = inAppScheme
            )
        }
    }
}
