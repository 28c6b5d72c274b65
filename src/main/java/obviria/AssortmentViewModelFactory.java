/*
 * Dagger factory that builds an AssortmentViewModel from five injected providers. Each get() pulls
 * a value from the String, OccPickupStore, list and LocationManager2 providers and hands them to
 * newInstance, which calls the view model constructor in that same order. The repository provider
 * is the exception: it is not resolved here but wrapped with DoubleCheck.lazy, so the
 * OccCartRepository is fetched only when the view model first asks the Lazy for it and is then
 * reused by that Lazy.
 */
package obviria;

import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import occ.model.CartEntryRemoval;
import occ.model.OccPickupStore;

import se.ixvalor.coop.feature.assortment.AssortmentViewModel;

import java.util.List;

import javax.inject.Provider;

public final class AssortmentViewModelFactory implements Factory<AssortmentViewModel> {
    private final Provider<String> idProvider;
    private final Provider<OccPickupStore> apiProvider;
    private final Provider<List<CartEntryRemoval>> listProvider;
    private final Provider<LocationManager2> settingsProvider;
    private final Provider<OccCartRepository> dataProvider;

    public AssortmentViewModelFactory(Provider<String> idProvider,
            Provider<OccPickupStore> apiProvider,
            Provider<List<CartEntryRemoval>> listProvider,
            Provider<LocationManager2> settingsProvider,
            Provider<OccCartRepository> dataProvider) {
        this.idProvider = idProvider;
        this.apiProvider = apiProvider;
        this.listProvider = listProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
    }

    public static AssortmentViewModelFactory create(Provider<String> idProvider,
            Provider<OccPickupStore> apiProvider,
            Provider<List<CartEntryRemoval>> listProvider,
            Provider<LocationManager2> settingsProvider,
            Provider<OccCartRepository> dataProvider) {
        return new AssortmentViewModelFactory(idProvider, apiProvider, listProvider, settingsProvider, dataProvider);
    }

    /**
     * Takes already resolved values instead of providers; get() is one caller and supplies the
     * lazy repository as the last argument.
     */
    public static AssortmentViewModel newInstance(String id,
            OccPickupStore api,
            List<CartEntryRemoval> list,
            LocationManager2 settings,
            Lazy<OccCartRepository> productsRepository) {
        return new AssortmentViewModel(id, api, list, settings, productsRepository);
    }

    @Override
    public AssortmentViewModel get() {
        // A new DoubleCheck wrapper is made on each get(), so the repository is cached per view
        // model, not shared between view models built by this factory.
        return newInstance(idProvider.get(), apiProvider.get(), listProvider.get(), settingsProvider.get(), DoubleCheck.lazy(dataProvider));
    }

}
