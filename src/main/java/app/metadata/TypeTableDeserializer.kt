/*
 * Builds the type list once from a type table and serves types by index.
 */
package app.metadata

import app.messages.PaymentTypeId
import app.messages.TimeWindowType

class TypeTableDeserializer(typeTable: TimeWindowType) {
  private val types: List<PaymentTypeId> =
    if (!typeTable.hasFirstNullable()) {
      typeTable.typeList
    } else {
      val firstNullable = typeTable.firstNullable
      val types = typeTable.typeList

      // Types at or after firstNullable are rebuilt as nullable. For example, firstNullable 2 over
      // three types keeps types 0 and 1 and rebuilds type 2.
      types.mapIndexed { i, type ->
        if (i < firstNullable) {
          type
        } else {
          type.toBuilder().setNullable(true).build()
        }
      }
    };

  fun getType(index: Int): PaymentTypeId = types[index]
}
