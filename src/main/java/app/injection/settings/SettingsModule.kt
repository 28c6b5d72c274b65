package app.injection.settings

import dagger.Module
import dagger.Provides

/** The storefront's module: the screen name its cart actions report. */
@Module
class SettingsModule(private val screenName: String) {

    @Provides
    fun provideConfigString(): String = screenName
}
