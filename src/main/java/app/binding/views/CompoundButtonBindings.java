/*
 * Static helper that sets a compound button's checked state, touching the button only when the
 * state actually changes.
 */
package app.binding.views;

import android.widget.CompoundButton;

public class CompoundButtonBindings {

    public static void setCheckedIfChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (buttonView.isChecked() != isChecked) {
            buttonView.setChecked(isChecked);
        }
    }


}
