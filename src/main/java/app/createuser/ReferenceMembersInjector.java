/*
 * Sets a CreateUserFragment's presenter field to the given CreateUserView during member injection.
 */
package app.createuser;

import app.factories.CreateUserView;

import dagger.MembersInjector;

public final class ReferenceMembersInjector {
  public static void injectField(CreateUserFragment instance,
      CreateUserView field) {
    instance.presenter = field;
  }
}
