package app.inject.membercard;

import app.cart.injection.MemberCardPresenter;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardFragment;

/**
 * Stores the supplied MemberCardPresenter in the fragment's presenter field.
 */
public final class MemberCardFragmentInjector implements MembersInjector<MemberCardFragment> {
  public static void injectMemberCardState(MemberCardFragment instance,
      MemberCardPresenter memberCardState) {
    instance.presenter = memberCardState;
  }
}
