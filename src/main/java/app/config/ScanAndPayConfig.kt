package app.config

/**
 * Remote settings for opening scan-and-pay: the lowest app version code it supports, whether the
 * notice offers an update button, and the notice's message.
 */
data class ScanAndPayConfig(
    val minimumAppVersion: Long,
    val updateButton: Boolean,
    val dialogUpdateMessage: String,
)
