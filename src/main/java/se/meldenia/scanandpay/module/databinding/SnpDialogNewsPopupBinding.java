/*
 * Holds the typed views of the news popup dialog, a controller variable and static factories for
 * the layout snp_dialog_news_popup. A concrete subclass passes the eight views into the protected
 * constructor, which stores them in final fields. The subclass also implements setController, and
 * getController returns mController. The short inflate and bind overloads fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding's inflateInternal or bind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment;

public abstract class SnpDialogNewsPopupBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideLineEnd;
    @NonNull
    public final Guideline guideLineStart;
    @NonNull
    public final MaterialButton newsDialogButton;
    @NonNull
    public final ImageButton newsDialogClose;
    @NonNull
    public final TextView newsDialogDescription;
    @NonNull
    public final ImageView newsDialogImage;
    @NonNull
    public final TextView newsDialogSubtitle;
    @NonNull
    public final TextView newsDialogTitle;
    /**
     * Null until a controller is set; getController returns it as is.
     */
    protected NewsPopupDialogFragment mController;
    protected SnpDialogNewsPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideLineEnd, Guideline guideLineStart, MaterialButton newsDialogButton,
        ImageButton newsDialogClose, TextView newsDialogDescription, ImageView newsDialogImage,
        TextView newsDialogSubtitle, TextView newsDialogTitle) {
        // The base class receives the root and the count of observable local fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLineEnd = guideLineEnd;
        this.guideLineStart = guideLineStart;
        this.newsDialogButton = newsDialogButton;
        this.newsDialogClose = newsDialogClose;
        this.newsDialogDescription = newsDialogDescription;
        this.newsDialogImage = newsDialogImage;
        this.newsDialogSubtitle = newsDialogSubtitle;
        this.newsDialogTitle = newsDialogTitle;
    }
    public abstract void setController(@Nullable NewsPopupDialogFragment controller);
    @Nullable
    public NewsPopupDialogFragment getController() {
        return mController;
    }
    @NonNull
    public static SnpDialogNewsPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogNewsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the detached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogNewsPopupBinding bind(@NonNull View view) {
        // Resolves the binding for a view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpDialogNewsPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<SnpDialogNewsPopupBinding>inflateInternal(inflater, R.layout.snp_dialog_news_popup, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpDialogNewsPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SnpDialogNewsPopupBinding>inflateInternal(inflater, R.layout.snp_dialog_news_popup, null, false, component);
    }

    @Deprecated
    public static SnpDialogNewsPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup is cast to this type.
        return (SnpDialogNewsPopupBinding)bind(component, view, R.layout.snp_dialog_news_popup);
    }
}
