/*
 * View callbacks that receive an environment URL group, either to show it or to set it.
 */
package app.cart7

import app.environment.urls.EnvironmentUrlGroup
import mvp.BaseView2

interface EnvironmentView : BaseView2 {
    fun showEnvironmentUrlGroup(environmentUrlGroup: EnvironmentUrlGroup)
    fun setEnvironmentUrlGroup(newEnvironmentUrlGroup: EnvironmentUrlGroup)
}
