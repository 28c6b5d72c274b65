/*
 * Operations the presenter calls to draw the environment screen in sections, report save errors
 * and close the screen.
 */
package app.environment.urls

import api.environment.EnvironmentType
import mvp.BaseView2
import optional.Optional

interface EnvironmentScreen : BaseView2 {

    fun addGroup(group: EnvironmentUrlGroup, selected: Boolean)
    fun showSection(title: String)
    fun resetSections()
    fun showDefaultEnvironment(environment: Optional<EnvironmentType>)
    fun setActionEnabled(enabled: Boolean)
    fun showError()
    fun close()
}
