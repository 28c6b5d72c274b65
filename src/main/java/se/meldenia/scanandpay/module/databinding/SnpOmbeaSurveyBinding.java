/*
 * Gives typed access to the views of the post-checkout rating card, namely five tappable images,
 * their container, the card, its inner layout and a title. It also declares two bindable
 * variables, a CheckoutCompletedFragment controller and a CheckoutCompletedViewModel. A subclass
 * supplies the setters and the view lookups. The static bind and inflate overloads all reach the
 * base-class bind or inflateInternal with this layout's resource id, and use DataBindingUtil's
 * default component when none is given.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;

public abstract class SnpOmbeaSurveyBinding extends ViewDataBinding {

    /**
     * Holds the controller that receives rating clicks; it can be null until setController is
     * called.
     */
    @Bindable
    protected CheckoutCompletedFragment mController;
    /**
     * Holds the view model that supplies the title text; it can be null until setViewModel is
     * called.
     */
    @Bindable
    protected CheckoutCompletedViewModel mViewModel;
    /**
     * ombea1 to ombea5 are the five tappable images; the subclass links each one to a rating from
     * 1 to 5 in the same order.
     */
    @NonNull
    public final ImageView ombea1;
    @NonNull
    public final ImageView ombea2;
    @NonNull
    public final ImageView ombea3;
    @NonNull
    public final ImageView ombea4;
    @NonNull
    public final ImageView ombea5;
    @NonNull
    public final LinearLayout ombeaContainer;
    /**
     * In this layout's concrete binding, this card is the root view of the layout.
     */
    @NonNull
    public final MaterialCardView ombeaSurvey;
    @NonNull
    public final ConstraintLayout ombeaSurveyLayout;
    @NonNull
    public final TextView ombeaTitle;

    /**
     * The views arrive already found by the subclass, so these final fields are fixed for the
     * binding's lifetime.
     */
    protected SnpOmbeaSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ombea1, ImageView ombea2, ImageView ombea3, ImageView ombea4, ImageView ombea5, LinearLayout ombeaContainer, MaterialCardView ombeaSurvey, ConstraintLayout ombeaSurveyLayout, TextView ombeaTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ombea1 = ombea1;
        this.ombea2 = ombea2;
        this.ombea3 = ombea3;
        this.ombea4 = ombea4;
        this.ombea5 = ombea5;
        this.ombeaContainer = ombeaContainer;
        this.ombeaSurvey = ombeaSurvey;
        this.ombeaSurveyLayout = ombeaSurveyLayout;
        this.ombeaTitle = ombeaTitle;
    }

    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static SnpOmbeaSurveyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpOmbeaSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CheckoutCompletedFragment getController() {
        return this.mController;
    }

    @Nullable
    public CheckoutCompletedViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static SnpOmbeaSurveyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view is the root of snp_ombea_survey, because the base
        // class chooses the binding class from that layout id.
        return (SnpOmbeaSurveyBinding) bind(component, view, R.layout.snp_ombea_survey);
    }

    @NonNull
    public static SnpOmbeaSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach, so the caller must add the root to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpOmbeaSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the new tree is added to root during this
        // call.
        return (SnpOmbeaSurveyBinding) inflateInternal(inflater, R.layout.snp_ombea_survey, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpOmbeaSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpOmbeaSurveyBinding) inflateInternal(inflater, R.layout.snp_ombea_survey, null, false, component);
    }

    /**
     * The subclass sets the dirty bit and requests a rebind here so that clicks reach the new
     * controller.
     */
    public abstract void setController(@Nullable CheckoutCompletedFragment fragment);

    /**
     * The subclass moves its LiveData observer to the new view model's prompt.
     */
    public abstract void setViewModel(@Nullable CheckoutCompletedViewModel completedViewModel);
}
