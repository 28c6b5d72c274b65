/*
 * Builds the recently bought screen's dependency graph from the application component and injects
 * it into TorbeDorFragment. The Builder collects the module and the parent component, and build()
 * requires both. The implementation wires a TorbeDorPresenter from five app-level services and a
 * TorbeDorPresenter2 over it with vibration and tracking. Both are memoised with DoubleCheck, so
 * each component instance creates them once. inject then sets the fragment's event logger and
 * presenter.
 */
package recentlyboughtinjection;

import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;
import app.di.AppComponent;
import app.injection.factories.InteractorFactory;
import app.injection.factories.ProviderFactory;
import app.injection.factories.TorbeDorPresenter;
import app.injection.factories.TorbeDorPresenter2;
import app.screen.FirebaseTracker;
import app.torbedor.TorbeDorFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The recently bought screen's graph, built from the application component: one model and one
 * presenter per component, injected into TorbeDorFragment.
 */
public final class DaggerTorbeDorDetailComponent {
  private DaggerTorbeDorDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TorbeDorDetailModule torbeDorDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder torbeDorDetailModule(TorbeDorDetailModule torbeDorDetailModule) {
      // A null argument fails here at once with NullPointerException, so build() only catches
      // parts that were never set.
      this.torbeDorDetailModule = Preconditions.checkNotNull(torbeDorDetailModule);
      return this;
    }

    public Builder parentComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TorbeDorDetailComponent build() {
      // Either requirement throws IllegalStateException naming the missing class when its setter
      // was skipped.
      Preconditions.checkBuilderRequirement(torbeDorDetailModule, TorbeDorDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TorbeDorDetailComponentImpl(appComponent);
    }
  }

  private static final class TorbeDorDetailComponentImpl implements TorbeDorDetailComponent {
    private final AppComponent appComponent;

    private final Provider<TorbeDorPresenter2> torbeDorPresenterProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private TorbeDorDetailComponentImpl(final AppComponent appComponent) {
      this.appComponent = appComponent;
      // DoubleCheck keeps the first value, so every later get() returns the same model. The
      // lambdas read the application component only when the model is first made, and each throws
      // if the component returns null. The raw cast lets ProviderFactory's result stand as a
      // Provider<TorbeDorPresenter>.
      Provider<TorbeDorPresenter> modelProvider = DoubleCheck.provider((Provider) ProviderFactory.create(
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartQuantityStore()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getOrderManager()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getProductRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor())));
      // These two are not cached; each get() asks the application component again.
      Provider<VibratorHelper> vibratorHelperProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper());
      Provider<FirebaseTracker> firebaseTrackerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      // Cached as well, so repeated inject calls on one component hand out the same presenter.
      this.torbeDorPresenterProvider = DoubleCheck.provider(
          InteractorFactory.create(modelProvider, vibratorHelperProvider, firebaseTrackerProvider));
    }

    @Override
    public void inject(TorbeDorFragment fragment) {
      // The tracker is read fresh on each call, while the presenter comes from the cached
      // provider.
      FragmentMembersInjector.injectEventLogger(fragment, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      fragment.setPresenter(torbeDorPresenterProvider.get());
    }
  }
}
