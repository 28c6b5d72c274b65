/*
 * Binds the layout for waiting on an external sign-in app to a LoginViewModel and a
 * WaitingForBankIdInterface controller. Setters and LiveData change notices each set a bit in
 * mDirtyFlags and ask for a rebind, and executeBindings later takes and clears those bits under a
 * lock and updates only the views they cover. The one observed value, the view model's
 * manuallyLaunchBankId LiveData, shows or hides a group of views. Clicks on the two buttons pass
 * through OnClickListener callbacks into _internalCallbackOnClick, which reads the controller at
 * click time.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.login.LoginViewModel;
import se.meldenia.scanandpay.ui.login.WaitingForBankIdInterface;

public class SnpLoginWaitingForBankidBindingImpl extends SnpLoginWaitingForBankidBinding implements OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings gets null for this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that only have ids to slots 4 to 12 of the bindings array; slots 0 to 3 hold the
     * root and the three views the layout marks for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView3;
    /**
     * Sends click id 1 to _internalCallbackOnClick, which calls cancelLogin; mCallback55 sends id
     * 2, which calls manuallyLaunchBankId.
     */
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback55;
    /**
     * Bit 1 means the manuallyLaunchBankId LiveData changed, 2 means the controller changed, 4
     * means the view model changed, and 8 means a full rebind. Every read and write holds the lock
     * on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_id_status_text, 4);
        sViewsWithIds.put(R.id.group, 5);
        sViewsWithIds.put(R.id.start_circle, 6);
        sViewsWithIds.put(R.id.middle_circle, 7);
        sViewsWithIds.put(R.id.end_circle, 8);
        sViewsWithIds.put(R.id.bank_id_not_opening_automatically, 9);
        sViewsWithIds.put(R.id.middle_v, 10);
        sViewsWithIds.put(R.id.middle_h, 11);
        sViewsWithIds.put(R.id.bottom_h, 12);
    }

    public SnpLoginWaitingForBankidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 13, one slot for each index from 0 to 12 used by the constructor
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SnpLoginWaitingForBankidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // manuallyLaunchBankId LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[9], (TextView) bindings[4], (Guideline) bindings[12], (ImageView) bindings[8], (Group) bindings[5], (TextView) bindings[1], (ImageView) bindings[7], (Guideline) bindings[11], (Guideline) bindings[10], (MaterialButton) bindings[2], (ImageView) bindings[6]);
        mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings read, so later lookups do not match these views
        // again.
        loginWaitingCancel.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (Group) bindings[3];
        mboundView3.setTag(null);
        startBankIdManually.setTag(null);
        setRootTag(root);
        mCallback54 = new OnClickListener(this, 1);
        mCallback55 = new OnClickListener(this, 2);
        // Must come after both callbacks are created, because the full pass it schedules attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 8 rather than ORing it in, because bit 8 falls inside both masks that
            // executeBindings checks, so one full pass covers every other bit.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so notices from any other slot are ignored and trigger no
        // rebind.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeViewModelManuallyLaunchBankId((MutableLiveData) object, fieldId);
        }
    }

    private boolean onChangeViewModelManuallyLaunchBankId(MutableLiveData<Boolean> viewModelManuallyLaunchBankId, int fieldId) {
        // Only a BR._all notice marks the value dirty. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in mask 13, so the next pass moves the LiveData observer to the new view
            // model and recomputes visibility.
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setController(@Nullable WaitingForBankIdInterface Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 2 is in neither mask that executeBindings tests, because the click handlers read
            // mController directly when a click happens.
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean var;
        // Returns false for any id this layout does not declare, so callers can tell that the
        // value was not taken.
        if (BR.controller == variableId) {
            this.setController((WaitingForBankIdInterface) value);
            var = true;
        } else if (BR.viewModel == variableId) {
            this.setViewModel((LoginViewModel) value);
            var = true;
        } else {
            var = false;
        }

        return var;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs during the pass
        // sets fresh bits and causes another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoginViewModel localViewModel = this.mViewModel;
        // 13 is bits 1, 4 and 8, meaning a LiveData change, a new view model or a full pass.
        long var3 = dirtyFlags & 13L;
        int isVisible = 0;
        if (var3 != 0L) {
            LiveData<Boolean> manuallyLaunchBankId = localViewModel != null ? localViewModel.getManuallyLaunchBankId() : null;
            // Moves observer slot 0 from the previous LiveData to this one, or clears it when the
            // view model is null.
            updateLiveDataRegistration(0, manuallyLaunchBankId);
            // safeUnbox turns a null Boolean into false, so a missing view model or a LiveData
            // with no value hides the group.
            boolean mviewModelManuallyLaunchBankIdGetValue = safeUnbox(manuallyLaunchBankId != null ? (Boolean) manuallyLaunchBankId.getValue() : null);
            if (var3 != 0L) {
                if (mviewModelManuallyLaunchBankIdGetValue) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // For example, getValue() returning TRUE gives View.VISIBLE; FALSE or null gives
            // View.GONE.
            isVisible = mviewModelManuallyLaunchBankIdGetValue ? View.VISIBLE : View.GONE;
        }

        // Bit 8 is set only by invalidateAll, so the listeners are attached on the first pass and
        // are not reattached on later partial updates.
        if ((dirtyFlags & 8L) != 0L) {
            this.loginWaitingCancel.setOnClickListener(this.mCallback54);
            this.startBankIdManually.setOnClickListener(this.mCallback55);
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.mboundView3.setVisibility(isVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A null controller turns the click into a no-op instead of throwing.
                WaitingForBankIdInterface controller = this.mController;
                boolean var = (controller != null);
                if (!var) {
                    break;
                }

                controller.cancelLogin();
                break;
            }
            case 2: {
                WaitingForBankIdInterface controller = this.mController;
                boolean var = (controller != null);
                if (!var) {
                    break;
                }

                controller.manuallyLaunchBankId();
            }
        }
    }
}
