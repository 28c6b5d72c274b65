/*
 * Maps the inflated layout into numbered slots, fills eight nested label rows with title and short
 * texts from string resources, and turns a click on the ImageButton into the controller's
 * onBackPressed. State is one dirty-flag long guarded by synchronized(this). invalidateAll,
 * setController and change events from nested bindings set bits, and requestRebind schedules a
 * pass. executeBindings then snapshots and clears the bits, writes texts only when the
 * full-invalidate bit is set, and runs each nested binding's pending work. The constructor ends
 * with invalidateAll so the first pass writes every text and attaches the click listener.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.menu.contentlabels.ContentLabelsFragment;

/**
 * Implementing the Listener interface lets the single click callback route back into
 * _internalCallbackOnClick on this object.
 */
public class SnpFragmentContentLabelsBindingImpl extends SnpFragmentContentLabelsBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seventeen slots, 0 through 16, cover every view and nested binding that mapBindings must
    // find; the constructor indexes the resulting array with these same numbers.
    sIncludes = new IncludedLayouts(17);
    // Slot 2, the LinearLayout passed as menuOptionsFirstContainer, holds seven included
    // snp_list_item_content_label rows that land in slots 4 to 10.
    sIncludes.setIncludes(2, 
            new String[]  {"snp_list_item_content_label", "snp_list_item_content_label", "snp_list_item_content_label", "snp_list_item_content_label", "snp_list_item_content_label", "snp_list_item_content_label", "snp_list_item_content_label"},
            new int[]  {4, 5, 6, 7, 8, 9, 10},
            new int[]  {se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label, se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label, se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label, se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label, se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label, se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label, se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label});
    // Slot 3, the ConstraintLayout passed as contentLabelsLayout, holds one more included row in
    // slot 11, which becomes tracesOf.
    sIncludes.setIncludes(3, 
            new String[]  {"snp_list_item_content_label"},
            new int[]  {11},
            new int[]  {se.meldenia.scanandpay.module.R.layout.snp_list_item_content_label});
    // Views that have an id but no bound expression are found by id and placed in slots 12 to 16:
    // the four guidelines and the toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_start, 12);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_end, 13);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_top, 14);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_center_v, 15);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.toolbar, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Neither the root nor this button is exposed as a public field; the button exists here only to
   * receive the click listener.
   */
  @NonNull
  private final android.widget.ImageButton mboundView1;
  // listeners
  private final View.OnClickListener mCallback2;

  public SnpFragmentContentLabelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the 17-slot array that the private constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private SnpFragmentContentLabelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 is the number of observed local fields and matches onFieldChange ids 0 to 7. The slot
    // casts do not follow declaration order: fishItem comes from slot 6 and milkItem from slot 5.
    super(bindingComponent, root, 8
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[4]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[6]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (android.widget.LinearLayout) bindings[2]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[5]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[8]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[16]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[11]
        , (se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) bindings[9]
        );
    // Views that mapBindings located by tag rather than by id have that tag reset to null once
    // they are mapped.
    this.contentLabelsLayout.setTag(null);
    // Registering each nested binding as contained forwards its rebind requests to this binding.
    setContainedBinding(this.eggItem);
    setContainedBinding(this.fishItem);
    setContainedBinding(this.glutenItem);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.menuOptionsFirstContainer.setTag(null);
    setContainedBinding(this.milkItem);
    setContainedBinding(this.peanutsItem);
    setContainedBinding(this.soyItem);
    setContainedBinding(this.tracesOf);
    setContainedBinding(this.treeNutsItem);
    // Stores this binding on the root view so that DataBindingUtil can look it up from the view
    // later.
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    // Marks everything dirty so the first pass writes every text and attaches mCallback2, which is
    // already assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so pending child or controller bits are dropped; that
        // is harmless because the 0x200 pass rewrites all texts and every child is invalidated
        // just below.
        mDirtyFlags = 0x200L;
    }
    // Each nested row is invalidated too, so its own next pass redraws fully instead of only what
    // it had marked.
    eggItem.invalidateAll();
    milkItem.invalidateAll();
    fishItem.invalidateAll();
    soyItem.invalidateAll();
    peanutsItem.invalidateAll();
    treeNutsItem.invalidateAll();
    glutenItem.invalidateAll();
    tracesOf.invalidateAll();
    // Schedules executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock that writers use. The nested rows are then polled in
    // order, and the first one with pending work short-circuits to true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (eggItem.hasPendingBindings()) {
        return true;
    }
    if (milkItem.hasPendingBindings()) {
        return true;
    }
    if (fishItem.hasPendingBindings()) {
        return true;
    }
    if (soyItem.hasPendingBindings()) {
        return true;
    }
    if (peanutsItem.hasPendingBindings()) {
        return true;
    }
    if (treeNutsItem.hasPendingBindings()) {
        return true;
    }
    if (glutenItem.hasPendingBindings()) {
        return true;
    }
    if (tracesOf.hasPendingBindings()) {
        return true;
    }
    // Returns false only when this binding and all eight nested rows have nothing pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the controller id is accepted; any other id returns false and leaves state untouched. A
    // null variable passes the cast and clears the controller, while an object of another type
    // throws ClassCastException.
    if (BR.controller == variableId) {
      setController((ContentLabelsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is pushed to every nested row so all eight share the owner set here.
    super.setLifecycleOwner(lifecycleOwner);
    eggItem.setLifecycleOwner(lifecycleOwner);
    milkItem.setLifecycleOwner(lifecycleOwner);
    fishItem.setLifecycleOwner(lifecycleOwner);
    soyItem.setLifecycleOwner(lifecycleOwner);
    peanutsItem.setLifecycleOwner(lifecycleOwner);
    treeNutsItem.setLifecycleOwner(lifecycleOwner);
    glutenItem.setLifecycleOwner(lifecycleOwner);
    tracesOf.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index each nested binding was registered under, 0 to 7. This order
    // differs from the field declarations, so it must stay in step with the flag bits. Unknown ids
    // return false, and no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeMilkItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 1 :
        return onChangeSoyItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 2 :
        return onChangePeanutsItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 3 :
        return onChangeFishItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 4 :
        return onChangeTreeNutsItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 5 :
        return onChangeTracesOf((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 6 :
        return onChangeEggItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
      case 7 :
        return onChangeGlutenItem((se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change, fieldId BR._all, sets bit 0x1; any other fieldId returns false,
   * and this binding stays clean.
   */
  private boolean onChangeMilkItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding MilkItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as the milk row, using bit 0x2.
   */
  private boolean onChangeSoyItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding SoyItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, using bit 0x4.
   */
  private boolean onChangePeanutsItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding PeanutsItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, using bit 0x8.
   */
  private boolean onChangeFishItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding FishItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, using bit 0x10.
   */
  private boolean onChangeTreeNutsItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding TreeNutsItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, using bit 0x20.
   */
  private boolean onChangeTracesOf(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding TracesOf, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, using bit 0x40.
   */
  private boolean onChangeEggItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding EggItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule, using bit 0x80.
   */
  private boolean onChangeGlutenItem(se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBinding GlutenItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Stores the controller and sets bit 0x100, but executeBindings tests only 0x200. After a lone
   * setController the flags are 0x100, and 0x100 & 0x200 is 0, so no text is rewritten. The new
   * value matters only at click time, when _internalCallbackOnClick reads mController.
   */
  @Override
  public void setController(@Nullable ContentLabelsFragment Controller) {
    this.mController = Controller;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    // Notifies observers of the controller property before the rebind is scheduled.
    notifyPropertyChanged(BR.controller);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so bits another thread sets during this pass
    // survive for the next one instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenEggShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenMilkShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenFishShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenEgg = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenMilk = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenSoyShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenSoy = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenPeanutsShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenFish = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenPeanuts = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenTreeNutsShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenGlutenShort = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenTracesOf = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenTreeNuts = null;
    java.lang.String controllerGetRootResourcesGetStringSnpAllergenGlutenLong = null;

    // Strings come from the root view's resources, not from the controller, so they load even when
    // no controller is set. They load only on a full-invalidate pass.
    if ((dirtyFlags & 0x200L) != 0) {
        controllerGetRootResourcesGetStringSnpAllergenEggShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_egg_short);
        controllerGetRootResourcesGetStringSnpAllergenMilkShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_milk_short);
        controllerGetRootResourcesGetStringSnpAllergenFishShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_fish_short);
        controllerGetRootResourcesGetStringSnpAllergenEgg = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_egg);
        controllerGetRootResourcesGetStringSnpAllergenMilk = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_milk);
        controllerGetRootResourcesGetStringSnpAllergenSoyShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_soy_short);
        controllerGetRootResourcesGetStringSnpAllergenSoy = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_soy);
        controllerGetRootResourcesGetStringSnpAllergenPeanutsShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_peanuts_short);
        controllerGetRootResourcesGetStringSnpAllergenFish = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_fish);
        controllerGetRootResourcesGetStringSnpAllergenPeanuts = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_peanuts);
        controllerGetRootResourcesGetStringSnpAllergenTreeNutsShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_tree_nuts_short);
        controllerGetRootResourcesGetStringSnpAllergenGlutenShort = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_gluten_short);
        controllerGetRootResourcesGetStringSnpAllergenTracesOf = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_traces_of);
        controllerGetRootResourcesGetStringSnpAllergenTreeNuts = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_tree_nuts_long);
        controllerGetRootResourcesGetStringSnpAllergenGlutenLong = getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_allergen_gluten_long);
    }
    // This is the same test as above, so every string used below was just loaded and none is left
    // null.
    if ((dirtyFlags & 0x200L) != 0) {

        this.eggItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenEggShort);
        this.eggItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenEgg);
        this.fishItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenFishShort);
        this.fishItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenFish);
        // Gluten, filled from slot 10 (the last of the seven includes in slot 2), and tracesOf,
        // the single row in slot 3, hide their divider. tracesOf also hides its icon and gets no
        // short text.
        this.glutenItem.setHideDivider(true);
        this.glutenItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenGlutenShort);
        this.glutenItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenGlutenLong);
        // The click listener is attached only on a 0x200 pass; later passes leave it in place
        // because they never touch it.
        this.mboundView1.setOnClickListener(mCallback2);
        this.milkItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenMilkShort);
        this.milkItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenMilk);
        this.peanutsItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenPeanutsShort);
        this.peanutsItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenPeanuts);
        this.soyItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenSoyShort);
        this.soyItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenSoy);
        this.tracesOf.setHideDivider(true);
        this.tracesOf.setHideIcon(true);
        this.tracesOf.setTitleText(controllerGetRootResourcesGetStringSnpAllergenTracesOf);
        this.treeNutsItem.setShortText(controllerGetRootResourcesGetStringSnpAllergenTreeNutsShort);
        this.treeNutsItem.setTitleText(controllerGetRootResourcesGetStringSnpAllergenTreeNuts);
    }
    // These run on every pass, whatever the bits, so a row whose own data changed still flushes
    // whenever this binding rebinds.
    ViewDataBinding.executeBindingsOn(eggItem);
    ViewDataBinding.executeBindingsOn(milkItem);
    ViewDataBinding.executeBindingsOn(fishItem);
    ViewDataBinding.executeBindingsOn(soyItem);
    ViewDataBinding.executeBindingsOn(peanutsItem);
    ViewDataBinding.executeBindingsOn(treeNutsItem);
    ViewDataBinding.executeBindingsOn(glutenItem);
    ViewDataBinding.executeBindingsOn(tracesOf);
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // controller != null
    boolean controllerJavaLangObjectNull = false;
    // controller
    ContentLabelsFragment controller = mController;

    // With a null controller, whether before setController or after passing it null, the click
    // does nothing; otherwise the back action goes to the controller. sourceId is not checked
    // because mCallback2 is the only callback.
    controllerJavaLangObjectNull = (controller) != (null);
    if (controllerJavaLangObjectNull) {

      controller.onBackPressed();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): milkItem
      flag 1 (0x2L): soyItem
      flag 2 (0x4L): peanutsItem
      flag 3 (0x8L): fishItem
      flag 4 (0x10L): treeNutsItem
      flag 5 (0x20L): tracesOf
      flag 6 (0x40L): eggItem
      flag 7 (0x80L): glutenItem
      flag 8 (0x100L): controller
      flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
