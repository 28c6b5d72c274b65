/*
 * Binds the BankID login screen, whose root RelativeLayout includes the waiting-for-BankID layout,
 * and forwards its controller and view model into that included binding. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, pushes only the changed values into the child and runs the child's pending
 * bindings in the same pass. invalidateAll and setLifecycleOwner are passed on to the child as
 * well, so both bindings refresh and observe together.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;

public class SnpFragmentBankidLoginBindingImpl extends SnpFragmentBankidLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two binding slots: index 0 is the root, and its include puts the waiting
        // layout's binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"snp_login_waiting_for_bankid"},
            new int[] {1},
            new int[] {se.meldenia.scanandpay.module.R.layout.snp_login_waiting_for_bankid});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public SnpFragmentBankidLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBankidLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, so the included binding is watched as local field 0 and its
        // changes arrive in onFieldChange case 0.
        super(bindingComponent, root, 1
            , (se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBinding) bindings[1]
            );
        setContainedBinding(this.loginBankidWaiting);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Bit 3 belongs to no variable but falls inside
                // both masks in executeBindings (0x8 & 0xa and 0x8 & 0xc are both nonzero), so the
                // next pass forwards both values.
                mDirtyFlags = 0x8L;
        }
        loginBankidWaiting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included binding also counts as pending.
        if (loginBankidWaiting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.login.BankIdLoginFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.login.LoginViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller knows this binding took no value.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.login.BankIdLoginFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(se.meldenia.scanandpay.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginBankidWaiting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginBankidWaiting((se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginBankidWaiting(se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBinding LoginBankidWaiting, int fieldId) {
        // Only a whole-object change marks bit 0. Bit 0 lies in neither mask in executeBindings,
        // so it only leads to executeBindingsOn running on the child.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared inside the lock, a setter that runs during this pass
            // sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        se.meldenia.scanandpay.ui.login.BankIdLoginFragment Controller = mController;
        se.meldenia.scanandpay.ui.login.LoginViewModel ViewModel = mViewModel;
        // 0xa covers the controller bit and the full-refresh bit. After only setController,
        // dirtyFlags is 0x2, so this test passes and the view-model test (0x2 & 0xc) fails.
        if ((dirtyFlags & 0xaL) != 0) {

            this.loginBankidWaiting.setController(Controller);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.loginBankidWaiting.setViewModel(ViewModel);
        }
        executeBindingsOn(loginBankidWaiting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginBankidWaiting
        flag 1 (0x2L): controller
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
