/*
 * Data-binding implementation that keeps a right panel's visibility and click handling in step
 * with a Scanner. Setting the scanner, or a change in the scanner's scan-enabled LiveData, ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings then clears the flags under the lock
 * and applies only the work those bits call for. The single click callback forwards to the
 * scanner's shopping-list request.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.ixradex.ViewBindingAdapter;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.ixvalor.coop.feature.scanning.Scanner;
import se.ixvalor.coop.feature.scanning.ScannedView;
import se.ixvalor.coop.feature.scanning.camera.CameraSourcePreview;

public class ScanningBinding2 extends ScanningBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts bindingComponent;
    /**
     * Maps view ids to slots 4 to 20 of the array mapBindings fills; slots 0 to 3 are absent from
     * this map and are read separately by the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ScanningCameraBinding mboundView01;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 marks a scan-enabled LiveData change, bit 2 a new scanner, and bit 4 a full
     * invalidation; executeBindings tests them with masks 7 and 4.
     */
    private long dirtyFlags;

    static {
        bindingComponent = null;
        viewIdMap.put(se.ixvalor.coop.R.id.torch, 4);
        viewIdMap.put(se.ixvalor.coop.R.id.shopping_list_btn_text, 5);
        viewIdMap.put(se.ixvalor.coop.R.id.nav_cart_container, 6);
        viewIdMap.put(se.ixvalor.coop.R.id.btn_nav_cart, 7);
        viewIdMap.put(se.ixvalor.coop.R.id.tv_badge, 8);
        viewIdMap.put(se.ixvalor.coop.R.id.guideline, 9);
        viewIdMap.put(se.ixvalor.coop.R.id.image_scanner, 10);
        viewIdMap.put(se.ixvalor.coop.R.id.animation_scanner, 11);
        viewIdMap.put(se.ixvalor.coop.R.id.image_first_scan, 12);
        viewIdMap.put(se.ixvalor.coop.R.id.text_first_scan, 13);
        viewIdMap.put(se.ixvalor.coop.R.id.status_text, 14);
        viewIdMap.put(se.ixvalor.coop.R.id.staled_scanned_product, 15);
        viewIdMap.put(se.ixvalor.coop.R.id.scanned_product, 16);
        viewIdMap.put(se.ixvalor.coop.R.id.cl_options_container, 17);
        viewIdMap.put(se.ixvalor.coop.R.id.rv_scan_options, 18);
        viewIdMap.put(se.ixvalor.coop.R.id.tvSubtitle, 19);
        viewIdMap.put(se.ixvalor.coop.R.id.toolbar, 20);
    }

    public ScanningBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, bindingComponent, viewIdMap));
    }

    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false, leaving the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Scanner scanner = this.mScanner;
        if (scanner != null) {
            scanner.requestShoppingListSelection();
        }
    }

    @Override // ScanningBinding
    public void setScanner(Scanner scanner) {
        this.mScanner = scanner;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // 37 is the id setVariable accepts for the scanner, so observers of that property are
        // notified before the rebind is requested.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override // ViewDataBinding
    protected void executeBindings() {
        long j;
        // Reading and clearing the flags under the lock means a bit set by another thread after
        // this point survives for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Scanner scanner = this.mScanner;
        Boolean rightPanelVisible = null;
        // Re-registering slot 0 swaps the observed LiveData when the scanner changes; a null
        // scanner unregisters it and leaves the visibility value null.
        if ((7 & j) != 0) {
            androidx.lifecycle.LiveData<Boolean> liveData;
            if (scanner != null) {
                liveData = scanner.getScanEnabled();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                rightPanelVisible = liveData.getValue();
            }
        }
        // Set only on full invalidation, since the callback reads the current scanner at click
        // time. Example: after setScanner the flags are 2, so 2 & 4 is 0 and this step is skipped,
        // while 2 & 7 is nonzero and visibility is refreshed.
        if ((4 & j) != 0) {
            this.rightPanel.setOnClickListener(this.mCallback1);
        }
        if ((j & 7) != 0) {
            ViewBindingAdapter.setVisible(this.rightPanel, rightPanelVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced; 4 alone still satisfies
            // both masks in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (37 != variableId) {
            z = false;
        } else {
            setScanner((Scanner) variable);
        }
        return z;
    }

    private ScanningBinding2(DataBindingComponent component, View view, Object[] objArr) {
        // The 1 passed to super is the number of observable local fields, matching the single
        // LiveData slot 0.
        super(component, view, 1, (LottieAnimationView) objArr[11], (LinearLayout) objArr[7], (LinearLayout) objArr[2], (CameraSourcePreview) objArr[1], (ConstraintLayout) objArr[17], (Guideline) objArr[9], (AppCompatImageView) objArr[12], (AppCompatImageView) objArr[10], (ConstraintLayout) objArr[6], (RecyclerView) objArr[18], (ScannedView) objArr[16], (TextView) objArr[5], (ScannedView) objArr[15], (TextView) objArr[14], (AppCompatTextView) objArr[13], (Toolbar) objArr[20], (ImageView) objArr[4], (TextView) objArr[8], (TextView) objArr[19]);
        this.dirtyFlags = -1;
        this.rightPanel.setTag(null);
        this.cameraContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        Object obj = objArr[3];
        // Slot 3 may be null, in which case no ScanningCameraBinding is created and mboundView01
        // stays null.
        this.mboundView01 = obj != null ? ScanningCameraBinding.bind((View) obj) : null;
        setRootTag(view);
        this.mCallback1 = new OnClickListener(this, 1);
        // invalidateAll sets the flags to 4, replacing the -1 set above, and requests the first
        // full binding pass.
        invalidateAll();
    }
}
