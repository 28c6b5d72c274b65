/*
 * Presenter calls for the environment screen: add a custom URL, activate one entry, read the
 * current group.
 */
package app.cart7

import api.environment.ApiEnvironmentUrlData
import app.environment.urls.EnvironmentUrlGroup
import mvp.BaseView

interface EnvironmentPresenterContract : BaseView<EnvironmentView> {
    fun addCustomUrl(url: String)
    fun applyUrlData(urlData: ApiEnvironmentUrlData)
    fun getEnvironmentUrlGroup(): EnvironmentUrlGroup
}
