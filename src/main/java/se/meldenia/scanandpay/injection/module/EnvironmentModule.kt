/*
 * Feeds the ModuleOptions given at construction into the Dagger graph, together with its build
 * flavor and the Env that getEnv() returns on each request.
 */
package se.meldenia.scanandpay.injection.module

import dagger.Module
import dagger.Provides
import se.meldenia.scanandpay.module.BuildFlavor
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.module.ModuleOptions

@Module
class EnvironmentModule(
    private val moduleOptions: ModuleOptions
) {
    @Provides
    fun provideBuildFlavor(): BuildFlavor = moduleOptions.buildFlavor

    @Provides
    fun provideEnv(): Env = moduleOptions.getEnv()

    @Provides
    fun provideModuleOptions(): ModuleOptions = moduleOptions
}
