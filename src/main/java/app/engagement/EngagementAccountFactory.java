package app.engagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.data.financial.EngagementAccount;

/**
 * Exposes the account held by the module; get() rereads it every time, and a null account is
 * rejected by Preconditions.checkNotNullFromProvides rather than injected. Caching is left to the component that uses it.
 */
public final class EngagementAccountFactory implements Factory<EngagementAccount> {
  private final EngagementAccountHolder engagementModule;

  public EngagementAccountFactory(EngagementAccountHolder engagementModule) {
    this.engagementModule = engagementModule;
  }

  public static EngagementAccountFactory create(EngagementAccountHolder engagementModule) {
    return new EngagementAccountFactory(engagementModule);
  }

  public static EngagementAccount newInstance(EngagementAccountHolder engagementModule) {
    return Preconditions.checkNotNullFromProvides(engagementModule.getAccount());
  }

  @Override
  public EngagementAccount get() {
    return newInstance(engagementModule);
  }
}
