/*
 * Supplies Android system services, a dedicated named Firebase app and its services, the Room
 * database with its DAOs, and helper utilities to the Dagger graph, all derived from the Context
 * passed in at construction. Storage, Functions, Firestore and Remote Config are bound to the
 * FirebaseApp from provideFirebaseApp, which depends on the Env from EnvironmentModule. No
 * provider carries a scope, so Dagger calls the method again for each injection point.
 */
package se.meldenia.scanandpay.injection.module

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import androidx.room.Room
import com.google.android.gms.location.LocationServices
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage
import dagger.Module
import dagger.Provides
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.remote.authentication.AuthenticationConnection
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection
import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase
import se.meldenia.scanandpay.store.common.data.persistence.ProductInformationDao
import se.meldenia.scanandpay.store.common.data.persistence.PurchaseDao
import se.meldenia.scanandpay.store.common.data.persistence.StoreInformationDao
import se.meldenia.scanandpay.store.common.data.persistence.WelcomePopupVersionDao
import se.meldenia.scanandpay.store.common.data.persistence.migration.Migrations
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao
import se.meldenia.scanandpay.util.Analytics
import se.meldenia.scanandpay.util.AppVersionUtil
import se.meldenia.scanandpay.util.PdfUtil
import se.meldenia.scanandpay.util.PermissionsUtil
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.SettingsUtil
import se.meldenia.scanandpay.util.SwedbankPayUtil

@Module
class ScanAndPayModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideAppVersionUtil(
        context: Context,
        preferenceUtil: PreferenceUtil
    ): AppVersionUtil = AppVersionUtil(context, preferenceUtil)

    /**
     * Analytics uses the default FirebaseApp, not the named app returned by provideFirebaseApp.
     */
    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics =
        Firebase.analytics

    @Provides
    fun providePackageManager(context: Context): PackageManager = context.packageManager

    @Provides
    fun provideResources(context: Context): Resources = context.resources

    /**
     * The hard cast throws if the system returns null for this service.
     */
    @Provides
    fun provideVibrator(context: Context) = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    @Provides
    fun providesInputMethodManager(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // Reuses the "scanandpay" app when it is already initialized.
    @Provides
    fun provideFirebaseApp(context: Context, env: Env): FirebaseApp {
        // The options are built on every call but used only when the named app does not exist yet.
        // An existing app keeps the options it was first created with.
        val customOptions = FirebaseOptions.Builder()
            .setProjectId(env.firebase.projectId)
            .setApplicationId(env.firebase.appId)
            .setApiKey(env.firebase.apiKey)
            .setStorageBucket(env.firebase.storageBucket)
            .build()

        val apps = FirebaseApp.getApps(context)

        // Looking the app up by name first avoids calling initializeApp twice, since Firebase
        // rejects a second app with the same name. A named app sits beside the default FirebaseApp
        // without replacing it.
        var firebaseApp = apps.find { it.name == "scanandpay" }

        if (firebaseApp == null) {
            firebaseApp = FirebaseApp.initializeApp(context, customOptions, "scanandpay")
        }

        return firebaseApp
    }

    /**
     * AuthenticationHelper is built by hand from the security helper, the connection, the MCP DAOs
     * and Analytics, all resolved by Dagger from the graph.
     */
    @Provides
    fun provideAuthenticationHelper(
        securityHelper: SecurityHelper,
        authenticationConnection: AuthenticationConnection,
        discountDao: MCPDiscountDao,
        productDao: MCPProductDao,
        receiptDao: MCPReceiptDao,
        analytics: Analytics
    ): AuthenticationHelper {
        return AuthenticationHelper(securityHelper, authenticationConnection, discountDao, productDao, receiptDao, analytics)
    }

    @Provides
    fun provideFirebaseStorage(firebaseApp: FirebaseApp): FirebaseStorage =
        Firebase.storage(firebaseApp)

    @Provides
    fun provideFusedLocationProviderClient(context: Context) =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Callable functions are addressed in the europe-west3 region of the named app's project, so
     * calls reach only functions deployed there.
     */
    @Provides
    fun provideFirestoreFunctions(firebaseApp: FirebaseApp) =
        Firebase.functions(app = firebaseApp, region = "europe-west3")

    @Provides
    fun provideFirestore(firebaseApp: FirebaseApp): FirebaseFirestore = Firebase.firestore(firebaseApp)

    @Provides
    fun provideRemoteConfig(firebaseApp: FirebaseApp) = Firebase.remoteConfig(firebaseApp)

    /**
     * The preference file name comes from a string resource and the file is opened in private
     * mode, so only this app's user ID can read it.
     */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.snp_preference_file_key),
            Context.MODE_PRIVATE
        )

    @Provides
    fun provideCommonDatabase(
        context: Context
    ): CommonDatabase {
        // When an older on-disk schema is opened, Room runs the listed migrations in sequence. No
        // destructive fallback is set, so if no chain of listed steps reaches the current version,
        // opening common.db throws instead of wiping it.
        return Room.databaseBuilder(
            context,
            CommonDatabase::class.java,
            "common.db"
        )
            .addMigrations(
                Migrations.MIGRATION_9_10,
                Migrations.MIGRATION_10_11,
                Migrations.MIGRATION_12_13,
                Migrations.MIGRATION_16_17,
                Migrations.MIGRATION_18_19,
                Migrations.MIGRATION_19_20,
                Migrations.MIGRATION_20_21,
                Migrations.MIGRATION_21_22,
                Migrations.MIGRATION_22_23,
                Migrations.MIGRATION_23_24
            )
            .allowMainThreadQueries()
            .build()
    }

    /**
     * DAOs are views on the database they come from, so each one uses the CommonDatabase instance
     * injected into its provider.
     */
    @Provides
    fun provideProductInformationDao(commonDatabase: CommonDatabase): ProductInformationDao =
        commonDatabase.productDao()

    @Provides
    fun provideStoreInformationDao(commonDatabase: CommonDatabase): StoreInformationDao =
        commonDatabase.storeInformationDao()

    @Provides
    fun provideWelcomePopupVersionDao(commonDatabase: CommonDatabase): WelcomePopupVersionDao =
        commonDatabase.welcomePopupVersionDao()

    @Provides
    fun providePurchaseDao(commonDatabase: CommonDatabase): PurchaseDao =
        commonDatabase.purchaseDao()

    @Provides
    fun provideSecurityHelper(context: Context): SecurityHelper =
        SecurityHelper(context)

    @Provides
    fun provideSettingsUtil(context: Context) = SettingsUtil(context)

    @Provides
    fun provideSwedbankPayUtil() = SwedbankPayUtil()

    @Provides
    fun providePermissionsUtil(context: Context) =
        PermissionsUtil(context)

    /**
     * Analytics wraps the default-app FirebaseAnalytics together with a SecurityHelper built from
     * the same Context.
     */
    @Provides
    fun provideAnalytics(firebaseAnalytics: FirebaseAnalytics, securityHelper: SecurityHelper) =
        Analytics(firebaseAnalytics, securityHelper)

    /**
     * appContext is the Context the module was constructed with. The receipt connection is
     * resolved from elsewhere in the graph.
     */
    @Provides
    fun providePdfUtil(
        appContext: Context,
        receiptConnection: DigitalReceiptConnection
    ) = PdfUtil(appContext, receiptConnection)

}
