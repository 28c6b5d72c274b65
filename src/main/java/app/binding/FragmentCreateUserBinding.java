/*
 * Builds a typed holder for the fragment_create_user layout, whose root is a NestedScrollView,
 * with twenty typed fields. These cover text inputs with their wrapping layouts, two cards, image
 * views, a Compose host, a loading indicator and a constraint Group. inflate builds the tree,
 * optionally attaches it to a parent and passes it to bind. bind resolves nineteen children by id
 * in a fixed order, from account_type to terms_text, and throws a NullPointerException naming the
 * first one missing. The scrollView field is the root itself, so the private constructor only ever
 * receives views that were all found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;

/**
 * Holds the views of the fragment_create_user layout.
 */
public final class FragmentCreateUserBinding {
  /**
   * The view passed to bind, cast to NestedScrollView. The scrollView field holds the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final ImageView clearPassword;

  @NonNull
  public final ImageView clearUsername;

  @NonNull
  public final CardView companyUserCard;

  @NonNull
  public final TextView companyUserTextView;

  /**
   * A ComposeView shows nothing until the caller gives it content with setContent.
   */
  @NonNull
  public final ComposeView createInWeb;

  /**
   * Typed only as View, so callers get click and visibility handling but must cast for anything
   * more specific. Any view class with this id passes the lookup.
   */
  @NonNull
  public final View createUserBtn;

  @NonNull
  public final ContentLoadingProgressBar createUserLoading;

  @NonNull
  public final TextView createUserText;

  /**
   * The editable field. The TextInputLayout held in emailLayout wraps it, and that wrapper is
   * where Material's hint and error display is set.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Changing this
   * one view's visibility therefore shows or hides all of them together.
   */
  @NonNull
  public final Group gpRegisterItem;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView passwordRequirement;

  /**
   * A plain TextView. Nothing in this holder connects it to the password field, so any toggling is
   * up to the caller.
   */
  @NonNull
  public final TextView passwordVisibilityToggle;

  @NonNull
  public final CardView privateUserCard;

  @NonNull
  public final TextView privateUserTextView;

  /**
   * The same object as rootView, taken by a cast in bind rather than looked up.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView termsText;

  private FragmentCreateUserBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountType, @NonNull ImageView clearPassword,
      @NonNull ImageView clearUsername, @NonNull CardView companyUserCard,
      @NonNull TextView companyUserTextView, @NonNull ComposeView createInWeb,
      @NonNull View createUserBtn, @NonNull ContentLoadingProgressBar createUserLoading,
      @NonNull TextView createUserText, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull Group gpRegisterItem,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView passwordRequirement, @NonNull TextView passwordVisibilityToggle,
      @NonNull CardView privateUserCard, @NonNull TextView privateUserTextView,
      @NonNull NestedScrollView scrollView, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.clearPassword = clearPassword;
    this.clearUsername = clearUsername;
    this.companyUserCard = companyUserCard;
    this.companyUserTextView = companyUserTextView;
    this.createInWeb = createInWeb;
    this.createUserBtn = createUserBtn;
    this.createUserLoading = createUserLoading;
    this.createUserText = createUserText;
    this.email = email;
    this.emailLayout = emailLayout;
    this.gpRegisterItem = gpRegisterItem;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordRequirement = passwordRequirement;
    this.passwordVisibilityToggle = passwordVisibilityToggle;
    this.privateUserCard = privateUserCard;
    this.privateUserTextView = privateUserTextView;
    this.scrollView = scrollView;
    this.termsText = termsText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. For example, if email is found but email_layout is not, id
      // is R.id.email_layout when the block is left, and none of the eight lookups after it run.
      id = R.id.account_type;
      // findChildViewById casts the found view to the declared type. A view of the wrong class
      // fails with a ClassCastException here instead of breaking to the missing-id error.
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.clear_password;
      ImageView clearPassword = ViewBindings.findChildViewById(rootView, id);
      if (clearPassword == null) {
        break missingId;
      }

      id = R.id.clear_username;
      ImageView clearUsername = ViewBindings.findChildViewById(rootView, id);
      if (clearUsername == null) {
        break missingId;
      }

      id = R.id.company_user_card;
      CardView companyUserCard = ViewBindings.findChildViewById(rootView, id);
      if (companyUserCard == null) {
        break missingId;
      }

      id = R.id.company_user_text_view;
      TextView companyUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyUserTextView == null) {
        break missingId;
      }

      id = R.id.create_in_web;
      ComposeView createInWeb = ViewBindings.findChildViewById(rootView, id);
      if (createInWeb == null) {
        break missingId;
      }

      id = R.id.create_user_btn;
      View createUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (createUserBtn == null) {
        break missingId;
      }

      id = R.id.create_user_loading;
      ContentLoadingProgressBar createUserLoading = ViewBindings.findChildViewById(rootView, id);
      if (createUserLoading == null) {
        break missingId;
      }

      id = R.id.create_user_text;
      TextView createUserText = ViewBindings.findChildViewById(rootView, id);
      if (createUserText == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.gp_register_item;
      Group gpRegisterItem = ViewBindings.findChildViewById(rootView, id);
      if (gpRegisterItem == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_requirement;
      TextView passwordRequirement = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirement == null) {
        break missingId;
      }

      id = R.id.password_visibility_toggle;
      TextView passwordVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityToggle == null) {
        break missingId;
      }

      id = R.id.private_user_card;
      CardView privateUserCard = ViewBindings.findChildViewById(rootView, id);
      if (privateUserCard == null) {
        break missingId;
      }

      id = R.id.private_user_text_view;
      TextView privateUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateUserTextView == null) {
        break missingId;
      }

      // The scroll view is the root, so it is cast rather than searched. Placed between lookups,
      // it leaves id unchanged, and the next lookup sets it again, so a missing terms_text is
      // still reported by name.
      final NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which matches the field
      // declaration order. Swapping two views of the same type would compile but bind the wrong
      // views.
      return new FragmentCreateUserBinding((NestedScrollView) rootView, accountType, clearPassword,
          clearUsername, companyUserCard, companyUserTextView, createInWeb, createUserBtn,
          createUserLoading, createUserText, email, emailLayout, gpRegisterItem, password,
          passwordLayout, passwordRequirement, passwordVisibilityToggle, privateUserCard,
          privateUserTextView, scrollView, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a parent only lends layout parameters. The view is added below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
