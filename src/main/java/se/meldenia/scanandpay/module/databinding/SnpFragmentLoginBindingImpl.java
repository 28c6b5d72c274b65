/*
 * Binds the login layout, whose root RelativeLayout holds two included layouts: waiting-for-BankID
 * in slot 1, exposed as loginWaitingForBankid, and not-member information in slot 2, kept as
 * mboundView01. executeBindings reads the login state from the view model's LiveData and shows at
 * most one of the two, since the state can equal only one of WAITING_FOR_BANKID and
 * NOT_MEMBER_INFO. It then passes the controller to both children and the view model to the
 * waiting one, and runs both child bindings in the same pass. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also reach both children, so the parent and the children move together.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.meldenia.scanandpay.module.BR;

public class SnpFragmentLoginBindingImpl extends SnpFragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the three-slot bindings array; setIncludes(0, ...) places
        // both includes under the root at index 0, with their bindings in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"snp_login_waiting_for_bankid", "snp_login_not_member_information"},
            new int[]{1, 2},
            new int[]{se.meldenia.scanandpay.module.R.layout.snp_login_waiting_for_bankid,
                    se.meldenia.scanandpay.module.R.layout.snp_login_not_member_information});
        // No views are looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final se.meldenia.scanandpay.module.databinding.SnpLoginNotMemberInformationBinding mboundView01;

    public SnpFragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnpFragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the login-state LiveData and 1 is the waiting child binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBinding) bindings[1]
            );
        // Registers the child under this binding so that rebinding it goes through this parent.
        setContainedBinding(this.loginWaitingForBankid);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (se.meldenia.scanandpay.module.databinding.SnpLoginNotMemberInformationBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit; it lies inside all three masks used below
                // (0x19, 0x14, 0x18).
                mDirtyFlags = 0x10L;
        }
        // The children keep their own flag words, so they are invalidated separately.
        loginWaitingForBankid.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, so one check covers the whole tree.
        if (loginWaitingForBankid.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.login.LoginFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.login.LoginFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x4 matches mask 0x14 only, so the next pass passes the controller to both
            // children and leaves visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches masks 0x19 and 0x18, so the next pass rereads the login state and
            // passes the new model to the waiting child.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same lifecycle owner, so their LiveData observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        loginWaitingForBankid.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginState((androidx.lifecycle.MutableLiveData<se.meldenia.scanandpay.ui.login.LoginViewModel.LoginState>) object, fieldId);
            case 1 :
                // Bit 0x2 from this case lies in none of the masks below, so it changes no parent
                // views; the child's own pass still runs at the end of executeBindings.
                return onChangeLoginWaitingForBankid((se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginState(androidx.lifecycle.MutableLiveData<se.meldenia.scanandpay.ui.login.LoginViewModel.LoginState> ViewModelLoginState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginWaitingForBankid(se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBinding LoginWaitingForBankid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and zeroing under the lock lets changes made during the pass set
            // new bits for another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<se.meldenia.scanandpay.ui.login.LoginViewModel.LoginState> ViewModelLoginState = null;
        int ViewModelLoginStateNotMemberInfoViewVISIBLEViewGONE = 0;
        int ViewModelLoginStateWaitingForBankidViewVISIBLEViewGONE = 0;
        boolean ViewModelLoginStateNotMemberInfo = false;
        se.meldenia.scanandpay.ui.login.LoginFragment Controller = mController;
        boolean ViewModelLoginStateWaitingForBankid = false;
        se.meldenia.scanandpay.ui.login.LoginViewModel ViewModel = mViewModel;
        se.meldenia.scanandpay.ui.login.LoginViewModel.LoginState ViewModelGetLoginStateValue = null;

        // 0x19 is 0x1 | 0x8 | 0x10. Example: a LiveData update leaves 0x1, and 0x1 & 0x19 = 1, so
        // the state is reread; a controller change leaves 0x4, and 0x4 & 0x19 = 0, so it is
        // skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.loginState
                    ViewModelLoginState = ViewModel.getLoginState();
                }
                // Called even with null, so clearing the view model drops the observer on the old
                // LiveData.
                updateLiveDataRegistration(0, ViewModelLoginState);

                if (ViewModelLoginState != null) {
                    // read ViewModel.loginState.getValue()
                    ViewModelGetLoginStateValue = ViewModelLoginState.getValue();
                }

                // read ViewModel.loginState == LoginState.NOT_MEMBER_INFO
                ViewModelLoginStateNotMemberInfo = (ViewModelGetLoginStateValue) == (se.meldenia.scanandpay.ui.login.LoginViewModel.LoginState.NOT_MEMBER_INFO);
                // read ViewModel.loginState == LoginState.WAITING_FOR_BANKID
                ViewModelLoginStateWaitingForBankid = (ViewModelGetLoginStateValue) == (se.meldenia.scanandpay.ui.login.LoginViewModel.LoginState.WAITING_FOR_BANKID);
            if((dirtyFlags & 0x19L) != 0) {
                if(ViewModelLoginStateNotMemberInfo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(ViewModelLoginStateWaitingForBankid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read ViewModel.loginState == LoginState.NOT_MEMBER_INFO ? View.VISIBLE : View.GONE
                ViewModelLoginStateNotMemberInfoViewVISIBLEViewGONE = ((ViewModelLoginStateNotMemberInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.loginState == LoginState.WAITING_FOR_BANKID ? View.VISIBLE : View.GONE
                ViewModelLoginStateWaitingForBankidViewVISIBLEViewGONE = ((ViewModelLoginStateWaitingForBankid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // WAITING_FOR_BANKID shows only the waiting root, NOT_MEMBER_INFO shows only the info
            // root, and any other value or null hides both with GONE.
            this.loginWaitingForBankid.getRoot().setVisibility(ViewModelLoginStateWaitingForBankidViewVISIBLEViewGONE);
            this.mboundView01.getRoot().setVisibility(ViewModelLoginStateNotMemberInfoViewVISIBLEViewGONE);
        }
        // 0x14 is controller or full invalidate; both children receive the same controller.
        if ((dirtyFlags & 0x14L) != 0) {

            this.loginWaitingForBankid.setController(Controller);
            this.mboundView01.setController(Controller);
        }
        // 0x18 is view model or full invalidate; only the waiting child receives the view model.
        if ((dirtyFlags & 0x18L) != 0) {

            this.loginWaitingForBankid.setViewModel(ViewModel);
        }
        // The children run after their variables are set above, so their pass uses the new
        // controller and view model.
        ViewDataBinding.executeBindingsOn(loginWaitingForBankid);
        ViewDataBinding.executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginState
        flag 1 (0x2L): loginWaitingForBankid
        flag 2 (0x4L): controller
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5, 6 (0x20L, 0x40L): branches of viewModel.loginState == LoginState.WAITING_FOR_BANKID
        flags 7, 8 (0x80L, 0x100L): branches of viewModel.loginState == LoginState.NOT_MEMBER_INFO
    flag mapping end*/
}
