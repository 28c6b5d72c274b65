/*
 * Supplies ModuleOptions from a fixed EnvironmentModule: each get() call runs
 * provideModuleOptions, which calls the module's method anew and throws NullPointerException
 * through checkNotNull if it returns null. The static method lets callers skip the factory when
 * they already hold the module.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.module.ModuleOptions;

public final class EnvironmentModule_ProvideModuleOptionsFactory implements Factory<ModuleOptions> {
    private final EnvironmentModule module;

    public EnvironmentModule_ProvideModuleOptionsFactory(EnvironmentModule module) {
        this.module = module;
    }

    @Override
    public ModuleOptions get() {
        return provideModuleOptions(module);
    }

    public static EnvironmentModule_ProvideModuleOptionsFactory create(EnvironmentModule module) {
        return new EnvironmentModule_ProvideModuleOptionsFactory(module);
    }

    public static ModuleOptions provideModuleOptions(EnvironmentModule instance) {
        return Preconditions.checkNotNull(instance.provideModuleOptions());
    }
}
