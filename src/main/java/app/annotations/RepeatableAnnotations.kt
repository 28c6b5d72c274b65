/*
 * Holds a fixed, ordered set of class ids built from six annotation names, and checks whether a
 * class carries the repeatable-annotation marker. The check visits the class's annotations and
 * compares each id to that marker.
 */
package app.annotations

import en.ContainerAnnotationIds
import en.JvmAnnotationNames
import typesystem.ProductAttribute
import un.ClassId
import vm.ElementSource

object RepeatableAnnotations {
  private val repeatableAnnotations = listOf(
    JvmAnnotationNames.a,
    JvmAnnotationNames.k,
    JvmAnnotationNames.l,
    JvmAnnotationNames.d,
    JvmAnnotationNames.f,
    JvmAnnotationNames.i
  ).mapTo(linkedSetOf(), ClassId::topLevel)

  private val repeatableAnnotationId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

  fun getRepeatableAnnotations(): Set<ClassId> = repeatableAnnotations

  fun hasRepeatableAnnotation(klass: ProductAttribute): Boolean {
    var hasRepeatable = false

    klass.loadClassAnnotations(object : ProductAttribute.AnnotationVisitor {
      override fun visitAnnotation(classId: ClassId, source: ElementSource): ProductAttribute.CompeteWithUsUiState? {
        // The flag is set from inside the visitor, so the result is right only if
        // loadClassAnnotations has visited every annotation before it returns.
        if (classId == repeatableAnnotationId) {
          hasRepeatable = true
        }

        return null
      }

      override fun visitEnd() {}
    }, null)

    return hasRepeatable
  }
}
