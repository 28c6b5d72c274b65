/*
 * Forwards each value emitted to this collector into the wrapped channel through f.
 */
package app.flow

import placeholder.t_2
import kotlinx.coroutines.flow.FlowCollector
class ChannelCollector<T>(private val channel: t_2<T>): FlowCollector<T> {

    override suspend fun a(value: T) {
        channel.f(value)
    }
}
