/*
 * Builds DigitalReceiptRepository objects for dependency injection: get() pulls a
 * DigitalReceiptConnection from the stored provider and passes it to newInstance, which calls the
 * constructor. The factory caches nothing, so every get() call builds a new repository; create and
 * the public constructor are interchangeable ways to wrap the provider.
 */
package se.meldenia.scanandpay.data.repository;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection;

import javax.inject.Provider;

public final class DigitalReceiptRepository_Factory implements Factory<DigitalReceiptRepository> {
    private final Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider;

    public DigitalReceiptRepository_Factory(Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
        this.digitalReceiptConnectionProvider = digitalReceiptConnectionProvider;
    }

    public static DigitalReceiptRepository_Factory create(
            Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
        return new DigitalReceiptRepository_Factory(digitalReceiptConnectionProvider);
    }

    public static DigitalReceiptRepository newInstance(DigitalReceiptConnection digitalReceiptConnection) {
        return new DigitalReceiptRepository(digitalReceiptConnection);
    }

    @Override
    public DigitalReceiptRepository get() {
        return newInstance(digitalReceiptConnectionProvider.get());
    }
}
