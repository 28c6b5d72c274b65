/*
 * Assigns a ProfileEmailPresenter directly to a MyInfoDetailsFragment's presenter field, with no
 * null check.
 */
package myinfo;

import se.ixvalor.coop.feature.profilenavigation.myinfodetails.MyInfoDetailsFragment;

import app.profile.email.ProfileEmailPresenter;

public final class MyInfoDetailsFragment_MembersInjector {
  public static void injectDetails(MyInfoDetailsFragment instance, ProfileEmailPresenter details) {
    instance.presenter = details;
  }
}
