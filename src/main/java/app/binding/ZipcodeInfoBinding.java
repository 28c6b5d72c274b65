/*
 * Binds the fragment_zipcode_info layout: a ConstraintLayout root, two MaterialButtons and a
 * RecyclerView. inflate creates the layout and passes its root to bind. bind finds each child by
 * ID and either returns a binding with every field set or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

public final class ZipcodeInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeZipcodeBtn;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ZipcodeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeZipcodeBtn, @NonNull MaterialButton continueBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeZipcodeBtn = changeZipcodeBtn;
    this.continueBtn = continueBtn;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZipcodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root instead of the parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_zipcode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZipcodeInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.change_zipcode_btn;
      MaterialButton changeZipcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeZipcodeBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and this happens before recycler_view is looked
      // up. A root of the wrong class therefore throws ClassCastException even if recycler_view is
      // also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same root object fills both rootView and rootLayout, so getRoot() and rootLayout
      // always refer to one view.
      return new ZipcodeInfoBinding((ConstraintLayout) rootView, changeZipcodeBtn, continueBtn,
          rootLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
