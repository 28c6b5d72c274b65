package app.injector.elveria;

import app.connectcard.ConnectCardPresenter;
import dagger.MembersInjector;

import se.ixvalor.coop.feature.elveria.ElveRiaActivity;

/**
 * Helper class for injecting fields to [ElveRiaActivity]
 */
public final class ElveRiaActivityInjector implements MembersInjector<ElveRiaActivity> {

    public static void injectActivity(ElveRiaActivity instance, ConnectCardPresenter presenter) {
        instance.presenter = presenter;
    }
}
