/*
 * Hands out an MCPDiscountDao taken from an MCPDatabase via ExtendaModule.provideMCPDiscountDao.
 * The database comes from a provider that get() resolves on each call, so the DAO always comes
 * from whatever database that provider yields then. The static method applies the null check for
 * both entry points.
 */
package se.meldenia.scanandpay.injection.module.extenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtendaModule_ProvideMCPDiscountDaoFactory implements Factory<MCPDiscountDao> {
  private final ExtendaModule module;

  private final Provider<MCPDatabase> mcpDatabaseProvider;

  public ExtendaModule_ProvideMCPDiscountDaoFactory(
      ExtendaModule module, Provider<MCPDatabase> mcpDatabaseProvider) {
    this.module = module;
    this.mcpDatabaseProvider = mcpDatabaseProvider;
  }

  @Override
  public MCPDiscountDao get() {
    // Resolving the database here rather than in the constructor defers obtaining it until a DAO
    // is actually requested.
    return provideMCPDiscountDao(module, mcpDatabaseProvider.get());
  }

  public static ExtendaModule_ProvideMCPDiscountDaoFactory create(
      ExtendaModule module, Provider<MCPDatabase> mcpDatabaseProvider) {
    return new ExtendaModule_ProvideMCPDiscountDaoFactory(module, mcpDatabaseProvider);
  }

  public static MCPDiscountDao provideMCPDiscountDao(
      ExtendaModule instance, MCPDatabase mcpDatabase) {
    // Throws NullPointerException on a null DAO from the module.
    return Preconditions.checkNotNull(
        instance.provideMCPDiscountDao(mcpDatabase));
  }
}
