/*
 * Interface for fo.d_2 implementations that expose a vm.e_2 class descriptor.
 */
package types

interface ClassDescriptorHolder : fo.d_2 {
    val classDescriptor: vm.e_2
}
