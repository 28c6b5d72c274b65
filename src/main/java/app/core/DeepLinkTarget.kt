/*
 * Holds the result of deep-link resolution: a destination path and its in-app URL, which may be
 * empty.
 */
package app.core

data class DeepLinkTarget(
    val path: DeepLinkPath,
    val inAppUrl: String
)
