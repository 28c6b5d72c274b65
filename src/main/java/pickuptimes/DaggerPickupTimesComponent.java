/*
 * Adapts the fragment's Dagger-style builder calls to OffersComponentFactory. The Builder forwards
 * the AppComponent to a factory builder, build wraps the resulting PickupTimesComponent, and
 * inject passes the fragment to that component's accept. build uses whatever the factory builder
 * holds at that moment, so dependencies has to come first for the AppComponent to reach the graph.
 */
package pickuptimes;

import app.delivery2.PickupTimesFragment;
import app.di.AppComponent;
import app.injector.offers.OffersComponentFactory;
import app.injector.offers.PickupTimesComponent;

/**
 * Dagger component of the pickup times screen under the name its fragment builds: the graph itself
 * (PickupTimeSlotsPresenter over DefaultStoreSelectionProvider) is OffersComponentFactory's.
 */
public final class DaggerPickupTimesComponent {
  private DaggerPickupTimesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Created once per Builder, so every build call on the same Builder reads this one factory
     * builder.
     */
    private final OffersComponentFactory.OffersComponentBuilder builder = OffersComponentFactory.builder();

    private Builder() {
    }

    public Builder dependencies(AppComponent appComponent) {
      builder.setComponent(appComponent);
      return this;
    }

    public PickupTimesComponentImpl build() {
      return new PickupTimesComponentImpl(builder.build());
    }
  }

  public static final class PickupTimesComponentImpl {
    private final PickupTimesComponent component;

    private PickupTimesComponentImpl(PickupTimesComponent component) {
      this.component = component;
    }

    public void inject(PickupTimesFragment fragment) {
      // Injection is delegated entirely to the wrapped component; this wrapper holds no bindings
      // of its own.
      component.accept(fragment);
    }
  }
}
