/*
 * Combined scope: constructors, functions and properties from all inner scopes go into one shared
 * result collection, and name lists are concatenated in list order.
 */
package resolve.java

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.SimpleDescriptor
import names.Name

/**
 * Delegates every call to each of the [inner] scopes in turn.
 */
class CompositeMemberScope(private val inner: List<ClassScope>) :
    ClassScope {

    override fun addConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>) {
        // Each inner scope appends to the caller's list, so earlier scopes' entries come first and
        // nothing is removed or deduplicated.
        inner.forEach { it.addConstructors(thisDescriptor, result) }
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result = mutableListOf<Name>()
        // Names are concatenated without deduplication, e.g. [a, b] and [b] give [a, b, b]; with
        // an empty inner list, as in ClassScope.empty, the result is empty.
        inner.forEach { result.addAll(it.getFunctionNames(thisDescriptor)) }
        return result
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result = mutableListOf<Name>()
        inner.forEach { result.addAll(it.getPropertyNames(thisDescriptor)) }
        return result
    }

    override fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleDescriptor>
    ) {
        inner.forEach { it.collectFunctions(thisDescriptor, name, result) }
    }

    override fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleDescriptor>
    ) {
        inner.forEach { it.collectProperties(thisDescriptor, name, result) }
    }
}
