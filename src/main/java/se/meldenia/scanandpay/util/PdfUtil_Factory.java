/*
 * Builds PdfUtil objects for Dagger from a Context and a DigitalReceiptConnection. Both providers
 * are stored by create. On each get they are resolved and passed to the PdfUtil constructor
 * through newInstance, which callers outside the injector can also use.
 */
package se.meldenia.scanandpay.util;

import android.content.Context;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection;

import javax.inject.Provider;

public final class PdfUtil_Factory implements Factory<PdfUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider;

  public PdfUtil_Factory(Provider<Context> contextProvider,
      Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
    this.contextProvider = contextProvider;
    this.digitalReceiptConnectionProvider = digitalReceiptConnectionProvider;
  }

  @Override
  public PdfUtil get() {
    // The Context is passed first and the receipt connection second, matching the constructor.
    // Each call returns a new PdfUtil.
    return newInstance(contextProvider.get(), digitalReceiptConnectionProvider.get());
  }

  public static PdfUtil_Factory create(Provider<Context> contextProvider,
      Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
    return new PdfUtil_Factory(contextProvider, digitalReceiptConnectionProvider);
  }

  public static PdfUtil newInstance(Context context,
      DigitalReceiptConnection digitalReceiptConnection) {
    return new PdfUtil(context, digitalReceiptConnection);
  }
}
