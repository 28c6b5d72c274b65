/*
 * Callback contract that receives a ZipcodeFragment through accept.
 */
package app.di.feature

import zipcode.ZipcodeFragment

interface MessageListener {
    fun accept(zipcodeFragment: ZipcodeFragment)
}
