/*
 * Keeps the product being edited as an immutable copy that each field setter replaces, and
 * compares it with a normalized original to tell whether anything changed. While started, three
 * BehaviorSubjects (name valid, changed, saving) are combined to drive the view's buttons. save
 * writes the product through the model, then looks it up by name and records an ingredient,
 * raising the saving flag for the length of that chain. saveState and restoreState carry the
 * edited product and whether the form was already shown, so that after recreation onStart does not
 * overwrite restored field contents.
 */
package shoppinglist.edit

import android.os.Parcel
import android.os.Parcelable
import strings.nullIfBlank
import io.reactivex.Observable
import logging.Logger
import mvp.BasePresenter
import app.cache.ErrorReporter
import app.shoppinglist.ShoppingListProduct

class ShoppingListEditPresenterImpl(
    model: ShoppingListEditModel,
    initialShoppingListProduct: ShoppingListProduct,
) : BasePresenter<ShoppingListEditView, ShoppingListEditModel>(model),
    ShoppingListEditPresenter {

    private var hasInitializedForm = false
    private val initialProduct: ShoppingListProduct = initialShoppingListProduct
    /**
     * Blank fields become null so they compare equal to edits made through setQuantity. For
     * example, an initial quantity "" becomes null, and setQuantity("") also stores null, so no
     * change is flagged.
     */
    private val originalProduct: ShoppingListProduct = initialShoppingListProduct.copy(
        quantity = initialShoppingListProduct.quantity.nullIfBlank(),
        unit = initialShoppingListProduct.unit.nullIfBlank(),
        placement = initialShoppingListProduct.placement.nullIfBlank()
    )
    private var currentProduct: ShoppingListProduct = originalProduct
    private val nameValid = io.reactivex.subjects.BehaviorSubject.createDefault(currentProduct.name.isNotBlank())
    private val hasChanges = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    /**
     * True only while the save chain is subscribed; doFinally resets it on success, error or
     * disposal.
     */
    private val saving = io.reactivex.subjects.BehaviorSubject.createDefault(false)

    private fun updateChangedFlag() {
        hasChanges.onNext(getProduct() != originalProduct)
    }

    private fun applyFormState(nameValid: Boolean, hasChanges: Boolean, saving: Boolean) {
        // Save is enabled only when the name is non-blank and differs from the original; the
        // saving state is passed on separately.
        view.setButtonsEnabled(nameValid && hasChanges, saving)
    }

    override fun setProductName(name: String) {
        currentProduct = getProduct().copy(name = name)
        nameValid.onNext(name.isNotBlank())
        updateChangedFlag()
    }

    override fun setQuantity(quantity: String) {
        currentProduct = getProduct().copy(quantity = quantity.nullIfBlank())
        updateChangedFlag()
    }

    override fun setPlacement(placement: String) {
        currentProduct = getProduct().copy(placement = placement)
        updateChangedFlag()
    }

    override fun setUnit(unit: String) {
        currentProduct = getProduct().copy(unit = unit)
        updateChangedFlag()
    }

    override fun onStart() {
        super.onStart()
        if (!hasInitializedForm) {
            // Runs once, so a restored or edited form keeps its text when the screen is started
            // again.
            view.showProduct(getProduct())
            hasInitializedForm = true
        }

        // The BehaviorSubjects already hold values, so combineLatest fires at once with the
        // current state. The subscription is disposed on stop and recreated on each start.
        Observable.combineLatest(
            nameValid.distinctUntilChanged(),
            hasChanges.distinctUntilChanged(),
            saving.distinctUntilChanged()
        ) { nameValid, hasChanges, saving ->
            applyFormState(nameValid, hasChanges, saving)
        }
            .subscribe({}, { EditStateErrorHandler(it) }).disposeOnStop()
    }

    override fun getProduct(): ShoppingListProduct {
        return currentProduct
    }

    override fun saveState(): Parcelable? {
        return SavedState(hasInitializedForm, getProduct())
    }

    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        (state as? SavedState?)?.let {
            hasInitializedForm = it.hasInitializedForm
            currentProduct = it.currentShoppingList
        }
    }

    override fun save() {
        val currentProduct = getProduct()
        // An unchanged product closes the editor without any model call. A blank name returns
        // silently, which matches the disabled save button.
        if (currentProduct == originalProduct) {
            view.finishEditing()
            return
        } else if (currentProduct.name.isBlank()) {
            return
        }

        // Nulls go back to "" for the model. replace works on substrings, so "gram" becomes "g"
        // while "kg" is left as it is.
        val product = currentProduct.copy(
            quantity = currentProduct.quantity ?: "",
            unit = currentProduct.unit?.replace("gram", "g") ?: ""
        )
        // Replace applies only when the initial product had an externalIngredientId and the name
        // was changed; every other edit goes through addProduct.
        val updateError = if (initialProduct.externalIngredientId != null
            && product.name != initialProduct.name
        ) {
            // Gets the converted product, like the update path.
            model.replaceProduct(product)
        } else {
            model.addProduct(product)
        }

        // The lookup uses the edited name. Through andThen it subscribes only after the product
        // write completes, and it is skipped if that write fails.
        model.getSavedProduct(currentProduct.name)
            .flatMapCompletable { savedProductOptional ->
                savedProductOptional.orNull()?.let {
                    // A found product is recorded under its singularName; otherwise the name as
                    // typed is passed to addIngredient.
                    model.removeIngredient(it.singularName, currentProduct.placement)
                } ?: model.addIngredient(currentProduct.name, currentProduct.placement)
            }
            .let { updateError.andThen(it) }
            .doOnSubscribe { saving.onNext(true) }
            .doOnError { view.showSaveError() }
            .doFinally { saving.onNext(false) }
            .subscribe({ view.finishEditing() }, { SaveProductErrorHandler(it) }).disposeOnStop()
    }

    override fun hasUnsavedChanges(): Boolean {
        // Compares against initialProduct as passed in, before blank fields were turned into null.
        return getProduct() != initialProduct
    }

    private object EditStateErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.Log2.e(error, "Error observing shopping list edit product save state")
            ErrorReporter.report(error)
        }
    }

    private object SaveProductErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.Log2.e(error, "Error saving shopping list product")
            ErrorReporter.report(error)
        }
    }

    /**
     * writeToParcel and createFromParcel must keep the same order: first the flag as an int, then
     * the product. The !! throws if no product can be read back.
     */
    data class SavedState(
        val hasInitializedForm: Boolean,
        val currentShoppingList: ShoppingListProduct
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "State(hasInitializedForm=$hasInitializedForm, currentShoppingList=$currentShoppingList)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (hasInitializedForm) 1 else 0)
            out.writeParcelable(currentShoppingList, flags)
        }
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                val hasInitializedForm = parcel.readInt() != 0
                val currentProduct = parcel.readParcelable<ShoppingListProduct>(SavedState::class.java.classLoader)!!
                return SavedState(hasInitializedForm, currentProduct)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
