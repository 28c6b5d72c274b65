/*
 * Binds the activity_hd_web layout, whose ConstraintLayout root holds a Lottie animation view and
 * a WebView. inflate builds the hierarchy and bind resolves the two children, throwing a
 * NullPointerException that names whichever one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class HdWebBinding {
    public final LottieAnimationView giftAnimView;
    private final ConstraintLayout rootView;
    public final WebView webView;

    private HdWebBinding(ConstraintLayout rootView, LottieAnimationView giftAnimView, WebView webView) {
        this.rootView = rootView;
        this.giftAnimView = giftAnimView;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Overload for a root with no parent: nothing is attached, and no layout parameters come from
     * a container.
     */
    public static HdWebBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HdWebBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_hd_web, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the animation view first and the WebView second, so if both are absent the message
     * names gift_anim_view. Each branch keeps its own id variable for building the message.
     */
    public static HdWebBinding bind(View view) {
        String resourceName;
        int giftAnimViewId = R.id.gift_anim_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, giftAnimViewId);
        if (lottieAnimationView != null) {
            int webViewId = R.id.webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, webViewId);
            if (webView != null) {
                // The root is cast to ConstraintLayout without a check.
                return new HdWebBinding((ConstraintLayout) view, lottieAnimationView, webView);
            }
            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(webViewId));
        } else {
            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(giftAnimViewId));
        }
        throw new NullPointerException(resourceName);
    }
}
