/*
 * Actions the screen sends to the presenter: editing groups, picking a preset, toggling custom
 * URLs, and checking and applying changes.
 */
package app.environment.urls

import api.environment.EnvironmentType
import mvp.BaseView

interface EnvironmentView : BaseView<EnvironmentScreen> {
    fun applyEnvironments()
    fun hasPendingChanges(): Boolean
    fun updateEnvironmentGroup(updatedEnvironmentGroup: EnvironmentUrlGroup)
    fun setCustomUrlsEnabled(enabled: Boolean)
    fun setDefaultEnvironment(defaultEnvironment: EnvironmentType)
}
