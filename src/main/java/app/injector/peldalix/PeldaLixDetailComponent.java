package app.injector.peldalix;

import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment;

/**
 * The partner offer detail screen's component: injects the fragment's presenter.
 */
public interface PeldaLixDetailComponent {
    void inject(PeldaLixDetailFragment fragment);
}
