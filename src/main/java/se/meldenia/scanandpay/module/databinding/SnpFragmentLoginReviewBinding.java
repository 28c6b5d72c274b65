/*
 * Declares the abstract binding for the snp_fragment_login_review layout. It keeps final
 * references to thirteen views, including the username and password fields, the login and back
 * buttons and three circle images, plus the LoginReviewFragment controller that a subclass
 * supplies through setController. Its static factories inflate or bind
 * R.layout.snp_fragment_login_review; the overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment;

public abstract class SnpFragmentLoginReviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView endCircle;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ImageView middleCircle;
    @NonNull
    public final Guideline middleV;
    @NonNull
    public final ImageView reviewBackButton;
    @NonNull
    public final MaterialButton reviewLoginBtn;
    @NonNull
    public final TextView reviewLoginTitle;
    @NonNull
    public final TextInputEditText reviewPasswordInput;
    /**
     * The TextInputLayout wraps reviewPasswordInput, and the same pairing holds for the username
     * fields.
     */
    @NonNull
    public final TextInputLayout reviewPasswordLayout;
    @NonNull
    public final TextInputEditText reviewUsernameInput;
    @NonNull
    public final TextInputLayout reviewUsernameLayout;
    /**
     * A ConstraintLayout Group passes its visibility to the views it references, so one call shows
     * or hides the waiting animation.
     */
    @NonNull
    public final Group reviewWaitingAnimationGroup;
    @NonNull
    public final ImageView startCircle;

    /**
     * Set only through the subclass's setController; getController returns it as it is, possibly
     * null.
     */
    protected LoginReviewFragment mController;

    /**
     * Arguments are stored in the order given, and endCircle, middleCircle and startCircle share
     * the ImageView type, so swapping them would compile and still put images in the wrong fields.
     */
    protected SnpFragmentLoginReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView endCircle, ConstraintLayout main, ImageView middleCircle, Guideline middleV,
        ImageView reviewBackButton, MaterialButton reviewLoginBtn, TextView reviewLoginTitle,
        TextInputEditText reviewPasswordInput, TextInputLayout reviewPasswordLayout,
        TextInputEditText reviewUsernameInput, TextInputLayout reviewUsernameLayout,
        Group reviewWaitingAnimationGroup, ImageView startCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endCircle = endCircle;
        this.main = main;
        this.middleCircle = middleCircle;
        this.middleV = middleV;
        this.reviewBackButton = reviewBackButton;
        this.reviewLoginBtn = reviewLoginBtn;
        this.reviewLoginTitle = reviewLoginTitle;
        this.reviewPasswordInput = reviewPasswordInput;
        this.reviewPasswordLayout = reviewPasswordLayout;
        this.reviewUsernameInput = reviewUsernameInput;
        this.reviewUsernameLayout = reviewUsernameLayout;
        this.reviewWaitingAnimationGroup = reviewWaitingAnimationGroup;
        this.startCircle = startCircle;
    }

    public abstract void setController(@Nullable LoginReviewFragment Controller);

    @Nullable
    public LoginReviewFragment getController() {
        return mController;
    }

    /**
     * The parent is used for layout parameters; attachToRoot decides whether the inflated view is
     * added to it.
     */
    @NonNull
    public static SnpFragmentLoginReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpFragmentLoginReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SnpFragmentLoginReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or at the two-argument deprecated overload, both naming the
        // same layout resource.
        return ViewDataBinding.<SnpFragmentLoginReviewBinding>inflateInternal(inflater, R.layout.snp_fragment_login_review, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SnpFragmentLoginReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SnpFragmentLoginReviewBinding>inflateInternal(inflater, R.layout.snp_fragment_login_review, null, false, bindingComponent);
    }

    /**
     * view must be the root of an inflated snp_fragment_login_review layout for the cast to this
     * type to hold.
     */
    public static SnpFragmentLoginReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpFragmentLoginReviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SnpFragmentLoginReviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.snp_fragment_login_review);
    }
}
