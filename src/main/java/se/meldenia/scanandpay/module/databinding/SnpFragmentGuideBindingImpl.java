/*
 * Binds the guide screen's layout to a GuideFragment controller and a GuideViewModel. The
 * constructor maps the views, wraps five click targets in OnClickListener callbacks with ids 1 to
 * 5, and calls invalidateAll to schedule the first pass. setController, setViewModel and changes
 * to the guide-state LiveData OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, then recomputes button visibility from the guide state, attaches the
 * click listeners, or does both, depending on the bits. Clicks return through
 * _internalCallbackOnClick, which sends each source id to one controller method. Every method here
 * reads or writes mDirtyFlags only inside synchronized(this).
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpFragmentGuideBindingImpl extends SnpFragmentGuideBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 6 to 14 of the bindings
     * array, so mapBindings can find them by id; slots 0 to 5 hold the tagged views the
     * constructor later untags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_img, 6);
        sViewsWithIds.put(R.id.guide_image_view, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.eula_title, 10);
        sViewsWithIds.put(R.id.top_guideline, 11);
        sViewsWithIds.put(R.id.end_guideline, 12);
        sViewsWithIds.put(R.id.start_guideline, 13);
        sViewsWithIds.put(R.id.bottom_guideline, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageButton mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Each callback holds this binding and a source id; the number after mCallback7 is the id that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback71;

    public SnpFragmentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering slots 0 to 14 as cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SnpFragmentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the guide-state LiveData, registered
        // in slot 0 by executeBindings. bindings[1], the close ImageButton, is not passed up and
        // is kept here as mboundView1.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.rd.PageIndicatorView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Clearing the tags on the bound views leaves their ordinary tag free for app code once
        // mapping is done.
        this.eulaText.setTag(null);
        this.loginBtn.setTag(null);
        this.loginSsn.setTag(null);
        this.main.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.okBtn.setTag(null);
        // Ties this binding to the root view so later lookups on that view find this instance.
        setRootTag(root);
        // listeners
        mCallback74 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 4);
        // The listeners must exist before invalidateAll, because the first pass, run with flag
        // 0x8, attaches them.
        mCallback72 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        mCallback75 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 5);
        mCallback73 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        mCallback71 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value and any pending
                // bits; 0x8 lies inside both masks checked in executeBindings (0xd and 0x8), so
                // one pass redoes visibility and listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the word; any later setter or LiveData
            // change makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than controller or viewModel, which tells the
        // caller this layout has no such variable.
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.guide.GuideFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.guide.GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.guide.GuideFragment Controller) {
        // Bit 0x2 lies in neither mask used by executeBindings, so the rebind changes no views; a
        // new controller takes effect because each click reads mController at the moment it
        // happens.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.guide.GuideViewModel ViewModel) {
        // Bit 0x4 is inside mask 0xd, so the next pass reads getGuideState from the new model and
        // moves the LiveData observer to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the guide-state LiveData registered in executeBindings; any other id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGuideState((androidx.lifecycle.MutableLiveData<se.meldenia.scanandpay.ui.guide.GuideViewModel.GuideState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGuideState(androidx.lifecycle.MutableLiveData<se.meldenia.scanandpay.ui.guide.GuideViewModel.GuideState> ViewModelGuideState, int fieldId) {
        // Only BR._all marks the guide state dirty; any other fieldId returns false and sets no
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and zeroing under the lock means a change that lands during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<se.meldenia.scanandpay.ui.guide.GuideViewModel.GuideState> ViewModelGuideState = null;
        int ViewModelGuideStateUserLoggedOutViewVISIBLEViewINVISIBLE = 0;
        int ViewModelGuideStateUserLoggedOutViewVISIBLEViewGONE = 0;
        int ViewModelGuideStateUserLoggedInViewVISIBLEViewINVISIBLE = 0;
        se.meldenia.scanandpay.ui.guide.GuideViewModel.GuideState ViewModelGetGuideStateValue = null;
        boolean ViewModelGuideStateUserLoggedIn = false;
        boolean ViewModelGuideStateUserLoggedOut = false;
        se.meldenia.scanandpay.ui.guide.GuideViewModel ViewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8: state changed, view model replaced, or full invalidate. Example:
        // setViewModel leaves 0x4, and 0x4 & 0xd = 4, so this block runs; setController alone
        // leaves 0x2, and 0x2 & 0xd = 0, so it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.guideState
                    ViewModelGuideState = ViewModel.getGuideState();
                }
                // Called even with null, so a previous view model's LiveData stops being observed
                // when the model is cleared.
                updateLiveDataRegistration(0, ViewModelGuideState);

                // With no view model or no value yet, the value stays null, both comparisons below
                // are false, and all three views end up hidden.
                if (ViewModelGuideState != null) {
                    // read ViewModel.guideState.getValue()
                    ViewModelGetGuideStateValue = ViewModelGuideState.getValue();
                }

                // read ViewModel.guideState == GuideState.LOGGED_OUT
                ViewModelGuideStateUserLoggedOut = (ViewModelGetGuideStateValue) == (se.meldenia.scanandpay.ui.guide.GuideViewModel.GuideState.LOGGED_OUT);
                // read ViewModel.guideState == GuideState.LOGGED_IN
                ViewModelGuideStateUserLoggedIn = (ViewModelGetGuideStateValue) == (se.meldenia.scanandpay.ui.guide.GuideViewModel.GuideState.LOGGED_IN);
            if((dirtyFlags & 0xdL) != 0) {
                if(ViewModelGuideStateUserLoggedOut) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(ViewModelGuideStateUserLoggedIn) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read ViewModel.guideState == GuideState.LOGGED_OUT ? View.VISIBLE : View.INVISIBLE
                ViewModelGuideStateUserLoggedOutViewVISIBLEViewINVISIBLE = ((ViewModelGuideStateUserLoggedOut) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read ViewModel.guideState == GuideState.LOGGED_OUT ? View.VISIBLE : View.GONE
                ViewModelGuideStateUserLoggedOutViewVISIBLEViewGONE = ((ViewModelGuideStateUserLoggedOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.guideState == GuideState.LOGGED_IN ? View.VISIBLE : View.INVISIBLE
                ViewModelGuideStateUserLoggedInViewVISIBLEViewINVISIBLE = ((ViewModelGuideStateUserLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // LOGGED_OUT shows loginBtn and loginSsn and makes okBtn INVISIBLE; LOGGED_IN shows
            // okBtn, makes loginBtn INVISIBLE so it keeps its space, and makes loginSsn GONE so it
            // gives up its space.
            this.loginBtn.setVisibility(ViewModelGuideStateUserLoggedOutViewVISIBLEViewINVISIBLE);
            this.loginSsn.setVisibility(ViewModelGuideStateUserLoggedOutViewVISIBLEViewGONE);
            this.okBtn.setVisibility(ViewModelGuideStateUserLoggedInViewVISIBLEViewINVISIBLE);
        }
        // Listeners are attached only on a full invalidate; replacing the controller needs no
        // reattachment because the callbacks look up mController per click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.eulaText.setOnClickListener(mCallback75);
            this.loginBtn.setOnClickListener(mCallback73);
            this.loginSsn.setOnClickListener(mCallback74);
            this.mboundView1.setOnClickListener(mCallback71);
            this.okBtn.setOnClickListener(mCallback72);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map as follows: 1 mboundView1 → onClose, 2 okBtn → goBack, 3 loginBtn →
        // login, 4 loginSsn → loginWithQr, 5 eulaText → eula; any other id does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.GuideFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                // A click that arrives before setController, or after the controller is set to
                // null, does nothing.
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    Controller.eula();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.GuideFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                // As above, a missing controller turns this click into a no-op.
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    Controller.goBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.GuideFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                // As above, a missing controller turns this click into a no-op.
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    Controller.login();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.GuideFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                // As above, a missing controller turns this click into a no-op.
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    Controller.onClose();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Controller
                se.meldenia.scanandpay.ui.guide.GuideFragment Controller = mController;
                // Controller != null
                boolean ControllerJavaLangObjectNull = false;

                // As above, a missing controller turns this click into a no-op.
                ControllerJavaLangObjectNull = (Controller) != (null);
                if (ControllerJavaLangObjectNull) {

                    Controller.loginWithQr();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.guideState
        flag 1 (0x2L): controller
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4, 5 (0x10L, 0x20L) and 8, 9 (0x100L, 0x200L): branches of viewModel.guideState == GuideState.LOGGED_OUT
        flags 6, 7 (0x40L, 0x80L): branches of viewModel.guideState == GuideState.LOGGED_IN
    flag mapping end*/
}
