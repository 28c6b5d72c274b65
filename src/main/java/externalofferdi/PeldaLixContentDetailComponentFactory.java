/*
 * Builder collects the application, the partner offer and the shopping list id, checks that all
 * three are set, and passes the application's component to ComponentImpl. ComponentImpl wraps the
 * presenter's construction in DoubleCheck, so the first inject() creates the presenter and later
 * calls on the same component reuse it.
 */
package externalofferdi;

import app.cart4.ShoppingListRepository;
import app.di.AppComponent;
import app.peldalix.PeldaLixPresenter;
import app.shoppinglist.injection.ShoppingListPeldaLixFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import se.ixvalor.coop.CoopApplication;
import se.ixvalor.coop.feature.shoppinglist.shoppinglistexternaloffercontentdetail.ShoppingListPeldaLixContentDetailFragment;
import se.ixvalor.data.offers.PeldaLixContent;

/**
 * The component of a shopping list's partner offer detail: built from the application's
 * component, the offer and the list's id; injects the fragment's presenter (one per component).
 */
public final class PeldaLixContentDetailComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  public interface PeldaLixContentDetailComponent {
    void inject(ShoppingListPeldaLixContentDetailFragment fragment);
  }

  public static final class Builder {
    private CoopApplication coopApplication;

    private PeldaLixContent peldaLixContent;

    /**
     * The id is boxed so that an unset id stays null and build() can detect it. The int setter
     * itself can never pass null.
     */
    private Integer shoppingListId;

    private Builder() {
    }

    public Builder coopApplication(CoopApplication coopApplication) {
      this.coopApplication = Preconditions.checkNotNull(coopApplication);
      return this;
    }

    public Builder peldaLixContent(PeldaLixContent peldaLixContent) {
      this.peldaLixContent = Preconditions.checkNotNull(peldaLixContent);
      return this;
    }

    public Builder shoppingListId(int shoppingListId) {
      this.shoppingListId = shoppingListId;
      return this;
    }

    /**
     * The returned component keeps no reference to the builder, so the builder's values are copied
     * into the component at this point.
     */
    public PeldaLixContentDetailComponent build() {
      Preconditions.checkBuilderRequirement(coopApplication, CoopApplication.class);
      Preconditions.checkBuilderRequirement(peldaLixContent, PeldaLixContent.class);
      Preconditions.checkBuilderRequirement(shoppingListId, Integer.class);
      // coopApplication.component is read once here. The AppComponent it yields is used only
      // later, when the presenter is first created.
      return new ComponentImpl(coopApplication.component, peldaLixContent, shoppingListId);
    }
  }

  private static final class ComponentImpl implements PeldaLixContentDetailComponent {
    private final Provider<PeldaLixPresenter> presenterProvider;

    private ComponentImpl(AppComponent appComponent, PeldaLixContent content, int shoppingListId) {
      // The shopping list repository is taken from the AppComponent only when the presenter is
      // first created, and a null from that getter throws.
      dagger.internal.Provider<PeldaLixPresenter> factory = () -> new PeldaLixPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getShoppingListRepository()), content, shoppingListId);
      // DoubleCheck runs the factory at most once and returns the cached presenter afterwards,
      // with thread-safe locking around the first call.
      this.presenterProvider = DoubleCheck.provider(factory);
    }

    @Override
    public void inject(ShoppingListPeldaLixContentDetailFragment fragment) {
      // Every fragment injected by this component receives the same presenter instance.
      ShoppingListPeldaLixFragment_MembersInjector.injectPresenter(fragment, presenterProvider.get());
    }
  }
}
