package app.camera;

import android.graphics.ImageFormat;

import androidx.camera.core.impl.c_2;
import androidx.camera.core.j1_2;

import app.viewmodel2.CameraSettings;
import app.viewmodel2.ViewModels;

public class ImageCaptureQuirks {

    /**
     * Reports available when no CameraSettings view model is registered; otherwise defers to its
     * flag.
     */
    public boolean isAvailable() {
        CameraSettings viewModel = ViewModels.get(CameraSettings.class);
        if (viewModel != null) {
            return viewModel.isEnabled(c_2.h);
        }

        return true;
    }

    /**
     * A disabled setting wins over the image format; otherwise only JPEG images qualify.
     */
    public boolean isJpegSupported(j1_2 image) {
        CameraSettings viewModel = ViewModels.get(CameraSettings.class);
        if (viewModel != null && !viewModel.isEnabled(c_2.h)) {
            return false;
        }

        return image.getFormat() == ImageFormat.JPEG;
    }
}
