// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, package com.rd), not the
// library: the registry does not serve it. It draws one dot per page and fills the selected one;
// when attached it follows the first ViewPager found beside it in its parent's tree. (Java, so that
// Kotlin callers may use both setCount(n) and count = n.)
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final float radius;
    private final float spacing;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    @Nullable private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only View's own attributes are read from attrs. The library's piv_ attributes, such as
     * count, radius and colors, are ignored here, so dot size, gap and colors are fixed.
     */
    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) selection = Math.max(this.count - 1, 0);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        ViewPager pager = parent instanceof ViewGroup ? findPager((ViewGroup) parent) : null;
        if (pager == null) return;
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Only the selection follows the pager. The count stays as setCount left it, whereas the
        // library, once bound to a pager, takes its count from the pager's adapter.
        setSelection(pager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = null;
        super.onDetachedFromWindow();
    }

    /** Looks through the group's tree, then through each ancestor's. */
    @Nullable
    private static ViewPager findPager(ViewGroup group) {
        ViewGroup current = group;
        while (current != null) {
            ViewPager found = searchDown(current);
            if (found != null) return found;
            ViewParent parent = current.getParent();
            current = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        }
        return null;
    }

    @Nullable
    private static ViewPager searchDown(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager found = searchDown((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : (int) (count * 2 * radius + (count - 1) * spacing);
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, i == selection ? selectedPaint : unselectedPaint);
        }
    }
}
