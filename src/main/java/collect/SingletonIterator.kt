/*
 * Iterates one value; elementAt returns it whatever index is asked.
 */
package collect

class SingletonIterator<E>(private val value: E) : BaseListIterator<E>(1) {

  override fun elementAt(index: Int): E {
    return value
  }
}
