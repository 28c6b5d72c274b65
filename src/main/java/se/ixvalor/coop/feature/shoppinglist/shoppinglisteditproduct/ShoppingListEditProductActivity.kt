/*
 * Lets the user edit one shopping list product's name, quantity, unit and placement, passing every
 * edit to an injected ShoppingListEditPresenter that calls back through the ShoppingListEditView
 * methods. newIntent packs the list id and the starting product into the intent, and onCreate
 * reads them back to build the Dagger component before any view work. Text watchers, the unit
 * popup and the placement dialog push values into the presenter as they change. The presenter
 * drives the screen through showProduct, setButtonsEnabled, showSaveError and finishEditing.
 * Leaving by the home button or back always passes through confirmExit.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglisteditproduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.core.BaseActivity
import app.binding.ShoppingListEditProductBinding
import di.DaggerShoppingListEditProductComponent
import di.ShoppingListEditProductModule
import app.ixradex.ActivityComponentProvider
import extensions.bindText
import app.ixradex.colorSubstring
import extensions.setNavigationIcon
import app.ixradex.setupToolbar
import javax.inject.Inject
import app.shoppinglist.ShoppingListProduct
import placements.ShoppingListPlacementsDialog
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory.makeNegativeSnackbarRes
import shoppinglist.edit.ShoppingListEditModel
import shoppinglist.edit.ShoppingListEditPresenter
import shoppinglist.edit.ShoppingListEditView
import presenterstate.PresenterStateRestorer.restore
import strings.nullIfBlank
import app.screen.Screen
import common.util.KeyboardUtils
import common.util.setTextWatcher

class ShoppingListEditProductActivity : BaseActivity(), ShoppingListEditView, ShoppingListPlacementsDialog.Listener {
    @Inject lateinit var presenter: ShoppingListEditPresenter

    private lateinit var binding: ShoppingListEditProductBinding

    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is the default for a missing extra; takeUnless turns it into null so requireNotNull
        // throws instead of editing list -1, which also means a real id of -1 is rejected.
        val id = intent.getIntExtra("ShoppingListId.key", -1).takeUnless { it == -1 }
        requireNotNull(id)
        // Both extras are written by newIntent under these same keys, and a missing product fails
        // fast the same way as a missing id.
        val initialShoppingListProduct: ShoppingListProduct? = intent.getParcelableExtra<ShoppingListProduct>("InitialShoppingListProduct.key")
        requireNotNull(initialShoppingListProduct)
        // Injection has to come before any use of the lateinit presenter, and the module receives
        // the id and starting product read above.
        DaggerShoppingListEditProductComponent.builder()
                .mainComponent(ActivityComponentProvider.get(this))
                .shoppingListEditProductModule(ShoppingListEditProductModule(id, initialShoppingListProduct))
                .build()
                .inject(this)

        binding = ShoppingListEditProductBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle(R.string.shopping_list_edit_product)

        setupToolbar(binding.toolbar)
        setNavigationIcon(true, R.drawable.ic_close)

        // The watchers are kept in fields so the same instances can be handed to bindText in
        // showProduct and removed again in onDestroy.
        binding.name.setTextWatcher(nameTextWatcher)
        binding.quantity.setTextWatcher(quantityTextWatcher)

        binding.name.onFocusChangeListener = nameFocusListener
        binding.quantity.onFocusChangeListener = quantityFocusListener

        binding.clearName.setOnClickListener {
            binding.name.setText("")
        }
        binding.clearQuantity.setOnClickListener {
            binding.quantity.setText("")
        }

        // Resolved once and captured by the click handler, because showUnitMenu compares the
        // chosen title against this exact string to spot the placeholder entry.
        val chooseUnitString = getString(R.string.shopping_list_enter_unit)
        binding.unitBtn.setOnClickListener { view -> showUnitMenu(view, chooseUnitString, initialShoppingListProduct) }
        binding.placementBtn.setOnClickListener { showPlacementDialog() }

        // Runs last, after binding is set and the listeners are attached, so any view callback the
        // presenter makes during restore finds the views ready.
        restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    private fun showUnitMenu(view: View, chooseUnitString: String, initialShoppingListProduct: ShoppingListProduct) {
        val wrapper = ContextThemeWrapper(this, R.style.Widget_Coop_CompactPopupMenu)
        val popup = PopupMenu(wrapper, view)

        val list = mutableListOf<String>()
        list.add(chooseUnitString)
        initialShoppingListProduct.unit.nullIfBlank()?.let { list.add(it) }
        list.addAll(ShoppingListEditModel.getUnits())
        // The placeholder comes first, then the product's current unit, then the standard units;
        // distinct removes repeats, so a current unit that is already standard is listed once.
        list.distinct().forEach {
            popup.menu.add(it)
        }

        // Choosing "kg" shows "kg" on the button and calls setUnit("kg"), while choosing the
        // placeholder shows the placeholder text but passes an empty unit.
        popup.setOnMenuItemClickListener {
            binding.unitBtn.text = it.title
            val title = it.title.toString()
            // The placeholder entry clears the unit
            presenter.setUnit(if (title == chooseUnitString) "" else title)
            true
        }
        popup.show()
    }

    /**
     * Asks only when the presenter reports unsaved changes; Finish closes without saving and
     * Cancel just dismisses the dialog.
     */
    private fun confirmExit() {
        if (presenter.hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.shopping_list_unsaved_changes_title)
                    .setMessage(R.string.shopping_list_unsaved_changes_description)
                    .setPositiveButton(R.string.finish) { _, _ -> finishEditing() }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
        } else {
            finishEditing()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so setButtonsEnabled can find the save item later; until this runs,
        // setButtonsEnabled changes only the loading indicator.
        this.menu = menu
        menuInflater.inflate(R.menu.menu_shopping_list_edit_product, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watchers and focus listeners, which are fields of this activity.
        binding.name.setTextWatcher(null)
        binding.quantity.setTextWatcher(null)
        binding.name.onFocusChangeListener = null
        binding.quantity.onFocusChangeListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                confirmExit()
                true
            }
            R.id.menu_shopping_list_product_edit_save -> {
                presenter.save()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseTracker.logScreen(this, Screen.ShoppingListEditItem())
    }

    override fun onStart() {
        super.onStart()
        // A placements dialog that the fragment manager recreates has no listener, so it is found
        // by its tag and given this activity again; the tag matches the one used in
        // showPlacementDialog.
        refreshClearButtons()
        (supportFragmentManager.findFragmentByTag("ShoppingListPlacementsDialog.tag") as? ShoppingListPlacementsDialog?)?.setListener(this)
    }

    /*
     * UI
     */

    override fun showProduct(shoppingListProduct: ShoppingListProduct) {
        binding.name.bindText(shoppingListProduct.name, nameTextWatcher)
        // A zero quantity is shown as an empty field
        binding.quantity.bindText(shoppingListProduct.quantity.takeUnless { it == "0" || it == "0.0" } ?: "", quantityTextWatcher)

        binding.nameLayout.isHintAnimationEnabled = true
        binding.quantityLayout.isHintAnimationEnabled = true

        // A null or blank unit shows the enter-unit prompt instead of an empty button.
        binding.unitBtn.text = shoppingListProduct.unit.nullIfBlank() ?: getString(R.string.shopping_list_enter_unit)
        // nullIfBlank also serves the placement, so a placement it yields null for shows the
        // choose-placement prompt.
        binding.placementBtn.text = shoppingListProduct.placement.nullIfBlank() ?: getString(R.string.shopping_list_choose_placement)
    }

    /**
     * enabled sets clickability and title colour, and loading hides the save item and shows the
     * toolbar spinner; for example enabled=false with loading=true gives no save item and a
     * visible spinner.
     */
    override fun setButtonsEnabled(enabled: Boolean, loading: Boolean) {
        val saveItem = menu?.findItem(R.id.menu_shopping_list_product_edit_save)
        if (saveItem != null) {
            saveItem.isEnabled = enabled
            saveItem.isVisible = !loading

            val label = getString(R.string.save)
            val color = ContextCompat.getColor(this, if (enabled) CommonR.color.colorAccent else CommonR.color.textColorTertiary)
            // The title is rebuilt as a spannable so the label itself carries the colour: accent
            // when enabled, tertiary otherwise.
            saveItem.title = SpannableStringBuilder().apply {
                append(label)
                colorSubstring(color, label)
            }
        }
        binding.toolbarLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private val nameTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Each keystroke sends the field's whole text to the presenter, with a null sequence sent
        // as an empty string.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setProductName(s?.toString() ?: "")
            refreshClearButtons()
        }
    }

    private val quantityTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Quantity is passed on as raw text, and any parsing is left to the presenter.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setQuantity(s?.toString() ?: "")
            refreshClearButtons()
        }
    }

    private val nameFocusListener = View.OnFocusChangeListener { _, _ -> refreshClearButtons() }
    private val quantityFocusListener = View.OnFocusChangeListener { _, _ -> refreshClearButtons() }

    /**
     * A clear button shows only while its field is both non-empty and focused; with "milk" typed
     * but focus on quantity, clearName is hidden.
     */
    private fun refreshClearButtons() {
        binding.clearName.visibility = if (binding.name.text.isNullOrEmpty() || !binding.name.isFocused) View.GONE else View.VISIBLE
        binding.clearQuantity.visibility = if (binding.quantity.text.isNullOrEmpty() || !binding.quantity.isFocused) View.GONE else View.VISIBLE
    }

    override fun showSaveError() {
        makeNegativeSnackbarRes(binding.toolbar, R.string.shopping_list_update_error, -1).show()
    }

    private fun showPlacementDialog() {
        // The dialog opens with the presenter's current placement, or null when it is blank, and
        // gets this activity as its listener.
        ShoppingListPlacementsDialog.newInstance(presenter.getProduct().placement.nullIfBlank()).also {
            it.setListener(this@ShoppingListEditProductActivity)
        }.show(supportFragmentManager, "ShoppingListPlacementsDialog.tag")

    }

    /**
     * The button text and the presenter are updated together so the label matches the product that
     * gets saved.
     */
    override fun onPlacementSelected(placement: String) {
        binding.placementBtn.text = placement
        presenter.setPlacement(placement)
    }

    /**
     * The keyboard is hidden first, and finish is posted on the root view to run 200 ms later
     * instead of at once.
     */
    override fun finishEditing() {
        KeyboardUtils.hideKeyboard(this)
        binding.root.postDelayed({
            finish()
        }, 200)
    }

    /**
     * Back presses take the same confirmation path as the toolbar home button.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        confirmExit()
    }

    companion object {
        /**
         * These extra keys must match the ones onCreate reads, or onCreate throws on launch.
         */
        fun newIntent(context: Context, shoppingListId: Int, shoppingListProduct: ShoppingListProduct): Intent {
            return Intent(context, ShoppingListEditProductActivity::class.java)
                    .putExtra("ShoppingListId.key", shoppingListId)
                    .putExtra("InitialShoppingListProduct.key", shoppingListProduct)
        }
    }
}
