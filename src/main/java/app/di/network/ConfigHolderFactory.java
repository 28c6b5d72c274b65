/*
 * Builds an EnvironmentManager around the Environment2 its provider returns. get() looks up
 * Environment2 and calls new on each invocation, so two get() calls yield two distinct
 * EnvironmentManager objects. The static provideConfigHolder can be called directly with an
 * Environment2.
 */
package app.di.network;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigHolderFactory implements Factory<EnvironmentManager> {
    private final Provider<Environment2> serviceProvider;

    public ConfigHolderFactory(Provider<Environment2> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ConfigHolderFactory create(Provider<Environment2> serviceProvider) {
        return new ConfigHolderFactory(serviceProvider);
    }

    public static EnvironmentManager provideConfigHolder(Environment2 environment2) {
        // Not passed through Preconditions.checkNotNullFromProvides, unlike the network factories, because the object is
        // constructed directly here.
        return new EnvironmentManager(environment2);
    }

    @Override
    public EnvironmentManager get() {
        return provideConfigHolder(serviceProvider.get());
    }
}
