/*
 * Callback contract that receives a LoginFragment to act on.
 */
package app.callback2

import app.results.injection.LoginFragment

interface ItemListener {
    fun handle(loginFragment: LoginFragment)
}
