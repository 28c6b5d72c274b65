/*
 * Reorders a list of deferrable surfaces in place by rank, putting Preview-backed surfaces first
 * and encoder-backed ones last. This happens only when a DefaultViewModel was registered with
 * ViewModels at the moment the sorter was constructed.
 */
package app.camera;

import android.media.MediaCodec;

import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.Preview;

import java.util.Collections;
import java.util.List;

import app.viewmodel2.DefaultViewModel;
import app.viewmodel2.ViewModels;

public class SurfaceSorter {
    /**
     * Read once per instance, so a view model registered after construction does not turn sorting
     * on for this sorter.
     */
    private final boolean enabled = ViewModels.get(DefaultViewModel.class) != null;

    public void sortSurfaces(List<DeferrableSurface> surfaces) {
        if (!enabled) {
            return;
        }

        // Collections.sort is stable, so equal ranks keep their order; for example, [VideoCapture,
        // other, Preview] becomes [Preview, other, VideoCapture].
        Collections.sort(surfaces, (a, b) -> compareSurfaces(a, b));
    }

    private int compareSurfaces(DeferrableSurface surface1, DeferrableSurface surface2) {
        // Ranks lie in 0 to 2, so the difference stays within -2 to 2 and cannot overflow.
        return getSurfaceRank(surface1) - getSurfaceRank(surface2);
    }

    // Lower ranks sort first; encoder-backed surfaces go last.
    private int getSurfaceRank(DeferrableSurface surface) {
        // MediaCodec or VideoCapture surfaces rank 2, Preview ranks 0 and everything else 1.
        if (surface.getContainerClass() == MediaCodec.class || surface.getContainerClass() == VideoCapture.class) {
            return 2;
        }

        if (surface.getContainerClass() == Preview.class) {
            return 0;
        }

        return 1;
    }
}
