package com.selviren.checkout.internal.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selviren.checkout.sdk.R;

/** An image view whose color filter follows its drawable state. */
public class TintableImageView extends ImageView {

  public ColorStateList tintColorStateList;

  /**
   * Attribute constructor.
   *
   * @param context the context
   * @param atts the attributes
   */
  public TintableImageView(Context context, AttributeSet atts) {
    super(context, atts);
    initAttributes(context, atts, 0);
  }

  /**
   * Style constructor.
   *
   * @param context the context
   * @param atts the attributes
   * @param defStyle the default style
   */
  public TintableImageView(final Context context, final AttributeSet atts, final int defStyle) {
    super(context, atts, defStyle);
    initAttributes(context, atts, defStyle);
  }

  /**
   * Reads the optional tintColorStateList attribute; it stays null when the layout does not set
   * it, and then no tint is applied.
   */
  public final void initAttributes(
      final Context context, final AttributeSet atts, final int defStyle) {
    final TypedArray typedArray =
        context.obtainStyledAttributes(atts, R.styleable.TintableImageView, defStyle, 0);
    tintColorStateList =
        typedArray.getColorStateList(R.styleable.TintableImageView_tintColorStateList);
    // The TypedArray must be recycled after reading and cannot be used afterwards.
    typedArray.recycle();
    if (tintColorStateList != null && !tintColorStateList.isStateful()) {
      setColorFilter(tintColorStateList.getDefaultColor());
    }
  }

  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();

    // A list that is not stateful has one color for all states, so it is not reapplied on each
    // state change.
    if (tintColorStateList != null && tintColorStateList.isStateful()) {
      // Falls back to 0, a fully transparent color, when no entry matches the current state.
      final int color = tintColorStateList.getColorForState(getDrawableState(), 0);
      setColorFilter(color);
    }
  }
}
