/*
 * Supplies CheckoutCompleteViewModel instances built from a ContextHolder, a FirebaseTracker and a
 * Locale. Each get() reads all three providers and hands the values to newInstance, so every call
 * yields a new view model with whatever locale the provider returns at that moment.
 */
package app.checkout10;

import dagger.internal.Factory;

import app.screen.FirebaseTracker;

import app.order2.ContextHolder;

import javax.inject.Provider;

import java.util.Locale;

public final class CheckoutDataFactory implements Factory<CheckoutCompleteViewModel> {
    private final Provider<ContextHolder> contextProvider;
    private final Provider<FirebaseTracker> serviceProvider;
    private final Provider<Locale> localeProvider;

    public CheckoutDataFactory(Provider<ContextHolder> contextProvider, Provider<FirebaseTracker> serviceProvider, Provider<Locale> localeProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.localeProvider = localeProvider;
    }

    public static CheckoutDataFactory create(Provider<ContextHolder> contextProvider, Provider<FirebaseTracker> serviceProvider, Provider<Locale> localeProvider) {
        return new CheckoutDataFactory(contextProvider, serviceProvider, localeProvider);
    }

    /**
     * The arguments follow the view model constructor's order: context holder, tracker, then
     * locale. Both create and get use the same order.
     */
    public static CheckoutCompleteViewModel newInstance(ContextHolder contextHolder, FirebaseTracker coopFirebaseAnalytics, Locale locale) {
        return new CheckoutCompleteViewModel(contextHolder, coopFirebaseAnalytics, locale);
    }

    @Override // provider.Provider
    public CheckoutCompleteViewModel get() {
        return newInstance(this.contextProvider.get(), this.serviceProvider.get(), this.localeProvider.get());
    }
}
