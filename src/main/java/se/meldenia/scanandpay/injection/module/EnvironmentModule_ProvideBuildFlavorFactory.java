/*
 * Supplies the BuildFlavor held by an EnvironmentModule: get() delegates to provideBuildFlavor,
 * which calls the module's provideBuildFlavor and passes the result through Dagger's checkNotNull,
 * so a null from the module surfaces as a NullPointerException instead of being injected.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.module.BuildFlavor;

public final class EnvironmentModule_ProvideBuildFlavorFactory implements Factory<BuildFlavor> {
    private final EnvironmentModule module;

    public EnvironmentModule_ProvideBuildFlavorFactory(EnvironmentModule module) {
        this.module = module;
    }

    @Override
    public BuildFlavor get() {
        return provideBuildFlavor(module);
    }

    public static EnvironmentModule_ProvideBuildFlavorFactory create(EnvironmentModule module) {
        return new EnvironmentModule_ProvideBuildFlavorFactory(module);
    }

    public static BuildFlavor provideBuildFlavor(EnvironmentModule instance) {
        return Preconditions.checkNotNull(instance.provideBuildFlavor());
    }
}
