/*
 * Turns an index into the qualified-name table into a name string. It walks each record's parent
 * link up to the root and looks up every part's short name in the string table. Both isLocal and
 * getQualifiedName redo this walk on every call.
 */
package app.metadata

import app.messages.ProductAttribute
import app.messages.QualifiedNameTable
import app.messages.QualifiedNameTable.QualifiedName.Kind
import java.util.LinkedList

class NameResolverImpl(
    private val strings: ProductAttribute,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {
    /**
     * Walks parents until the link is -1, inserting each part at the front so both lists end
     * root-first. A single LOCAL part marks the whole name local. LinkedList keeps the front
     * inserts cheap.
     */
    private fun collectNames(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageNames: MutableList<String> = LinkedList()
        val classNames: MutableList<String> = LinkedList()
        var local = false
        var nextIndex = index
        while (nextIndex != -1) {
            val record = qualifiedNames.getQualifiedName(nextIndex)
            val className = strings.getString(record.shortName)
            // The !! throws if a record has no kind; kinds other than these three are skipped.
            when (record.kind!!) {
                Kind.LOCAL -> {
                    classNames.add(0, className)
                    local = true
                }
                Kind.PACKAGE -> packageNames.add(0, className)
                Kind.CLASS -> classNames.add(0, className)
                else -> {}
            }
            nextIndex = record.parentQualifiedName
        }
        return Triple(packageNames, classNames, local)
    }

    override fun isLocal(index: Int) = collectNames(index).third

    override fun getQualifiedName(index: Int): String {
        val (packageNames, classNames, _) = collectNames(index)
        val className = classNames.joinToString(".")

        // Example: packages [a, b] and classes [C, D] give "a/b/C.D"; with no packages the result
        // is just "C.D".
        return if (packageNames.isEmpty()) className
        else packageNames.joinToString("/") + "/" + className
    }

    override fun getString(index: Int): String = strings.getString(index)
}
