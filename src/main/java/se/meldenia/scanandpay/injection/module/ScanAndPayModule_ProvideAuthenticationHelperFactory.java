/*
 * Supplies AuthenticationHelper from ScanAndPayModule using six provider-backed dependencies: a
 * SecurityHelper, an AuthenticationConnection, three MCP DAOs for discounts, products and
 * receipts, and Analytics. get() resolves all six providers and passes the values to the static
 * provideAuthenticationHelper, which calls the module method and rejects a null result with
 * NullPointerException through Dagger's checkNotNull. The constructor and create take the same
 * seven arguments in the same order, and the factory caches nothing between calls.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.remote.authentication.AuthenticationConnection;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao;
import se.meldenia.scanandpay.util.Analytics;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideAuthenticationHelperFactory implements Factory<AuthenticationHelper> {
    private final ScanAndPayModule module;

    private final Provider<SecurityHelper> securityHelperProvider;

    private final Provider<AuthenticationConnection> authenticationConnectionProvider;

    /**
     * Each DAO provider is resolved on every get() call, so the helper receives whatever instance
     * each provider yields at that moment.
     */
    private final Provider<MCPDiscountDao> mCPDiscountDaoProvider;

    private final Provider<MCPProductDao> mCPProductDaoProvider;

    private final Provider<MCPReceiptDao> mCPReceiptDaoProvider;

    private final Provider<Analytics> analyticsProvider;

    public ScanAndPayModule_ProvideAuthenticationHelperFactory(ScanAndPayModule module,
            Provider<SecurityHelper> securityHelperProvider,
            Provider<AuthenticationConnection> authenticationConnectionProvider,
            Provider<MCPDiscountDao> mCPDiscountDaoProvider,
            Provider<MCPProductDao> mCPProductDaoProvider,
            Provider<MCPReceiptDao> mCPReceiptDaoProvider, Provider<Analytics> analyticsProvider) {
        this.module = module;
        this.securityHelperProvider = securityHelperProvider;
        this.authenticationConnectionProvider = authenticationConnectionProvider;
        this.mCPDiscountDaoProvider = mCPDiscountDaoProvider;
        this.mCPProductDaoProvider = mCPProductDaoProvider;
        this.mCPReceiptDaoProvider = mCPReceiptDaoProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AuthenticationHelper get() {
        // Providers are resolved left to right in parameter order: security helper, connection,
        // discount, product and receipt DAOs, then analytics. An exception from one stops the rest
        // from being queried.
        return provideAuthenticationHelper(module, securityHelperProvider.get(), authenticationConnectionProvider.get(), mCPDiscountDaoProvider.get(), mCPProductDaoProvider.get(), mCPReceiptDaoProvider.get(), analyticsProvider.get());
    }

    public static ScanAndPayModule_ProvideAuthenticationHelperFactory create(ScanAndPayModule module,
            Provider<SecurityHelper> securityHelperProvider,
            Provider<AuthenticationConnection> authenticationConnectionProvider,
            Provider<MCPDiscountDao> mCPDiscountDaoProvider,
            Provider<MCPProductDao> mCPProductDaoProvider,
            Provider<MCPReceiptDao> mCPReceiptDaoProvider, Provider<Analytics> analyticsProvider) {
        return new ScanAndPayModule_ProvideAuthenticationHelperFactory(module, securityHelperProvider, authenticationConnectionProvider, mCPDiscountDaoProvider, mCPProductDaoProvider, mCPReceiptDaoProvider, analyticsProvider);
    }

    /**
     * Usable without a factory instance when all six dependencies are already available; the
     * module still decides how they are combined.
     */
    public static AuthenticationHelper provideAuthenticationHelper(ScanAndPayModule instance,
            SecurityHelper securityHelper, AuthenticationConnection authenticationConnection,
            MCPDiscountDao mcpDiscountDao, MCPProductDao mcpProductDao,
            MCPReceiptDao mcpReceiptDao, Analytics analytics) {
        return Preconditions.checkNotNull(instance.provideAuthenticationHelper(securityHelper, authenticationConnection, mcpDiscountDao, mcpProductDao, mcpReceiptDao, analytics));
    }
}
