/*
 * Dagger Factory that builds an AppPreferences from the Context its provider returns. Each get()
 * looks up the Context again and calls new, so two calls never share an instance. The static
 * provideContextService builds one straight from a Context without any Provider.
 */
package app.di.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<AppPreferences> {
    private final Provider<Context> contextProvider;

    public ContextServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    public static AppPreferences provideContextService(Context context) {
        return new AppPreferences(context);
    }

    @Override
    public AppPreferences get() {
        return provideContextService(contextProvider.get());
    }
}
