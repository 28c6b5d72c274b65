package app.flow

import placeholder.t_2
import cp.g_2

/**
 * Every value collected here is handed to the wrapped channel through f.
 */
class ChannelCollector<T>(private val channel: t_2<T>): g_2<T> {

    override suspend fun a(value: T) {
        channel.f(value)
    }
}
