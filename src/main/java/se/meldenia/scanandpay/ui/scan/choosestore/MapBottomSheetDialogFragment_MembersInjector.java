/*
 * Injects the map bottom-sheet dialog with four dependencies: view-model factory, settings util,
 * permissions util and a fused location client. injectMembers resolves each stored provider once
 * and calls the matching static setter. Each setter writes one field directly and can be used on
 * its own. create builds the injector the same way as the constructor.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.util.PermissionsUtil;
import se.meldenia.scanandpay.util.SettingsUtil;

import javax.inject.Provider;

import com.google.android.gms.location.FusedLocationProviderClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapBottomSheetDialogFragment_MembersInjector implements MembersInjector<MapBottomSheetDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<SettingsUtil> settingsUtilProvider;

  private final Provider<PermissionsUtil> permissionsUtilProvider;

  // The location client comes from the Google Play services location library and is passed on as
  // received, with no setup here.
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public MapBottomSheetDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<SettingsUtil> settingsUtilProvider,
      Provider<PermissionsUtil> permissionsUtilProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsUtilProvider = settingsUtilProvider;
    this.permissionsUtilProvider = permissionsUtilProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  public static MembersInjector<MapBottomSheetDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<SettingsUtil> settingsUtilProvider,
      Provider<PermissionsUtil> permissionsUtilProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new MapBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider, settingsUtilProvider, permissionsUtilProvider, fusedLocationProviderClientProvider);
  }

  @Override
  public void injectMembers(MapBottomSheetDialogFragment instance) {
    // Fields are set strictly in this order. If a provider throws partway, the earlier fields are
    // already assigned and the later ones keep their previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSettingsUtil(instance, settingsUtilProvider.get());
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
    injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
  }

  // Every setter in this class writes a non-private field in this package; a null instance throws
  // NullPointerException.
  public static void injectViewModelFactory(MapBottomSheetDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettingsUtil(MapBottomSheetDialogFragment instance,
      SettingsUtil settingsUtil) {
    instance.settingsUtil = settingsUtil;
  }

  public static void injectPermissionsUtil(MapBottomSheetDialogFragment instance,
      PermissionsUtil permissionsUtil) {
    instance.permissionsUtil = permissionsUtil;
  }

  public static void injectFusedLocationProviderClient(MapBottomSheetDialogFragment instance,
      FusedLocationProviderClient fusedLocationProviderClient) {
    // The field takes the FusedLocationProviderClient type as it stands; its type here and in the fragment must agree.
    instance.fusedLocationProviderClient = fusedLocationProviderClient;
  }
}
