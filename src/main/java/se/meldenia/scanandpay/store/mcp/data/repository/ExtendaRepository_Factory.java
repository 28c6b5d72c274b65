/*
 * Builds ExtendaRepository instances for Dagger's Factory interface from ten javax.inject
 * providers: the Extenda and Kobe connections, three MCP DAOs, store information, the security
 * helper, remote config, analytics and Firestore. The constructor and the static create only store
 * these providers, so nothing is resolved while the factory is being set up. Each get() pulls one
 * value from every provider and hands them to newInstance, which calls the repository constructor
 * in the same fixed argument order. The factory keeps no built repository, so every get() produces
 * a separate instance.
 */
package se.meldenia.scanandpay.store.mcp.data.repository;

import dagger.internal.Factory;

import com.google.firebase.firestore.FirebaseFirestore;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.remote.extenda.connection.ExtendaConnection;
import se.meldenia.scanandpay.remote.kobe.KobeConnection;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao;
import se.meldenia.scanandpay.util.Analytics;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class ExtendaRepository_Factory implements Factory<ExtendaRepository> {
  /**
   * Held as a provider rather than as the connection itself, so each get() asks for the value
   * anew. Whether that value is new or shared depends on how the binding is scoped.
   */
  private final Provider<ExtendaConnection> extendaConnectionProvider;

  private final Provider<MCPDiscountDao> mCPDiscountDaoProvider;

  private final Provider<MCPProductDao> mCPProductDaoProvider;

  private final Provider<MCPReceiptDao> mCPReceiptDaoProvider;

  private final Provider<StoreInformationRepository> storeRepositoryProvider;

  private final Provider<KobeConnection> kobeConnectionProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the FirebaseFirestore handle, which is passed as the last constructor argument under
   * the name db.
   */
  private final Provider<FirebaseFirestore> dbProvider;

  /**
   * Only stores the providers and never calls get() on them. There is no null check, so a null
   * provider goes unnoticed here and fails with a NullPointerException the first time get() runs.
   */
  public ExtendaRepository_Factory(Provider<ExtendaConnection> extendaConnectionProvider,
      Provider<MCPDiscountDao> mCPDiscountDaoProvider,
      Provider<MCPProductDao> mCPProductDaoProvider,
      Provider<MCPReceiptDao> mCPReceiptDaoProvider,
      Provider<StoreInformationRepository> storeRepositoryProvider,
      Provider<KobeConnection> kobeConnectionProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<FirebaseFirestore> dbProvider) {
    this.extendaConnectionProvider = extendaConnectionProvider;
    this.mCPDiscountDaoProvider = mCPDiscountDaoProvider;
    this.mCPProductDaoProvider = mCPProductDaoProvider;
    this.mCPReceiptDaoProvider = mCPReceiptDaoProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.kobeConnectionProvider = kobeConnectionProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ExtendaRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in the order the fields
    // are declared. If one throws, for example the Kobe provider, the later providers are never
    // asked and no repository is built.
    return newInstance(extendaConnectionProvider.get(), mCPDiscountDaoProvider.get(), mCPProductDaoProvider.get(), mCPReceiptDaoProvider.get(), storeRepositoryProvider.get(), kobeConnectionProvider.get(), securityHelperProvider.get(), remoteConfigRepositoryProvider.get(), analyticsProvider.get(), dbProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory around the same ten providers
   * without resolving any of them.
   */
  public static ExtendaRepository_Factory create(
      Provider<ExtendaConnection> extendaConnectionProvider,
      Provider<MCPDiscountDao> mCPDiscountDaoProvider,
      Provider<MCPProductDao> mCPProductDaoProvider,
      Provider<MCPReceiptDao> mCPReceiptDaoProvider,
      Provider<StoreInformationRepository> storeRepositoryProvider,
      Provider<KobeConnection> kobeConnectionProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<FirebaseFirestore> dbProvider) {
    return new ExtendaRepository_Factory(extendaConnectionProvider, mCPDiscountDaoProvider, mCPProductDaoProvider, mCPReceiptDaoProvider, storeRepositoryProvider, kobeConnectionProvider, securityHelperProvider, remoteConfigRepositoryProvider, analyticsProvider, dbProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build a repository without going through
   * providers. The values are passed straight to the constructor unchecked, so a null argument
   * reaches it unchanged.
   */
  public static ExtendaRepository newInstance(ExtendaConnection extendaConnection,
      MCPDiscountDao mCPDiscountDao, MCPProductDao mCPProductDao, MCPReceiptDao mCPReceiptDao,
      StoreInformationRepository storeRepository, KobeConnection kobeConnection,
      SecurityHelper securityHelper, RemoteConfigRepository remoteConfigRepository,
      Analytics analytics, FirebaseFirestore db) {
    return new ExtendaRepository(extendaConnection, mCPDiscountDao, mCPProductDao, mCPReceiptDao, storeRepository, kobeConnection, securityHelper, remoteConfigRepository, analytics, db);
  }
}
