/*
 * Answers two capture questions from a CameraSettings view model looked up through ViewModels on
 * each call, keyed on the CaptureConfig rotation option. When no such view model is registered,
 * both methods fall back to their defaults.
 */
package app.camera;

import android.graphics.ImageFormat;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.ImageProxy;

import app.viewmodel2.CameraSettings;
import app.viewmodel2.ViewModels;

public class ImageCaptureQuirks {

    public boolean isAvailable() {
        CameraSettings viewModel = ViewModels.get(CameraSettings.class);
        if (viewModel != null) {
            return viewModel.isEnabled(CaptureConfig.OPTION_ROTATION);
        }

        // With no settings view model the feature counts as available.
        return true;
    }

    public boolean isJpegSupported(ImageProxy image) {
        CameraSettings viewModel = ViewModels.get(CameraSettings.class);
        // A disabled rotation option vetoes JPEG even when the image is JPEG; otherwise only the
        // image format decides.
        if (viewModel != null && !viewModel.isEnabled(CaptureConfig.OPTION_ROTATION)) {
            return false;
        }

        return image.getFormat() == ImageFormat.JPEG;
    }
}
