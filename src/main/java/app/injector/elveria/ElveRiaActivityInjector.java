/*
 * Writes a caller-supplied ConnectCardPresenter into an ElveRiaActivity's presenter field; nothing
 * is stored here, so the caller chooses the instance.
 */
package app.injector.elveria;

import app.connectcard.ConnectCardPresenter;

import se.ixvalor.coop.feature.elveria.ElveRiaActivity;

/**
 * Helper class for injecting fields to [ElveRiaActivity]
 */
public final class ElveRiaActivityInjector {

    public static void injectActivity(ElveRiaActivity instance, ConnectCardPresenter presenter) {
        instance.presenter = presenter;
    }
}
