/*
 * Callback interface that receives a ProfileNavigationFragment through onValue.
 */
package app.di.tracking

import app.detail.ProfileNavigationFragment

interface ValueCallback {
    fun onValue(value: ProfileNavigationFragment)
}
