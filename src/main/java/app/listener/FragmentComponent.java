/*
 * Wires the create-account form to its presenter factory and hands that factory's product to the
 * fragment on inject(). The parent's login, event and environment getters feed ComponentFactory
 * through lambdas. Its output becomes the model provider that ViewModelFactory draws on. The
 * component can only be built through Builder, and setParent() must come before build().
 */
package app.listener;

import app.createuser.CreateUserFragment;
import app.createuser.ReferenceMembersInjector;
import app.di.AppComponent;
import app.factories.ComponentFactory;
import app.factories.CreateUserModel;
import app.factories.ViewModelFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The create-account form's component: a CreateUserPresenter over a CreateUserModelImpl built from
 * the application component. Only the application component is required; build() fails without it.
 */
public final class FragmentComponent {
  private final Provider<CreateUserModel> modelProvider;

  private final ViewModelFactory presenterFactory;

  private FragmentComponent(final AppComponent parent) {
    // Each lambda calls its parent getter only when ComponentFactory invokes it, and throws
    // NullPointerException if that getter returns null.
    ComponentFactory modelFactory = ComponentFactory.create(
        () -> Preconditions.checkNotNullFromComponent(parent.getLoginManager()),
        () -> Preconditions.checkNotNullFromComponent(parent.getDynamicYieldEvents()),
        () -> Preconditions.checkNotNullFromComponent(parent.getEnvironmentProvider()));
    this.modelProvider = modelFactory::get;
    this.presenterFactory = ViewModelFactory.create(modelProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent parent;

    private Builder() {
    }

    public Builder setParent(AppComponent parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new FragmentComponent(parent);
    }
  }

  public void inject(CreateUserFragment fragment) {
    // presenterFactory.get() runs on every inject, so a second fragment asks the factory again.
    ReferenceMembersInjector.injectField(fragment, presenterFactory.get());
  }
}
