/*
 * Returns one fixed Boolean, set at construction, whether it is called as an Rx Predicate or as a
 * Kotlin function of zero or one argument.
 */
package app.retry

import io.reactivex.functions.Predicate

class ConstantPredicate<T>(
	private val value: Boolean
) :
	Predicate<T>,
	Function0<Boolean>,
	Function1<T, Boolean> {
	override fun invoke(): Boolean {
		return value
	}

	override fun invoke(t: T): Boolean {
		return value
	}

	override fun test(t: T & Any): Boolean {
		return value
	}
}
