/*
 * A single stateless object that does nothing when run or when given one or two values.
 */
package app.retry

import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

internal object NoOpCallback : Runnable, Action, Consumer<Any>, BiConsumer<Any, Any> {

	override fun accept(t: Any) {
	}

	override fun run() {
	}

	override fun accept(t1: Any, t2: Any) {
	}
}
