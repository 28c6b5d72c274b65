/*
 * Builds a TimeSlotInteractor around a single OccTimeslotRepository, requested from the provider
 * on every get() call and passed through newInstance to the constructor.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextHolderFactory implements Factory<TimeSlotInteractor> {
    private final Provider<OccTimeslotRepository> provider;

    public ContextHolderFactory(Provider<OccTimeslotRepository> provider) {
        this.provider = provider;
    }

    public static ContextHolderFactory create(Provider<OccTimeslotRepository> provider) {
        return new ContextHolderFactory(provider);
    }

    /**
     * Lets a caller supply the repository directly without a provider.
     */
    public static TimeSlotInteractor newInstance(OccTimeslotRepository provider) {
        return new TimeSlotInteractor(provider);
    }

    @Override // javax.inject.Provider
    public TimeSlotInteractor get() {
        return newInstance(this.provider.get());
    }
}
