/*
 * Wires the checkout-complete screen. The Builder collects a TrackOrderState and an AppComponent,
 * and the component builds its whole provider chain once, in its constructor. AppComponent
 * supplies the cart, order, tracking and locale objects, which feed OrderCheckoutFactory, then
 * CheckoutDataFactory, then a one-entry view-model map and a cached CheckoutResult.
 * onCheckoutComplete injects that result and an event logger into the activity.
 */
package app.checkout2;

import androidx.lifecycle.ViewModel;
import app.checkout10.CheckoutCompleteInjector;
import app.checkout10.CheckoutCompleteViewModel;
import app.checkout10.CheckoutDataFactory;
import app.cart4.CartInteractor;
import app.cart4.OrderManager;
import app.core.ActivityMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;
import app.di.AppComponent;
import app.order2.ContextHolder;
import app.order2.OrderCheckoutFactory;
import app.order2.OrderCheckoutImpl;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Locale;
import java.util.Map;
import javax.inject.Provider;
import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity;

public final class DaggerCheckoutCompleteComponent {
  private DaggerCheckoutCompleteComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build. Each setter rejects null at once with a
   * NullPointerException, while a setter that is never called is only caught by build.
   */
  public static final class Builder {
    private AppComponent dependencies;

    private TrackOrderState appModule;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder appModule(TrackOrderState appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException for the first absent requirement, checking the module before
     * the AppComponent. Each call creates a new component with its own cached providers.
     */
    public CheckoutCompleteListener build() {
      Preconditions.checkBuilderRequirement(appModule, TrackOrderState.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new CheckoutCompleteComponentImpl(appModule, dependencies);
    }
  }

  private static final class CheckoutCompleteComponentImpl implements CheckoutCompleteListener {
    private Provider<Boolean> trackOrderCompleted;

    private final CheckoutCompleteComponentImpl componentImpl = this;

    private final AppComponent dependencies;

    private Provider<CartInteractor> cartInteractorProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<OrderCheckoutImpl> orderCheckoutProvider;

    private Provider<ContextHolder> contextHolderProvider;

    private Provider<Locale> localeProvider;

    private Provider<CheckoutCompleteViewModel> viewModelProvider;

    private Provider<ViewModel> viewModelBindingProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    private Provider<CheckoutResult> checkoutResultProvider;

    /**
     * Keeps the AppComponent for direct use during injection and builds every provider up front.
     * No object is created until some provider's get is called.
     */
    private CheckoutCompleteComponentImpl(TrackOrderState appModuleParam, AppComponent dependencies) {
      this.dependencies = dependencies;
      initialize(appModuleParam, dependencies);
    }

    /**
     * Order matters here: each factory captures the provider fields passed to it when it is
     * created. A field must therefore be assigned before any line that uses it, or a null provider
     * would be captured.
     */
    private void initialize(final TrackOrderState appModuleParam, final AppComponent dependencies) {
      // DoubleCheck caches the first result, so getTrackOrderCompleted is read only once per
      // component and later changes on the module are not seen.
      this.trackOrderCompleted = DoubleCheck.provider(BooleanFactory.create(appModuleParam));
      this.cartInteractorProvider = new ContextProvider(dependencies);
      this.orderManagerProvider = new ServiceProvider(dependencies);
      this.firebaseTrackerProvider = new CheckoutProvider(dependencies);
      this.orderCheckoutProvider = OrderCheckoutFactory.create(trackOrderCompleted, cartInteractorProvider, orderManagerProvider, firebaseTrackerProvider);
      // The raw cast lets the cached OrderCheckoutImpl serve as the ContextHolder binding, so
      // every ContextHolder request in this component gets that one instance.
      this.contextHolderProvider = DoubleCheck.provider((Provider) orderCheckoutProvider);
      this.localeProvider = new LocaleProvider(dependencies);
      this.viewModelProvider = CheckoutDataFactory.create(contextHolderProvider, firebaseTrackerProvider, localeProvider);
      this.viewModelBindingProvider = DoubleCheck.provider((Provider) viewModelProvider);
      // The map is sized for one entry, keyed by CheckoutCompleteViewModel.class. Any other
      // view-model class has no entry.
      this.viewModelMapProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CheckoutCompleteViewModel.class, viewModelBindingProvider).build();
      // Cached, so every activity injected by this component receives the same CheckoutResult,
      // built over the view-model map.
      this.checkoutResultProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelMapProvider));
    }

    @Override
    public void onCheckoutComplete(CheckoutCompleteActivity activity) {
      injectCheckoutCompleteActivity(activity);
    }

    private CheckoutCompleteActivity injectCheckoutCompleteActivity(
        CheckoutCompleteActivity instance) {
      // The event logger comes straight from AppComponent on each call. checkNotNullFromComponent
      // throws NullPointerException if it returns null.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(dependencies.getFirebaseTracker()));
      // The first get here runs the whole chain: flag, order checkout, view model, map and finally
      // CheckoutResult.
      CheckoutCompleteInjector.injectDependency(instance, checkoutResultProvider.get());
      return instance;
    }

    /**
     * This adapter and the three below read AppComponent afresh on every get and fail with
     * NullPointerException on a null result. Whether an object is reused depends on how
     * AppComponent supplies it.
     */
    private static final class ContextProvider implements Provider<CartInteractor> {
      private final AppComponent dependencies;

      ContextProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public CartInteractor get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getCartInteractor());
      }
    }

    private static final class ServiceProvider implements Provider<OrderManager> {
      private final AppComponent dependencies;

      ServiceProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getOrderManager());
      }
    }

    private static final class CheckoutProvider implements Provider<FirebaseTracker> {
      private final AppComponent dependencies;

      CheckoutProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getFirebaseTracker());
      }
    }

    private static final class LocaleProvider implements Provider<Locale> {
      private final AppComponent dependencies;

      LocaleProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Locale get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getLocale());
      }
    }
  }
}
