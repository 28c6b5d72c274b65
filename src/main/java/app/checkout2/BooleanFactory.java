/*
 * Dagger factory for the track-order-completed flag: each get reads
 * TrackOrderState.getTrackOrderCompleted() afresh, and newInstance returns it as a primitive that
 * get boxes.
 */
package app.checkout2;

import dagger.internal.Factory;

public final class BooleanFactory implements Factory<Boolean> {
  private final TrackOrderState module;

  public BooleanFactory(TrackOrderState module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return newInstance(module);
  }

  public static BooleanFactory create(TrackOrderState module) {
    return new BooleanFactory(module);
  }

  public static boolean newInstance(TrackOrderState module) {
    return module.getTrackOrderCompleted();
  }
}
