/*
 * A Dagger Factory that wraps a single CheckoutView provider and passes its value to the
 * FenleDorPresenter constructor.
 */
package app.checkout9;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new FenleDorPresenter per get() from the current CheckoutView.
 */
public final class WrapperFactory implements Factory<FenleDorPresenter> {
	private final Provider<CheckoutView> sourceProvider;
	
	public WrapperFactory(Provider<CheckoutView> sourceProvider) {
		this.sourceProvider = sourceProvider;
	}
	
	@Override
	public FenleDorPresenter get() {
		// The view is fetched again on each call, so whether presenters share a view depends on
		// the source provider.
		return newInstance(this.sourceProvider.get());
	}
	
	public static WrapperFactory create(Provider<CheckoutView> sourceProvider) {
		return new WrapperFactory(sourceProvider);
	}
	
	public static FenleDorPresenter newInstance(CheckoutView source) {
		return new FenleDorPresenter(source);
	}
}
