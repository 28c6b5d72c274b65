/*
 * Holds typed references to the views of one inflated layout so callers reach each widget through
 * a field instead of repeated lookups. inflate creates the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child id
 * in a fixed order, casts it or wraps it in a nested binding, and passes the results to the
 * private constructor. If any lookup returns null, bind stops and throws with the resource name of
 * the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is non-null after construction, because bind calls the constructor only once
 * every lookup has succeeded; rootView stays private and is exposed through getRoot.
 */
public final class ActivityElveRiaBinding {
    public final TextView buttonText;
    /**
     * Filled from the button_loading id; the field name follows the type rather than the id.
     */
    public final ContentLoadingProgressBar contentLoadingProgressBar;
    /**
     * Not a view but a nested binding, built by TitleDescriptionBinding.bind from the view under
     * the error id.
     */
    public final TitleDescriptionBinding errorView;
    public final TextInputEditText identityNumber;
    public final TextInputLayout identityNumberLayout;
    public final ScrollView inputForm;
    /**
     * Nested binding built by RootOnlyBinding.bind from the view under the loading id.
     */
    public final RootOnlyBinding loadingView;
    public final TextInputEditText memberId;
    public final ImageView memberIdInfoBtn;
    public final TextInputLayout memberIdLayout;
    /**
     * Kept as a plain View: bind never casts it, so the layout may use any view class for this id.
     */
    public final View membershipConnectBtn;
    private final LinearLayout rootView;
    public final ToolbarBinding toolbar;
    public final TextInputEditText zipcode;
    public final TextInputLayout zipcodeLayout;

    /**
     * Parameter order differs from field order, and neighbours share types (three
     * TextInputEditText, three TextInputLayout), so swapping two arguments in bind would still
     * compile but wire fields to the wrong widgets.
     */
    private ActivityElveRiaBinding(LinearLayout rootView, ContentLoadingProgressBar contentLoadingProgressBar,
            TextView buttonText, TitleDescriptionBinding errorView,
            TextInputEditText identityNumber, TextInputLayout identityNumberLayout,
            ScrollView inputForm, RootOnlyBinding loadingView,
            TextInputEditText memberId, ImageView memberIdInfoBtn,
            TextInputLayout memberIdLayout, View membershipConnectBtn,
            ToolbarBinding toolbar, TextInputEditText zipcode,
            TextInputLayout zipcodeLayout) {
        this.rootView = rootView;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.buttonText = buttonText;
        this.errorView = errorView;
        this.identityNumber = identityNumber;
        this.identityNumberLayout = identityNumberLayout;
        this.inputForm = inputForm;
        this.loadingView = loadingView;
        this.memberId = memberId;
        this.memberIdInfoBtn = memberIdInfoBtn;
        this.memberIdLayout = memberIdLayout;
        this.membershipConnectBtn = membershipConnectBtn;
        this.toolbar = toolbar;
        this.zipcode = zipcode;
        this.zipcodeLayout = zipcodeLayout;
    }

    /**
     * id is reassigned just before each lookup and each lookup sits inside the previous success
     * branch, so a failed check falls out of every enclosing if with id still holding the missing
     * id. Example: if button_loading and button_text are found but error is not, the message names
     * the error resource. A view found with the wrong class throws ClassCastException instead.
     */
    public static ActivityElveRiaBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.button_loading;
        // findChildViewById searches the children of rootView and returns null rather than
        // throwing when the id is absent, which is what every null check here depends on.
        View buttonLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (buttonLoadingView != null) {
            ContentLoadingProgressBar buttonLoading = (ContentLoadingProgressBar) buttonLoadingView;
            id = se.ixvalor.coop.R.id.button_text;
            View buttonTextView = ViewBindings.findChildViewById(rootView, id);
            if (buttonTextView != null) {
                TextView buttonText = (TextView) buttonTextView;
                id = se.ixvalor.coop.R.id.error;
                View errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    // Nested bindings are built as soon as their view is found, so any exception
                    // from TitleDescriptionBinding.bind surfaces before the later ids are checked.
                    TitleDescriptionBinding error = TitleDescriptionBinding.bind(errorView);
                    id = se.ixvalor.coop.R.id.identity_number;
                    View identityNumberView = ViewBindings.findChildViewById(rootView, id);
                    if (identityNumberView != null) {
                        TextInputEditText identityNumber = (TextInputEditText) identityNumberView;
                        id = se.ixvalor.coop.R.id.identity_number_layout;
                        View identityNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
                        if (identityNumberLayoutView != null) {
                            TextInputLayout identityNumberLayout2 = (TextInputLayout) identityNumberLayoutView;
                            id = se.ixvalor.coop.R.id.input_form;
                            View inputFormView = ViewBindings.findChildViewById(rootView, id);
                            if (inputFormView != null) {
                                ScrollView inputForm = (ScrollView) inputFormView;
                                id = se.ixvalor.coop.R.id.loading;
                                View loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    RootOnlyBinding loading = RootOnlyBinding.bind(loadingView);
                                    id = se.ixvalor.coop.R.id.member_id;
                                    View memberIdView = ViewBindings.findChildViewById(rootView, id);
                                    if (memberIdView != null) {
                                        TextInputEditText memberId = (TextInputEditText) memberIdView;
                                        id = se.ixvalor.coop.R.id.member_id_info_btn;
                                        View memberIdInfoBtnView = ViewBindings.findChildViewById(rootView, id);
                                        if (memberIdInfoBtnView != null) {
                                            ImageView memberIdInfoBtn = (ImageView) memberIdInfoBtnView;
                                            id = se.ixvalor.coop.R.id.member_id_layout;
                                            View memberIdLayoutView = ViewBindings.findChildViewById(rootView, id);
                                            if (memberIdLayoutView != null) {
                                                TextInputLayout memberIdLayout2 = (TextInputLayout) memberIdLayoutView;
                                                id = se.ixvalor.coop.R.id.membership_connect_btn;
                                                View membershipConnectBtnView = ViewBindings.findChildViewById(rootView, id);
                                                if (membershipConnectBtnView != null) {
                                                    View membershipConnectBtn = membershipConnectBtnView;
                                                    id = se.ixvalor.coop.R.id.toolbar;
                                                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarView != null) {
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                        id = se.ixvalor.coop.R.id.zipcode;
                                                        View zipcodeView = ViewBindings.findChildViewById(rootView, id);
                                                        if (zipcodeView != null) {
                                                            TextInputEditText zipcode = (TextInputEditText) zipcodeView;
                                                            id = se.ixvalor.coop.R.id.zipcode_layout;
                                                            View zipcodeLayoutView = ViewBindings.findChildViewById(rootView, id);
                                                            if (zipcodeLayoutView != null) {
                                                                // The root is cast only here, after every child
                                                                // lookup has passed, so a root that is not a
                                                                // LinearLayout throws ClassCastException rather than
                                                                // the missing-view error; zipcode_layout, the last
                                                                // lookup, is cast inline.
                                                                return new ActivityElveRiaBinding((LinearLayout) rootView, buttonLoading, buttonText,
                                                                        error, identityNumber, identityNumberLayout2,
                                                                        inputForm, loading, memberId,
                                                                        memberIdInfoBtn, memberIdLayout2, membershipConnectBtn,
                                                                        toolbar, zipcode, (TextInputLayout) zipcodeLayoutView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        // Reached only by falling through a failed null check, since every success path returns
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent the inflated root gets no layout params from a container.
     */
    public static ActivityElveRiaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static ActivityElveRiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passing false makes inflate return the layout root itself; with true it would
        // return parent, and bind would then search and cast the wrong view.
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.activity_connect_medmera, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
