/*
 * Hands out an MCPReceiptDao derived from an MCPDatabase through
 * ExtendaModule.provideMCPReceiptDao. As with the other DAO suppliers, get() resolves the database
 * provider lazily and funnels into the static provideMCPReceiptDao. That static method can also be
 * called directly with a database already in hand.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideMCPReceiptDaoFactory implements Factory<MCPReceiptDao> {
  private final ExtendaModule module;

  private final Provider<MCPDatabase> mcpDatabaseProvider;

  public ExtendaModule_ProvideMCPReceiptDaoFactory(
      ExtendaModule module, Provider<MCPDatabase> mcpDatabaseProvider) {
    this.module = module;
    this.mcpDatabaseProvider = mcpDatabaseProvider;
  }

  @Override
  public MCPReceiptDao get() {
    // Nothing is cached: each call fetches the database and invokes the module method again.
    return provideMCPReceiptDao(module, mcpDatabaseProvider.get());
  }

  public static ExtendaModule_ProvideMCPReceiptDaoFactory create(
      ExtendaModule module, Provider<MCPDatabase> mcpDatabaseProvider) {
    return new ExtendaModule_ProvideMCPReceiptDaoFactory(module, mcpDatabaseProvider);
  }

  public static MCPReceiptDao provideMCPReceiptDao(
      ExtendaModule instance, MCPDatabase mcpDatabase) {
    // Throws NullPointerException when the module returns a null DAO.
    return Preconditions.checkNotNull(
        instance.provideMCPReceiptDao(mcpDatabase));
  }
}
