/*
 * Sends each log call to Logger, setting the tag before writing the message.
 */
package app.common

import logging.Logger

internal object LogcatLogger : AddToCartResultTrackingData.ErrorItem {
	override fun log(tag: String, message: String) {
		Logger.tag(tag)
		Logger.log(message)
	}
}
