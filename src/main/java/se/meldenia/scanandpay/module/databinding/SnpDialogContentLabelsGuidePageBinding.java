/*
 * Holds the five typed views of one page of the content-labels guide and exposes static factories
 * for the layout snp_dialog_content_labels_guide_page. It declares no variables, so a binding only
 * gives access to the title, subtitle, image and two guidelines. The short inflate and bind
 * overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those
 * pass the layout id to ViewDataBinding's inflateInternal or bind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogContentLabelsGuidePageBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideLineEnd;
    @NonNull
    public final Guideline guideLineStart;
    @NonNull
    public final ImageView pageImageView;
    @NonNull
    public final TextView pageSubtitle;
    @NonNull
    public final TextView pageTitle;
    protected SnpDialogContentLabelsGuidePageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Guideline guideLineEnd, Guideline guideLineStart,
        ImageView pageImageView, TextView pageSubtitle, TextView pageTitle) {
        // Fields are assigned once here; the subclass passes views already cast from its bindings
        // array.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLineEnd = guideLineEnd;
        this.guideLineStart = guideLineStart;
        this.pageImageView = pageImageView;
        this.pageSubtitle = pageSubtitle;
        this.pageTitle = pageTitle;
    }
    @NonNull
    public static SnpDialogContentLabelsGuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and the view is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogContentLabelsGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogContentLabelsGuidePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpDialogContentLabelsGuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<SnpDialogContentLabelsGuidePageBinding>inflateInternal(inflater, R.layout.snp_dialog_content_labels_guide_page, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpDialogContentLabelsGuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached.
        return ViewDataBinding.<SnpDialogContentLabelsGuidePageBinding>inflateInternal(inflater, R.layout.snp_dialog_content_labels_guide_page, null, false, component);
    }

    @Deprecated
    public static SnpDialogContentLabelsGuidePageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind resolves the binding for this layout id and view; the result is cast to
        // this type.
        return (SnpDialogContentLabelsGuidePageBinding)bind(component, view, R.layout.snp_dialog_content_labels_guide_page);
    }
}
