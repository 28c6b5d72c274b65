/*
 * Builds a small component that injects only a FirebaseTracker into TimeSlotAlertFragment. The
 * builder needs an AppComponent, checked for null when set and again in build(); the component
 * keeps it, and each inject() reads the tracker from it and hands it to SessionMembersInjector.
 */
package app.session;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class SessionComponentFactory {
  public static SessionBuilder builder() {
    return new SessionBuilder();
  }

  public static final class SessionBuilder {
    private AppComponent appComponent;

    /**
     * The private constructor keeps creation inside SessionComponentFactory, through builder().
     */
    private SessionBuilder() {
    }

    public SessionBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TimeSlotAlertComponent build() {
      // Throws IllegalStateException if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SessionComponent(appComponent);
    }
  }

  private static final class SessionComponent implements TimeSlotAlertComponent {
    private final SessionComponent component = this;

    private final AppComponent appComponent;

    private SessionComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TimeSlotAlertFragment fragment) {
      injectSessionField(fragment);
    }

    private TimeSlotAlertFragment injectSessionField(TimeSlotAlertFragment instance) {
      SessionMembersInjector.injectDependency(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      return instance;
    }
  }
}
