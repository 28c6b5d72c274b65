/*
 * Holds, from class load on, the entries the registry reported enabled, and looks one up by class.
 */
package app.viewmodel3;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

public class ViewModelLocator {
    private static final Quirks viewModelFactory = new Quirks(ViewModelRegistry.listFactories());


    public static <T extends Quirk> T get(Class<T> modelClass) {
        return viewModelFactory.get(modelClass);
    }

}
