/*
 * A hand-written Dagger-style component. Its Builder collects an AppComponent and an
 * EngagementAccountHolder, and build() stops with an error while either is missing. inject() gives
 * the fragment a new presenter whose model wraps the engagement and BankID repositories from the
 * AppComponent, together with the holder's account.
 */
package engagementcomponent;

import app.di.AppComponent;
import app.engagement.EngagementAccountHolder;
import dagger.internal.Preconditions;
import rx.EngagementAccountsModelImpl;
import rx.EngagementAccountsPresenterImpl;
import se.ixvalor.coop.feature.profilenavigation.engagementinfo.EngagementInfoFragment;

/**
 * Injects EngagementInfoFragment: its presenter shows the given account and follows it in the
 * AppComponent's engagement repository while the BankID authentication lasts.
 */
public final class EngagementComponent {
  private final AppComponent appComponent;

  private final EngagementAccountHolder accountHolder;

  private EngagementComponent(AppComponent appComponent, EngagementAccountHolder accountHolder) {
    this.appComponent = appComponent;
    this.accountHolder = accountHolder;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new model and presenter and reads the account from the holder at that
   * moment, so a fragment sees the account the holder has when it is injected.
   * checkNotNullFromComponent throws if the AppComponent returns null for either repository.
   */
  public void inject(EngagementInfoFragment fragment) {
    fragment.presenter = new EngagementAccountsPresenterImpl(new EngagementAccountsModelImpl(
        Preconditions.checkNotNullFromComponent(appComponent.getEngagementRepository()),
        Preconditions.checkNotNullFromComponent(appComponent.getBankIdRepository())),
        accountHolder.getAccount());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private EngagementAccountHolder accountHolder;

    private Builder() {
    }

    public Builder activityComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException right away, so a null argument fails here
      // rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder consumerInstructions(EngagementAccountHolder accountHolder) {
      this.accountHolder = Preconditions.checkNotNull(accountHolder);
      return this;
    }

    public EngagementComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class when its
      // setter was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(accountHolder, EngagementAccountHolder.class);
      return new EngagementComponent(appComponent, accountHolder);
    }
  }
}
