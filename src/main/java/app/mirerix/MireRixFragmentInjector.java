/*
 * Sets a MireRixFragment's presenter field to a given MireRixContract through the static method,
 * with no null check; the MembersInjector instance method throws UnsupportedOperationException
 * instead.
 */
package app.mirerix;

import dagger.MembersInjector;

import mirerix.MireRixContract;

import se.ixvalor.coop.feature.recipesnavigation.mirerix.MireRixFragment;

public final class MireRixFragmentInjector implements MembersInjector<MireRixFragment> {
    public static void injectCommentsDelegate(MireRixFragment instance,
            MireRixContract commentsDelegate) {
        instance.presenter = commentsDelegate;
    }

    // Injection only goes through the static method above.
    @Override
    public void injectMembers(MireRixFragment instance) {
        throw new UnsupportedOperationException();
    }
}
