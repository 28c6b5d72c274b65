/*
 * Wraps a class descriptor as an fo.d_2. Its type, equality, hash and text all come from that
 * descriptor.
 */
package types

open class ClassDescriptorType(
    final override val classDescriptor: vm.e_2,
    original: ClassDescriptorType?
) : fo.d_2, ClassDescriptorHolder {
    /**
     * When original is null, the instance becomes its own original.
     */
    private val original: ClassDescriptorType = original ?: this
    private val descriptor: vm.e_2 = classDescriptor

    override fun getType(): lo.l0_2 {
        return classDescriptor.p()
    }

    /**
     * Equality holds only between ClassDescriptorType instances that share a descriptor. Any other
     * object is false.
     */
    override fun equals(other: Any?): Boolean {
        return this.classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${this.getType()}}"
    }
}
