package app.listener

import app.createuser.CreateUserFragment

/**
 * Callback receiving the fragment that produced a result.
 */
interface ResultListener {
    /**
     * @param createUserFragment The [CreateUserFragment] instance
     */
    fun onResult(createUserFragment: CreateUserFragment)
}
