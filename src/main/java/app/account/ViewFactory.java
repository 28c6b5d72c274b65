/*
 * Supplies StoreSelectionPresenterImpl instances: get() takes a StoreSelectionModel from the
 * provider given at construction and hands it to newInstance, which wraps it in a new presenter.
 */
package app.account;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewFactory implements Factory<StoreSelectionPresenterImpl> {
    private final Provider<StoreSelectionModel> storeSelectionModelProvider;

    public ViewFactory(Provider<StoreSelectionModel> provider) {
        this.storeSelectionModelProvider = provider;
    }

    public static ViewFactory create(Provider<StoreSelectionModel> provider) {
        return new ViewFactory(provider);
    }

    public static StoreSelectionPresenterImpl newInstance(StoreSelectionModel storeSelectionModel) {
        return new StoreSelectionPresenterImpl(storeSelectionModel);
    }

    @Override
    public StoreSelectionPresenterImpl get() {
        // The model is fetched on every call, so presenters share a model only if the provider
        // returns the same object.
        return newInstance(this.storeSelectionModelProvider.get());
    }
}
