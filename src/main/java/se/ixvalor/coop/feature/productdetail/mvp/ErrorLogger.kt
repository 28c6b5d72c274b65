/*
 * Wraps Logger.d as a function object that forwards any throwable, including null.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import logging.Logger

internal object ErrorLogger : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?): Unit {
        Logger.d(error)
    }
}
