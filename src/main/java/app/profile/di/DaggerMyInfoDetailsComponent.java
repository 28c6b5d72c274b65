/*
 * Builds the injector for the email details screen. Builder takes the AppComponent, and build
 * checks that it is set. The component chains a model factory into a presenter factory, wrapped so
 * that one presenter is made on the first inject and reused afterwards. Each inject first sets the
 * fragment's event logger from the app component's tracker, then hands over that presenter.
 */
package app.profile.di;

import app.di.AppComponent;
import app.core.FragmentMembersInjector;
import app.profile.email.ProfileEmailModelImplFactory;
import app.profile.email.ProfileEmailPresenter;
import app.profile.email.ProfileEmailPresenterImplFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import myinfo.MyInfoDetailsFragment_MembersInjector;
import se.ixvalor.coop.feature.profilenavigation.myinfodetails.MyInfoDetailsFragment;

/**
 * The email-details screen's component: one ProfileEmailPresenterImpl over a ProfileEmailModelImpl
 * built from the application component's user address service.
 */
public final class DaggerMyInfoDetailsComponent {
  private DaggerMyInfoDetailsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public interface MyInfoDetailsComponent {
    void inject(MyInfoDetailsFragment fragment);
  }

  public static final class Builder {
    private AppComponent dependencies;

    private Builder() {
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public MyInfoDetailsComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new MyInfoDetailsComponentImpl(dependencies);
    }
  }

  private static final class MyInfoDetailsComponentImpl implements MyInfoDetailsComponent {
    private final AppComponent appComponent;

    private final Provider<ProfileEmailPresenter> presenterProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private MyInfoDetailsComponentImpl(final AppComponent appComponent) {
      this.appComponent = appComponent;
      // The raw casts let the two factories pass as these provider types; the resulting unchecked
      // warnings are suppressed on the constructor. The user address service is fetched only when
      // the model is first built, and a null service throws there.
      this.presenterProvider = DoubleCheck.provider((Provider) ProfileEmailPresenterImplFactory.create(
          (Provider) ProfileEmailModelImplFactory.create(
              () -> Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService()))));
    }

    @Override
    public void inject(MyInfoDetailsFragment fragment) {
      // The tracker is read from the app component on every inject and is not cached. A null
      // tracker throws before the presenter is set.
      FragmentMembersInjector.injectEventLogger(fragment, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      MyInfoDetailsFragment_MembersInjector.injectDetails(fragment, presenterProvider.get());
    }
  }
}
