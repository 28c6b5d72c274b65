/*
 * Supplies the module's Env value: get() forwards to the static provideEnv, which asks the
 * EnvironmentModule fixed at construction for it and rejects a null result with a
 * NullPointerException via Dagger's checkNotNull.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.module.Env;

public final class EnvironmentModule_ProvideEnvFactory implements Factory<Env> {
    private final EnvironmentModule module;

    public EnvironmentModule_ProvideEnvFactory(EnvironmentModule module) {
        this.module = module;
    }

    @Override
    public Env get() {
        return provideEnv(module);
    }

    public static EnvironmentModule_ProvideEnvFactory create(EnvironmentModule module) {
        return new EnvironmentModule_ProvideEnvFactory(module);
    }

    public static Env provideEnv(EnvironmentModule instance) {
        return Preconditions.checkNotNull(instance.provideEnv());
    }
}
