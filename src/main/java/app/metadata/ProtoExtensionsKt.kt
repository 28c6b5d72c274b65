/*
 * Reads protobuf extension values without failing when they are absent. The single-value form
 * checks presence first, and the list form compares the index with the element count, giving null
 * past the end.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, T>): T? {
	return if (hasExtension(extension)) getExtension(extension) else null
}

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, List<T>>, index: Int): T? {
	return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
