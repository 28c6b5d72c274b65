/*
 * Exposes Glide's static API under one class whose with overloads return GlideRequests instead of
 * Glide's base request manager. Callers get the app's typed request builder without casting. Every
 * method delegates straight to the matching Glide static method, so the Glide singleton and its
 * setup rules stay in Glide. The private constructor stops anyone from creating an instance.
 */
package se.meldenia.scanandpay.util.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to {@link Glide} and return {@link GlideRequests}.
 */
public final class GlideApp {

    private GlideApp() { }

    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    public static void init(Context context, GlideBuilder builder) {
        Glide.init(context, builder);
    }

    public static GlideRequests with(Context context) {
        // The cast works only when Glide returns a GlideRequests instance. Otherwise this and
        // every other with overload throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * Forwards to Glide.tearDown, which clears the Glide singleton. Later calls to get or with set
     * Glide up again.
     */
    public static void tearDown() {
        Glide.tearDown();
    }
}
