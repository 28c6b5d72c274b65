/*
 * Builds a PdfUtil from two inputs, a Context and a DigitalReceiptConnection, each drawn from its
 * own provider. get() resolves both providers on every call and forwards the results to the
 * module's providePdfUtil. The static providePdfUtil can also be called directly with ready-made
 * arguments, which skips the providers entirely.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection;
import se.meldenia.scanandpay.util.PdfUtil;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvidePdfUtilFactory implements Factory<PdfUtil> {
    private final ScanAndPayModule module;
    private final Provider<Context> contextProvider;
    /**
     * This is held as a Provider, so the receipt connection is not obtained when the factory is
     * built, only when get() runs.
     */
    private final Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider;

    public ScanAndPayModule_ProvidePdfUtilFactory(ScanAndPayModule module, Provider<Context> contextProvider, Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
        this.module = module;
      this.contextProvider = contextProvider;
      this.digitalReceiptConnectionProvider = digitalReceiptConnectionProvider;
    }

    @Override
    public PdfUtil get() {
        // Both providers are queried on every call, Context first and then the connection,
        // following the parameter order. The factory does not remember the PdfUtil it returns.
        return providePdfUtil(module, contextProvider.get(), digitalReceiptConnectionProvider.get());
    }

    public static ScanAndPayModule_ProvidePdfUtilFactory create(ScanAndPayModule module,
                                                                Provider<Context> contextProvider,
                                                                Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider) {
        return new ScanAndPayModule_ProvidePdfUtilFactory(module, contextProvider, digitalReceiptConnectionProvider);
    }

    public static PdfUtil providePdfUtil(ScanAndPayModule instance, Context context,
                                              DigitalReceiptConnection
                                                      digitalReceiptConnection) {
        // If the module method returns null, this throws a NullPointerException instead of letting
        // a null PdfUtil reach the class that asked for it.
        return Preconditions.checkNotNullFromProvides(instance.providePdfUtil(context, digitalReceiptConnection));
    }
}
