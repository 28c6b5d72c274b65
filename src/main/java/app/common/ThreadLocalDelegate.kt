/*
 * Backs a property with a ThreadLocal, so each thread reads and writes its own value. That value
 * is seeded from the supplier on the thread's first read.
 */
package app.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ThreadLocalDelegate<T>(private val supplier: (() -> T)?) : ThreadLocal<T>(), ReadWriteProperty<Any?, T> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()
	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
	/**
	 * With no supplier, a thread's first read gives null.
	 */
	override fun initialValue(): T? = supplier?.invoke()
}
