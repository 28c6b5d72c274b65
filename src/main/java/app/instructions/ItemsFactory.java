/*
 * Creates InstructionsPresenter objects from an InstructionsModel, a set of integer ids and an
 * ItemStore. create and the constructor only store the providers. get reads each provider once and
 * forwards the values through newInstance to the constructor, returning a new presenter each time.
 */
package app.instructions;

import app.injection.ItemStore;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ItemsFactory implements Factory<InstructionsPresenter> {
  private final Provider<InstructionsModel> itemsProvider;

  private final Provider<Set<Integer>> idsProvider;

  private final Provider<ItemStore> settingsProvider;

  public ItemsFactory(Provider<InstructionsModel> itemsProvider, Provider<Set<Integer>> idsProvider,
      Provider<ItemStore> settingsProvider) {
    this.itemsProvider = itemsProvider;
    this.idsProvider = idsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public InstructionsPresenter get() {
    // Constructor order: model, id set, ItemStore.
    return newInstance(itemsProvider.get(), idsProvider.get(), settingsProvider.get());
  }

  public static ItemsFactory create(Provider<InstructionsModel> itemsProvider,
      Provider<Set<Integer>> idsProvider, Provider<ItemStore> settingsProvider) {
    return new ItemsFactory(itemsProvider, idsProvider, settingsProvider);
  }

  /**
   * Lets a caller that already holds the three values construct the presenter without providers.
   */
  public static InstructionsPresenter newInstance(InstructionsModel items, Set<Integer> ids,
      ItemStore settings) {
    return new InstructionsPresenter(items, ids, settings);
  }
}
