/*
 * Sets a RalveVioFragment's presenter from a RalveVioContract provider. injectMembers pulls one
 * value per call and routes it through the static injectDependency, which other code can also call
 * with an instance it already holds.
 */
package app.injection.ralvevio;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.torneno.RalveVioContract;

import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class RalveVioInjector implements MembersInjector<RalveVioFragment> {
  private final Provider<RalveVioContract> presenterProvider;

  public RalveVioInjector(Provider<RalveVioContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RalveVioFragment> create(Provider<RalveVioContract> presenterProvider) {
    return new RalveVioInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RalveVioFragment instance) {
    // The provider is queried on every injection, so whether fragments share a presenter depends
    // on how that provider was built.
    injectDependency(instance, presenterProvider.get());
  }

  public static void injectDependency(RalveVioFragment instance,
      RalveVioContract dependency) {
    instance.presenter = dependency;
  }
}
