/*
 * Supplies StoreInformationRepository instances to Dagger by combining a StoreInformationDao, a
 * WelcomePopupVersionDao and a FirebaseFirestore handle, each taken from its own provider. The
 * constructor and create() only keep the three providers, and every get() resolves each of them
 * once and builds a new repository from the results. Whether the daos or the database object are
 * shared across repositories is therefore decided by the providers passed in, not by this class.
 * newInstance lets callers that already hold all three objects build a repository directly.
 */
package se.meldenia.scanandpay.store.common.data.repository.store;

import dagger.internal.Factory;

import com.google.firebase.firestore.FirebaseFirestore;

import se.meldenia.scanandpay.store.common.data.persistence.StoreInformationDao;
import se.meldenia.scanandpay.store.common.data.persistence.WelcomePopupVersionDao;

import javax.inject.Provider;

/**
 * A creation functor for {@link StoreInformationRepository}.
 */
@SuppressWarnings("all")
public final class StoreInformationRepository_Factory implements Factory<StoreInformationRepository> {
    private final Provider<StoreInformationDao> storeDaoProvider;

    /**
     * Supplies the repository's second constructor argument, which is typed as the popup version
     * dao.
     */
    private final Provider<WelcomePopupVersionDao> welcomeDialogVersionDaoProvider;

    private final Provider<FirebaseFirestore> dbProvider;

    /**
     * Creates a new creation functor for {@link StoreInformationRepository}.
     */
    public StoreInformationRepository_Factory(Provider<StoreInformationDao> storeDaoProvider,
            Provider<WelcomePopupVersionDao> welcomeDialogVersionDaoProvider,
            Provider<FirebaseFirestore> dbProvider) {
        this.storeDaoProvider = storeDaoProvider;
        this.welcomeDialogVersionDaoProvider = welcomeDialogVersionDaoProvider;
        this.dbProvider = dbProvider;
    }

    @Override
    public StoreInformationRepository get() {
        // Providers are resolved in argument order: store dao, then version dao, then database,
        // and a throwing provider stops the later ones from being asked.
        return newInstance(storeDaoProvider.get(), welcomeDialogVersionDaoProvider.get(), dbProvider.get());
    }

    /**
     * Returns a creation functor for {@link StoreInformationRepository}.
     */
    public static StoreInformationRepository_Factory create(
            Provider<StoreInformationDao> storeDaoProvider,
            Provider<WelcomePopupVersionDao> welcomeDialogVersionDaoProvider,
            Provider<FirebaseFirestore> dbProvider) {
        return new StoreInformationRepository_Factory(storeDaoProvider, welcomeDialogVersionDaoProvider, dbProvider);
    }

    /**
     * Invokes the constructor used to create instances of {@link StoreInformationRepository}.
     */
    public static StoreInformationRepository newInstance(StoreInformationDao storeDao,
            WelcomePopupVersionDao welcomeDialogVersionDao, FirebaseFirestore db) {
        // The parameter order is fixed by the StoreInformationRepository constructor, so the dao
        // and db arguments must stay in this sequence.
        return new StoreInformationRepository(storeDao, welcomeDialogVersionDao, db);
    }
}
