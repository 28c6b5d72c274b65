/*
 * Fills the two dependency fields of a ContentLabelsFragment through Dagger's MembersInjector
 * contract: create or the constructor stores one provider per field, and injectMembers pulls a
 * value from each provider and hands it to a static setter that writes straight into the fragment.
 */
package se.meldenia.scanandpay.ui.menu.contentlabels;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

public final class ContentLabelsFragment_MembersInjector implements MembersInjector<ContentLabelsFragment> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  public ContentLabelsFragment_MembersInjector(Provider<PackageManager> packageManagerProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector<ContentLabelsFragment> create(
      Provider<PackageManager> packageManagerProvider, Provider<PreferenceUtil> preferenceUtilProvider) {
    return new ContentLabelsFragment_MembersInjector(packageManagerProvider, preferenceUtilProvider);
  }

  @Override
  public void injectMembers(ContentLabelsFragment instance) {
    // The package manager is set before the preference helper, so if the first provider throws,
    // the fragment is left with neither field set.
    injectPackageManager(instance, packageManagerProvider.get());
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
  }

  public static void injectPackageManager(
      ContentLabelsFragment instance, PackageManager packageManager) {
    // Writing the field directly means it must stay visible within this package.
    instance.packageManager = packageManager;
  }

  public static void injectPreferenceUtil(
      ContentLabelsFragment instance, PreferenceUtil preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }
}
