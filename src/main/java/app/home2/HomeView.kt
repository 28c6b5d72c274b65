/*
 * Declares the home screen view operations, built on BaseView typed with MainView.
 */
package app.home2

import android.net.Uri
import mvp.BaseView

interface HomeView : BaseView<MainView> {

    fun resetNotice()

    fun hasRemoteFlag(): Boolean

    fun showHomeScreen()

    fun openDeepLink(uri: Uri)
}
