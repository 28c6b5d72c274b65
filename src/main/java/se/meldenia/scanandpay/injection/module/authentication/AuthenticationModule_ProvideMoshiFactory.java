/*
 * Supplies Moshi by calling AuthenticationModule.provideMoshi, with no other dependencies. Each
 * get() calls the module again, and a null result becomes a NullPointerException.
 */
package se.meldenia.scanandpay.injection.module.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class AuthenticationModule_ProvideMoshiFactory implements Factory<Moshi> {

    private final AuthenticationModule module;

    public AuthenticationModule_ProvideMoshiFactory(AuthenticationModule module) {
        this.module = module;
    }

    @Override
    public Moshi get() {
        return provideMoshi(module);
    }

    public static AuthenticationModule_ProvideMoshiFactory create(AuthenticationModule module) {
        return new AuthenticationModule_ProvideMoshiFactory(module);
    }

    /**
     * The static form lets callers get the checked Moshi straight from a module instance without
     * creating this factory.
     */
    public static Moshi provideMoshi(AuthenticationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
    }
}
