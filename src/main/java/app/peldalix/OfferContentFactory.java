/*
 * Builds a PeldaLix from a UI state and offer content, taking each from its provider when get() is
 * called. The static newOffer lets callers skip providers when they already hold both values.
 */
package app.peldalix;

import app.homescreen.CompeteWithUsUiState;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.ixvalor.data.offers.PeldaLixContent;

/**
 * Creates a fresh PeldaLix per get; nothing is cached here.
 */
public final class OfferContentFactory implements Factory<PeldaLix> {
  private final Provider<CompeteWithUsUiState> offerContextProvider;

  private final Provider<PeldaLixContent> contentProvider;

  public OfferContentFactory(Provider<CompeteWithUsUiState> offerContextProvider,
      Provider<PeldaLixContent> contentProvider) {
    this.offerContextProvider = offerContextProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public PeldaLix get() {
    // Java evaluates arguments left to right, so the UI state provider is asked before the content
    // provider.
    return newOffer(offerContextProvider.get(), contentProvider.get());
  }

  public static OfferContentFactory create(Provider<CompeteWithUsUiState> offerContextProvider,
      Provider<PeldaLixContent> contentProvider) {
    return new OfferContentFactory(offerContextProvider, contentProvider);
  }

  public static PeldaLix newOffer(CompeteWithUsUiState offerContext,
      PeldaLixContent content) {
    return new PeldaLix(offerContext, content);
  }
}
