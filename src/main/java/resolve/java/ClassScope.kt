package resolve.java

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.SimpleDescriptor
import names.Name

/**
 * Member contributions of one class; the collect and add methods append to the caller's collection
 * instead of returning a new one.
 */
interface ClassScope {

    companion object {
        /**
         * With no inner scopes, every call adds nothing and both name lists come back empty.
         */
        val empty = CompositeMemberScope(emptyList())
    }

    /**
     * Add the constructors
     */
    fun addConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>)

    /**
     * Get function names that are available in this scope
     */
    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>

    /**
     * Get property names that are available in this scope
     */
    fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name>

    /**
     * Add functions available with given name.
     */
    fun collectFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<SimpleDescriptor>)

    /**
     * Add properties available with given name.
     */
    fun collectProperties(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<SimpleDescriptor>)
}
