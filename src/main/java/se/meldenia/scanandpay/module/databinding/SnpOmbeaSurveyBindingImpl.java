/*
 * Binds the rating card to a CheckoutCompletedViewModel and a CheckoutCompletedFragment. The view
 * model's ombeaSurveyPrompt LiveData becomes the title text, and a tap on any of the five images
 * calls the controller's showOmbeaSurveyDialog with that image's rating from 1 to 5. Setters and
 * LiveData notices set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under a lock and updates only the parts they mark. Click handling goes from
 * each OnClickListener, through its numeric id, into _internalCallbackOnClick.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;

public class SnpOmbeaSurveyBindingImpl extends SnpOmbeaSurveyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the inner layout and the image container need lookup by id, in slots 7 and 8. Slots 0
     * to 6 hold the card, the title and the five images.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each callback carries the id given at construction, and that id is the rating passed on:
     * mCallback111 to mCallback115 carry ids 1 to 5 and are attached to ombea1 to ombea5.
     */
    @NonNull
    private final View.OnClickListener mCallback115;
    @NonNull
    private final View.OnClickListener mCallback113;
    @NonNull
    private final View.OnClickListener mCallback114;
    @NonNull
    private final View.OnClickListener mCallback111;
    @NonNull
    private final View.OnClickListener mCallback112;
    /**
     * Bit 1 means the prompt LiveData changed, 2 means the controller changed, 4 means the view
     * model changed, and 8 means a full rebind. Access holds the lock on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ombea_survey_layout, 7);
        sViewsWithIds.put(R.id.ombea_container, 8);
    }

    public SnpOmbeaSurveyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8 as used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SnpOmbeaSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the prompt LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[8], (MaterialCardView) bindings[0], (ConstraintLayout) bindings[7], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        ombea1.setTag(null);
        ombea2.setTag(null);
        ombea3.setTag(null);
        ombea4.setTag(null);
        ombea5.setTag(null);
        ombeaSurvey.setTag(null);
        ombeaTitle.setTag(null);
        setRootTag(root);
        mCallback115 = new OnClickListener(this, 5);
        mCallback113 = new OnClickListener(this, 3);
        mCallback114 = new OnClickListener(this, 4);
        mCallback111 = new OnClickListener(this, 1);
        mCallback112 = new OnClickListener(this, 2);
        // Runs last, after all five callbacks exist, because the full pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is included in the mask of 13 that executeBindings checks, so one full pass
            // also refreshes the title.
            mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; notices from other slots are ignored.
        if (localFieldId != 0) {
            return false;
        } else {
            return onChangeViewModelOmbeaSurveyPrompt((LiveData) object, fieldId);
        }
    }

    private boolean onChangeViewModelOmbeaSurveyPrompt(LiveData<String> viewModelOmbeaSurveyPrompt, int fieldId) {
        // A BR._all notice marks the prompt as dirty and returns true, so the base class schedules
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setController(@Nullable CheckoutCompletedFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 2 lies outside both masks in executeBindings, because click handlers read
            // mController only when a tap happens.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(se.meldenia.scanandpay.module.BR.controller);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CheckoutCompletedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in mask 13, so the next pass observes the new view model's prompt and
            // resets the title.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(se.meldenia.scanandpay.module.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean var;
        // Returns false for unknown ids so that callers can see the value was not taken.
        if (se.meldenia.scanandpay.module.BR.controller == variableId) {
            this.setController((CheckoutCompletedFragment) value);
            var = true;
        } else if (se.meldenia.scanandpay.module.BR.viewModel == variableId) {
            this.setViewModel((CheckoutCompletedViewModel) value);
            var = true;
        } else {
            var = false;
        }

        return var;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means changes made during the pass set
        // new bits for another rebind.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CheckoutCompletedViewModel localViewModel = this.mViewModel;
        String viewModelOmbeaSurveyPromptGetValue = null;
        // 13 is bits 1, 4 and 8, that is, a prompt change, a new view model or a full pass.
        long var4 = dirtyFlags & 13L;
        if (var4 != 0L) {
            LiveData<String> ombeaSurveyPrompt = localViewModel != null ? localViewModel.getOmbeaSurveyPrompt() : null;
            // Moves observer slot 0 to this LiveData, or clears it when there is no view model.
            updateLiveDataRegistration(0, ombeaSurveyPrompt);
            if (ombeaSurveyPrompt != null) {
                // The value stays null when there is no view model, when the view model returns no
                // LiveData, or when the LiveData is empty.
                viewModelOmbeaSurveyPromptGetValue = (String) ombeaSurveyPrompt.getValue();
            }
        }

        // Bit 8 comes only from invalidateAll, so the listeners are attached once rather than on
        // every prompt change.
        if ((dirtyFlags & 8L) != 0L) {
            ombea1.setOnClickListener(this.mCallback111);
            ombea2.setOnClickListener(this.mCallback112);
            ombea3.setOnClickListener(this.mCallback113);
            ombea4.setOnClickListener(this.mCallback114);
            ombea5.setOnClickListener(this.mCallback115);
        }

        if (var4 != 0L) {
            // Receives null when no prompt is available, as traced above. The helper's name says
            // it sets the text only when it has changed.
            TextViewBindings.setTextIfChanged(ombeaTitle, viewModelOmbeaSurveyPromptGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // For example, a tap on ombea3 fires mCallback113 with id 3, and that leads to
        // showOmbeaSurveyDialog(3).
        switch(sourceId) {
            case 1: {
                CheckoutCompletedFragment controller = this.mController;
                boolean var = (controller != null);
                // With no controller set, the tap does nothing.
                if (!var) {
                    break;
                }

                controller.showOmbeaSurveyDialog(1);
                break;
            }
            case 2: {
                CheckoutCompletedFragment controller = this.mController;
                boolean var = (controller != null);
                if (!var) {
                    break;
                }

                controller.showOmbeaSurveyDialog(2);
                break;
            }
            case 3: {
                CheckoutCompletedFragment controller = this.mController;
                boolean var = (controller != null);
                if (!var) {
                    break;
                }

                controller.showOmbeaSurveyDialog(3);
                break;
            }
            case 4: {
                CheckoutCompletedFragment controller = this.mController;
                boolean var = (controller != null);
                if (!var) {
                    break;
                }

                controller.showOmbeaSurveyDialog(4);
                break;
            }
            case 5: {
                CheckoutCompletedFragment controller = this.mController;
                boolean var = (controller != null);
                if (!var) {
                    break;
                }

                controller.showOmbeaSurveyDialog(5);
            }
        }
    }
}
