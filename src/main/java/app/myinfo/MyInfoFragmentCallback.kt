/*
 * Callback that is handed a MyInfoFragment instance through accept.
 */
package app.myinfo

import se.ixvalor.coop.feature.profilenavigation.myinfo.MyInfoFragment

interface MyInfoFragmentCallback {
    fun accept(fragment: MyInfoFragment)
}
