package app.di.context;

import android.content.Context;

import cj.e_2;

import tl.a_2;

/**
 * Factory that wraps the provided Context in a new AppPreferences on every get().
 */
public final class ContextServiceFactory implements e_2<AppPreferences> {
    private final a_2<Context> contextProvider;

    public ContextServiceFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(a_2<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    public static AppPreferences provideContextService(Context context) {
        return new AppPreferences(context);
    }

    @Override
    public AppPreferences get() {
        // The Context comes from the provider at call time rather than being captured at
        // construction.
        return provideContextService(contextProvider.get());
    }
}
