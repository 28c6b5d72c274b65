package app.pickup;

import dagger.internal.Factory;
import ixnonia.EmptyIxnoNiaModel;
import ixnonia.IxnoNiaModel;

/**
 * Factory for the sign-in screen's model (LoginComponent); the model holds nothing, so each get()
 * returns a new empty one.
 */
public final class IxnoNiaModelFactory implements Factory<IxnoNiaModel> {
  public static IxnoNiaModelFactory create() {
    return new IxnoNiaModelFactory();
  }

  public static IxnoNiaModel newInstance() {
    return new EmptyIxnoNiaModel();
  }

  @Override
  public IxnoNiaModel get() {
    return newInstance();
  }
}
