/*
 * Sets the preferenceUtil field of a NewsPopupDialogFragment from a provider stored at
 * construction. injectMembers fetches one value per call and passes it to the static
 * injectPreferenceUtil, which callers may also use directly.
 */
package se.meldenia.scanandpay.ui.guide.news;

import dagger.MembersInjector;

import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

public final class NewsPopupDialogFragment_MembersInjector  implements MembersInjector<NewsPopupDialogFragment> {
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  public NewsPopupDialogFragment_MembersInjector(Provider<PreferenceUtil> preferenceUtilProvider) {
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector<NewsPopupDialogFragment> create(Provider<PreferenceUtil> preferenceUtilProvider) {
    return new NewsPopupDialogFragment_MembersInjector(preferenceUtilProvider);
  }

  @Override
  public void injectMembers(NewsPopupDialogFragment instance) {
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
  }

  public static void injectPreferenceUtil(NewsPopupDialogFragment instance,
      PreferenceUtil preferenceUtil) {
    // The field is assigned directly, so it cannot be private in NewsPopupDialogFragment, and a
    // null argument is stored as is.
    instance.preferenceUtil = preferenceUtil;
  }
}
