/*
 * Creates a property delegate whose value each thread first gets from the supplier.
 */
package app.common

import kotlin.properties.ReadWriteProperty

fun<T> threadLocal(initialValueSupplier: () -> T): ReadWriteProperty<Any?, T> = ThreadLocalDelegate(initialValueSupplier)
