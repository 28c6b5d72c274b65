package app.retry

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Helper object for creating some default RxJava functions.
 */
object RxFunctions {

	/**
	 * Shared instances with no state, so one copy serves every type.
	 */
	private val identityTransformer: IdentityTransformer<Any?> = IdentityTransformer()
	private val alwaysTrue: ConstantPredicate<Any?> = ConstantPredicate(value = true)
	private val alwaysFalse: ConstantPredicate<Any?> = ConstantPredicate(value = false)

	/**
	 * Returns a [io.reactivex.functions.Action] that takes no actions.
	 */
	fun noOpAction(): Action = NoOpCallback

	/**
	 * Returns a [io.reactivex.functions.Consumer] that does nothing.
	 */
	fun <T> noOpConsumer(): Consumer<T> = NoOpCallback as Consumer<T>
}
