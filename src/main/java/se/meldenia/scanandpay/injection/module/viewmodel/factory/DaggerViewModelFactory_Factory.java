/*
 * Builds DaggerViewModelFactory objects by keeping a provider of the map from ViewModel class to
 * ViewModel provider and resolving that map anew each time get() runs. The static create and
 * newInstance methods let callers build this factory or the target directly.
 */
package se.meldenia.scanandpay.injection.module.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerViewModelFactory_Factory implements Factory<DaggerViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DaggerViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static DaggerViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DaggerViewModelFactory_Factory(creatorsProvider);
  }

  public static DaggerViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new DaggerViewModelFactory(creators);
  }

  @Override
  public DaggerViewModelFactory get() {
    // The map is fetched from the provider on every call, so each DaggerViewModelFactory gets
    // whatever map the provider returns at that moment.
    return newInstance(creatorsProvider.get());
  }
}
