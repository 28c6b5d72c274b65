/*
 * build() requires an AppComponent, and the private constructor immediately reads the cart
 * interactor and Firebase tracker from it, wrapping the interactor in a SeldaVikModelImpl and both
 * in a SeldaVikPresenter. inject passes that same object to each fragment through
 * SharingInfoMembersInjector.injectSharingInfo.
 */
package app.events2;

import app.di.AppComponent;
import app.injection2.SeldaVikFragment;
import app.injection2.SharingInfoMembersInjector;
import dagger.internal.Preconditions;
import seldavik.SeldaVikModelImpl;
import seldavik.SeldaVikPresenter;
import seldavik.SeldaVikView;

/**
 * The saved-carts screen's component: one presenter (over the app component's cart interactor and
 * tracker) for the component's lifetime, set on every fragment it injects.
 */
public final class UpdateComponent {
  private final SeldaVikView presenter;

  private UpdateComponent(AppComponent appComponent) {
    // Runs at build time, so a null from either app component getter raises NullPointerException
    // in build() rather than in inject.
    this.presenter = new SeldaVikPresenter(
        new SeldaVikModelImpl(Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor())),
        Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(SeldaVikFragment fragment) {
    SharingInfoMembersInjector.injectSharingInfo(fragment, presenter);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UpdateComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UpdateComponent(appComponent);
    }
  }
}
