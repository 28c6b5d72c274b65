/*
 * Dagger factory that builds a CheckoutResult around a map from ViewModel classes to their
 * providers, building a new result on every get().
 */
package app.core;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelMapFactory implements Factory<CheckoutResult> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelMapFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  public static ViewModelMapFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new ViewModelMapFactory(viewModelMapProvider);
  }

  public static CheckoutResult newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return new CheckoutResult(viewModelMap);
  }

  @Override
  public CheckoutResult get() {
    // The map is fetched from its provider on each call; each value inside it is itself a
    // Provider, so no view models are created here.
    return newInstance(viewModelMapProvider.get());
  }
}
