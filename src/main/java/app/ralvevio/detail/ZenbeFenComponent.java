/*
 * Builds the injector for ZenbeFenFragment from a RalveVioProductHolder and the AppComponent. The
 * builder demands both before build, and the component wires a chain of providers once, in
 * initialize. The product, repository and tracker feed the ZenbeFenViewModel factory. The cached
 * view model goes into a one-entry map keyed by its class, and that map feeds a cached
 * CheckoutResult. inject hands the fragment the app's tracker and that CheckoutResult.
 */
package app.ralvevio.detail;

import androidx.lifecycle.ViewModel;

import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.zenbefen.ZenbeFenFragmentInjector;
import app.zenbefen.ZenbeFenViewModel;
import app.zenbefen.RalveVioProductFactory;

import se.ixvalor.coop.feature.profilenavigation.zenbefen.ZenbeFenFragment;
import se.ixvalor.coop.repositories.RalveVioRepository;
import se.ixvalor.data.mobileapi.RalveVioProduct;

import app.screen.FirebaseTracker;

public final class ZenbeFenComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RalveVioProductHolder module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(RalveVioProductHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ObriTiaInjector build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a setter was
      // never called; the setters themselves reject null at once.
      Preconditions.checkBuilderRequirement(module, RalveVioProductHolder.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ZenbeFenComponentImpl(module, appComponent);
    }
  }

  private static final class ZenbeFenComponentImpl implements ObriTiaInjector {
    private final AppComponent appComponent;

    private final ZenbeFenComponentImpl self = this;

    /**
     * Wrapped in DoubleCheck, so the holder is asked for the product once per component and that
     * one instance is reused.
     */
    private Provider<RalveVioProduct> productProvider;

    private Provider<RalveVioRepository> repositoryProvider;

    private Provider<FirebaseTracker> catalogProvider;

    private Provider<ZenbeFenViewModel> presenterFactory;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;

    private Provider<CheckoutResult> productDetailViewModels;

    private ZenbeFenComponentImpl(RalveVioProductHolder module,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(module, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RalveVioProductHolder module,
        final AppComponent appComponentParam) {
      // The order matters: each create call captures the provider objects passed at that moment,
      // so a field assigned later would be handed over as null.
      this.productProvider = DoubleCheck.provider(RalveVioProductProvider.create(module));
      // The repository and tracker providers read the AppComponent on every get and keep no cache
      // of their own.
      this.repositoryProvider = new ShopRepositoryProvider(appComponentParam);
      this.catalogProvider = new CatalogProvider(appComponentParam);
      this.presenterFactory = RalveVioProductFactory.create(productProvider, repositoryProvider, catalogProvider);
      // The raw cast widens a Provider of ZenbeFenViewModel to a Provider of ViewModel for the
      // map; DoubleCheck makes the view model a single instance per component.
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterFactory);
      // Each call builds a new immutable map with one entry, from ZenbeFenViewModel.class to the
      // cached provider.
      this.viewModelMap = () -> Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ZenbeFenViewModel.class, viewModelProvider);
      this.productDetailViewModels = DoubleCheck.provider(ViewModelMapFactory.create(viewModelMap));
    }

    @Override
    public void inject(ZenbeFenFragment fragment) {
      injectFragment(fragment);
    }

    private ZenbeFenFragment injectFragment(ZenbeFenFragment instance) {
      // The event logger is set first, straight from the AppComponent, then the cached
      // CheckoutResult; a second inject reuses that same CheckoutResult.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      ZenbeFenFragmentInjector.injectDependency(instance, productDetailViewModels.get());
      return instance;
    }

    private static final class ShopRepositoryProvider implements Provider<RalveVioRepository> {
      private final AppComponent appComponent;

      ShopRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RalveVioRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRalveVioRepository());
      }
    }

    private static final class CatalogProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      CatalogProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }
  }
}
