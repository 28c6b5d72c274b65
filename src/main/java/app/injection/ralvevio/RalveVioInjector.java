package app.injection.ralvevio;

import dagger.MembersInjector;

import app.torneno.RalveVioContract;

import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class RalveVioInjector implements MembersInjector<RalveVioFragment> {
  // Static setter that assigns the presenter field directly; the field must stay visible to this
  // package.
  public static void injectDependency(RalveVioFragment instance,
      RalveVioContract dependency) {
    instance.presenter = dependency;
  }
}
