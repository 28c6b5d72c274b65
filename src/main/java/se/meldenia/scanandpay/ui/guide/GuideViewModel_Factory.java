/*
 * Creates GuideViewModel objects, which need no dependencies. create returns one shared factory
 * held in a nested holder class, while get and newInstance each build a new view model.
 */
package se.meldenia.scanandpay.ui.guide;

import dagger.internal.Factory;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  @Override
  public GuideViewModel get() {
    return newInstance();
  }

  public static GuideViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GuideViewModel newInstance() {
    return new GuideViewModel();
  }

  /**
   * The JVM initializes this holder class on first access to INSTANCE, so the shared factory is
   * made lazily and only once, even under concurrent calls to create.
   */
  private static final class InstanceHolder {
    private static final GuideViewModel_Factory INSTANCE = new GuideViewModel_Factory();
  }
}
