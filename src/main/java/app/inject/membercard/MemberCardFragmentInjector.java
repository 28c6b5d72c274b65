/*
 * Dagger members injector for MemberCardFragment: injectMembers() resolves the MembercardPresenter
 * provider and passes the result to the static setter, which stores it in the fragment's presenter
 * field. The provider is asked again on every injection, so sharing depends on its scope.
 */
package app.inject.membercard;

import app.cart.injection.MembercardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardFragment;

public final class MemberCardFragmentInjector implements MembersInjector<MemberCardFragment> {
  private final Provider<MembercardPresenter> memberCardStateProvider;

  public MemberCardFragmentInjector(Provider<MembercardPresenter> memberCardStateProvider) {
    this.memberCardStateProvider = memberCardStateProvider;
  }

  @Override
  public void injectMembers(MemberCardFragment instance) {
    injectMemberCardState(instance, memberCardStateProvider.get());
  }

  public static void injectMemberCardState(MemberCardFragment instance,
      MembercardPresenter memberCardState) {
    instance.presenter = memberCardState;
  }
}
