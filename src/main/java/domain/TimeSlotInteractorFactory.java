package domain;

import app.cart4.OccTimeslotRepository;
import app.cart4.TimeSlotInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeSlotInteractorFactory implements Factory<TimeSlotInteractor> {
  private final Provider<OccTimeslotRepository> occTimeslotRepositoryProvider;

  public TimeSlotInteractorFactory(Provider<OccTimeslotRepository> occTimeslotRepositoryProvider) {
    this.occTimeslotRepositoryProvider = occTimeslotRepositoryProvider;
  }

  @Override
  public TimeSlotInteractor get() {
    return newInstance(occTimeslotRepositoryProvider.get());
  }

  public static TimeSlotInteractorFactory create(Provider<OccTimeslotRepository> occTimeslotRepositoryProvider) {
    return new TimeSlotInteractorFactory(occTimeslotRepositoryProvider);
  }

  public static TimeSlotInteractor newInstance(OccTimeslotRepository occTimeslotRepository) {
    return new TimeSlotInteractor(occTimeslotRepository);
  }
}
