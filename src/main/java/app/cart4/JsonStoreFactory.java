/*
 * Builds a ShoppingListProductRepository from an Android Context, a Moshi instance and a
 * ShoppingListRepository, resolving all three on each get() call. The single-type import of
 * app.repository.ShoppingListRepository takes precedence over the same-named type in this package,
 * so httpProvider carries the app.repository type.
 */
package app.cart4;

import android.content.Context;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import app.repository.ShoppingListRepository;
import javax.inject.Provider;

public final class JsonStoreFactory implements Factory<ShoppingListProductRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<ShoppingListRepository> httpProvider;
    private final Provider<Moshi> moshiProvider;

    public JsonStoreFactory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider, Provider<ShoppingListRepository> httpProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
        this.httpProvider = httpProvider;
    }

    public static JsonStoreFactory create(Provider<Context> contextProvider, Provider<Moshi> moshiProvider, Provider<ShoppingListRepository> httpProvider) {
        return new JsonStoreFactory(contextProvider, moshiProvider, httpProvider);
    }

    public static ShoppingListProductRepository newInstance(Context contextProvider, Moshi moshiProvider, ShoppingListRepository httpProvider) {
        return new ShoppingListProductRepository(contextProvider, moshiProvider, httpProvider);
    }

    @Override // javax.inject.Provider
    public ShoppingListProductRepository get() {
        // Arguments are evaluated left to right: the Context first, then Moshi, then the list
        // repository.
        return newInstance(this.contextProvider.get(), this.moshiProvider.get(), this.httpProvider.get());
    }
}
