/*
 * Produces the MCPDatabase by passing an Android Context from its provider to
 * ExtendaModule.provideMCPDatabase. get() resolves the Context at call time and routes through the
 * static provideMCPDatabase, which rejects a null database.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideMCPDatabaseFactory implements Factory<MCPDatabase> {
  private final ExtendaModule module;

  private final Provider<Context> contextProvider;

  public ExtendaModule_ProvideMCPDatabaseFactory(
      ExtendaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MCPDatabase get() {
    // No database is held in this class, so each call asks the module again with the Context the
    // provider currently yields.
    return provideMCPDatabase(module, contextProvider.get());
  }

  public static ExtendaModule_ProvideMCPDatabaseFactory create(
      ExtendaModule module, Provider<Context> contextProvider) {
    return new ExtendaModule_ProvideMCPDatabaseFactory(module, contextProvider);
  }

  public static MCPDatabase provideMCPDatabase(ExtendaModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideMCPDatabase(context));
  }
}
