package se.meldenia.scanandpay.ui.scan.choosestore;

import bj.b_2;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.util.PermissionsUtil;
import se.meldenia.scanandpay.util.SettingsUtil;

import tl.a_2;

import wa.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapBottomSheetDialogFragment_MembersInjector implements b_2<MapBottomSheetDialogFragment> {
  private final a_2<DaggerViewModelFactory> viewModelFactoryProvider;

  private final a_2<SettingsUtil> settingsUtilProvider;

  private final a_2<PermissionsUtil> permissionsUtilProvider;

  private final a_2<c_2> fusedLocationProviderClientProvider;

  public MapBottomSheetDialogFragment_MembersInjector(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider,
      a_2<SettingsUtil> settingsUtilProvider,
      a_2<PermissionsUtil> permissionsUtilProvider,
      a_2<c_2> fusedLocationProviderClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsUtilProvider = settingsUtilProvider;
    this.permissionsUtilProvider = permissionsUtilProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  public static b_2<MapBottomSheetDialogFragment> create(
      a_2<DaggerViewModelFactory> viewModelFactoryProvider,
      a_2<SettingsUtil> settingsUtilProvider,
      a_2<PermissionsUtil> permissionsUtilProvider,
      a_2<c_2> fusedLocationProviderClientProvider) {
    return new MapBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider, settingsUtilProvider, permissionsUtilProvider, fusedLocationProviderClientProvider);
  }

  @Override
  public void injectMembers(MapBottomSheetDialogFragment instance) {
    // Fields are set in declaration order, one provider call each; the fragment can rely on all
    // four being set only after this method returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSettingsUtil(instance, settingsUtilProvider.get());
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
    // If this provider throws, the earlier fields remain assigned and this one is left unset.
    injectFusedLocationProviderClient(instance, fusedLocationProviderClientProvider.get());
  }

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
      c_2 fusedLocationProviderClient) {
    // The field takes the c_2 type as it stands; its type here and in the fragment must agree.
    instance.fusedLocationProviderClient = fusedLocationProviderClient;
  }
}
