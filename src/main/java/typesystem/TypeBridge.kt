/*
 * Bridge interface producing values of the covariant type T. describeClass and makeNullable have
 * default bodies returning null, so implementors may leave them out, while the other four
 * functions must be implemented.
 */
package typesystem

import descriptors.ClassDescriptor
import typeinfo.KotlinType

interface TypeBridge<out T> {
    fun describeClass(classDescriptor: ClassDescriptor): String? {
        return null
    }
    fun resolveType(classDescriptor: ClassDescriptor): T
    fun recordSupertype(supertype: KotlinType, classDescriptor: ClassDescriptor): Unit
    fun commonSupertype(types: Collection<KotlinType>): KotlinType?
    fun makeNullable(kotlinType: KotlinType): KotlinType? {
        return null
    }
    fun renderClass(classDescriptor: ClassDescriptor): String?
}
