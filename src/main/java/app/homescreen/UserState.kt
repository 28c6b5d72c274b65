/*
 * Describes who is using the app: Error, None and Guest always report a null first name, while
 * Member and User carry a name and a private loggedIn flag, default true, that counts in their
 * data-class equality.
 */
package app.homescreen

interface UserState {
  val firstName: String?

  data class Error(val throwable: Throwable) : UserState {
    override val firstName: Nothing? = null
  }

  data class Member(override val firstName: String?, private val loggedIn : Boolean = true) : UserState

  data class User(override val firstName: String?, private val loggedIn : Boolean = true) : UserState

  object None : UserState {
    override val firstName: Nothing? = null
  }

  object Guest : UserState {
    override val firstName: Nothing? = null
  }
}
