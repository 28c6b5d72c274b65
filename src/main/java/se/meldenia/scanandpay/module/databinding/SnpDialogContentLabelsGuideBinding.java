/*
 * Holds the typed views of the content-labels guide dialog and its controller variable, and offers
 * static factories that inflate or bind the layout snp_dialog_content_labels_guide. The three
 * plain overloads fill in DataBindingUtil.getDefaultComponent() and pass through to the deprecated
 * overloads that take an explicit component. Those overloads call ViewDataBinding's
 * inflateInternal or bind with the layout id. The concrete subclass supplies setController and
 * passes the views into the protected constructor, where the final fields are set once.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager;
import se.meldenia.scanandpay.ui.guide.contentlabels.ContentLabelsGuideFragmentDialog;

public abstract class SnpDialogContentLabelsGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView guideCloseButton;
    @NonNull
    public final TextView guideHeader;
    @NonNull
    public final PageIndicatorView guidePageIndicator;
    @NonNull
    public final WrapContentHeightViewPager guideViewPager;
    /**
     * Written by the subclass's setController; the close-button click handler reads it at click
     * time, so it may be null until a controller is set.
     */
    protected ContentLabelsGuideFragmentDialog mController;
    protected SnpDialogContentLabelsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView guideCloseButton, TextView guideHeader, PageIndicatorView guidePageIndicator,
        WrapContentHeightViewPager guideViewPager) {
        // The local field count tells the base class how many observable fields the binding
        // tracks; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideCloseButton = guideCloseButton;
        this.guideHeader = guideHeader;
        this.guidePageIndicator = guidePageIndicator;
        this.guideViewPager = guideViewPager;
    }
    public abstract void setController(@Nullable ContentLabelsGuideFragmentDialog controller);
    @Nullable
    public ContentLabelsGuideFragmentDialog getController() {
        return mController;
    }
    @NonNull
    public static SnpDialogContentLabelsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogContentLabelsGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogContentLabelsGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpDialogContentLabelsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // The layout id fixes which XML is inflated, and the result is typed as this binding.
        return ViewDataBinding.<SnpDialogContentLabelsGuideBinding>inflateInternal(inflater, R.layout.snp_dialog_content_labels_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpDialogContentLabelsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached and without parent
        // layout params.
        return ViewDataBinding.<SnpDialogContentLabelsGuideBinding>inflateInternal(inflater, R.layout.snp_dialog_content_labels_guide, null, false, component);
    }

    @Deprecated
    public static SnpDialogContentLabelsGuideBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind resolves the binding of view for this layout id; the result is cast to
        // this type.
        return (SnpDialogContentLabelsGuideBinding)bind(component, view, R.layout.snp_dialog_content_labels_guide);
    }
}
