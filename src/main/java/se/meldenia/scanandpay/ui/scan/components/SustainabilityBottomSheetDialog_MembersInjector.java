/*
 * Sets the remoteConfigRepository field of a SustainabilityBottomSheetDialog, following Dagger's
 * MembersInjector contract. The constructor or create stores one Provider, and injectMembers reads
 * it and assigns the result through the static injectRemoteConfigRepository helper.
 */
package se.meldenia.scanandpay.ui.scan.components;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;

import javax.inject.Provider;

public final class SustainabilityBottomSheetDialog_MembersInjector implements
        MembersInjector<SustainabilityBottomSheetDialog> {
    private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public SustainabilityBottomSheetDialog_MembersInjector(
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    public static MembersInjector<SustainabilityBottomSheetDialog> create(
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        return new SustainabilityBottomSheetDialog_MembersInjector(remoteConfigRepositoryProvider);
    }

    @Override
    public void injectMembers(SustainabilityBottomSheetDialog instance) {
        injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    }

    /**
     * A plain field assignment with no null check, which can be called directly to set the
     * dependency without a Provider. The dialog's field must be at least package-visible for this
     * to compile.
     */
    public static void injectRemoteConfigRepository(
            SustainabilityBottomSheetDialog instance, RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }
}
