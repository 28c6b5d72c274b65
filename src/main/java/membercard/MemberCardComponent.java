/*
 * Hand-written injector for the member card fragment: builder().activityComponent(..).build()
 * keeps the application component, and inject builds a new presenter over a model that takes the
 * account and engagement repositories from it.
 */
package membercard;

import app.cart.injection.MembercardModelImpl;
import app.cart.injection.MembercardPresenter;
import app.di.AppComponent;
import app.inject.membercard.MemberCardFragmentInjector;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardFragment;

/**
 * Injects MemberCardFragment: its presenter reads the member's summary and engagements from the
 * AppComponent's repositories.
 */
public final class MemberCardComponent {
  private final AppComponent appComponent;

  private MemberCardComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MemberCardFragment fragment) {
    // Each call creates a new model and presenter; a null repository from the app component throws
    // NullPointerException before either is made.
    MemberCardFragmentInjector.injectMemberCardState(fragment, new MembercardPresenter(new MembercardModelImpl(
        Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()),
        Preconditions.checkNotNullFromComponent(appComponent.getEngagementRepository()))));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityComponent(AppComponent appComponent) {
      // Rejects null at once, and build() throws if this was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MemberCardComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MemberCardComponent(appComponent);
    }
  }
}
