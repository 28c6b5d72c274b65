package app.viewmodel3;

import androidx.camera.core.impl.Quirk;

import java.util.ArrayList;
import java.util.List;

/**
 * Enabled state is checked only when listFactories runs; later changes are not reflected in an
 * already built list.
 */
public class ViewModelRegistry {

    // Collects only the entries whose static check reports them as applicable.
    static List<Quirk> listFactories(){
        List<Quirk> listFactories = new ArrayList<>();

        if (ViewModelOne.isEnabled()){
            listFactories.add(new ViewModelOne());
        }

        if (ViewModelTwo.isEnabled()){
            listFactories.add(new ViewModelTwo());
        }

        // May be empty when neither check passes.
        return listFactories;
    }
}
