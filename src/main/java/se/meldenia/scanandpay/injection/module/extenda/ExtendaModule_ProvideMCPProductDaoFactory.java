/*
 * Hands out an MCPProductDao by asking ExtendaModule.provideMCPProductDao to derive it from an
 * MCPDatabase. The database provider is stored at construction and resolved only inside get().
 * That call then passes through the static provideMCPProductDao, which refuses a null DAO.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideMCPProductDaoFactory implements Factory<MCPProductDao> {
  private final ExtendaModule module;

  private final Provider<MCPDatabase> mcpDatabaseProvider;

  public ExtendaModule_ProvideMCPProductDaoFactory(
      ExtendaModule module, Provider<MCPDatabase> mcpDatabaseProvider) {
    this.module = module;
    this.mcpDatabaseProvider = mcpDatabaseProvider;
  }

  @Override
  public MCPProductDao get() {
    // The database is requested from its provider on every call, and the resulting DAO is not
    // stored, so repeated calls repeat the module call.
    return provideMCPProductDao(module, mcpDatabaseProvider.get());
  }

  public static ExtendaModule_ProvideMCPProductDaoFactory create(
      ExtendaModule module, Provider<MCPDatabase> mcpDatabaseProvider) {
    return new ExtendaModule_ProvideMCPProductDaoFactory(module, mcpDatabaseProvider);
  }

  public static MCPProductDao provideMCPProductDao(
      ExtendaModule instance, MCPDatabase mcpDatabase) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(
        instance.provideMCPProductDao(mcpDatabase));
  }
}
