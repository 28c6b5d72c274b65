package resolve.java

import cache.JavaResolverCache
import descriptors.ClassDescriptor
import lookup.LookupLocationKind
import packages.PackageFragmentProvider
import structure.JavaClass
import structure.SourceKind

/**
 * Maps a JavaClass to its ClassDescriptor, from the cache, a package fragment or the owner's inner
 * classes.
 */
internal class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // Source classes are resolved through the cache
        if (fqName != null && javaClass.sourceKind === SourceKind.SOURCE) {
            // Source classes are never looked up in package fragments.
            return javaResolverCache.resolveClass(fqName)
        }
        val outerClass = javaClass.outerClass
        if (outerClass == null) {
            // A top-level class without a qualified name cannot be located.
            fqName ?: return null

            // Top-level class: look it up in the first fragment of its package
            val packageFragment = packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull()
            // Only the first fragment of the package is consulted; a package with no fragments
            // gives null.
            return packageFragment?.findClassDescriptor(javaClass)
        }
        // Nested class: look it up in the owner's inner class scope
        val ownerDescriptor = resolveClass(outerClass)
        // Recursion walks outward to the top-level class; a missing owner or a non-class
        // classifier gives null.
        return ownerDescriptor?.unsubstitutedInnerClassesScope
            ?.getContributedClassifier(javaClass.name, LookupLocationKind.FROM_JAVA_LOADER) as? ClassDescriptor
    }
}
