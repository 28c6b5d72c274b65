package ui.adapter

import java.util.RandomAccess
import app.cache.report

/**
 * Reports lists that are not [RandomAccess], since DiffUtil reads them by index.
 */
fun <T> ensureRandomAccess(list: List<T>): List<T> {
  // Reports the problem but does not fail: the list is still returned and used as it is.
  if (list !is RandomAccess) {
    RuntimeException(
      "The list passed to DiffUtil was not RandomAccess. This can be bad " +
        "for performance. List class: ${list.javaClass.simpleName}"
    ).report()
  }
  return list
}
