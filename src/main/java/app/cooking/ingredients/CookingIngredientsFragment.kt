/*
 * Shows a recipe's ingredients as a checkable list in cooking mode. onCreate reads servings,
 * recipe parts and checked ids from the arguments, builds a WebViewComponent from them to inject
 * the presenter, then creates the adapter and restores presenter state. The presenter pushes rows
 * in through showIngredients, and checkbox clicks come back through onItemChecked to
 * presenter.toggleIngredient. The binding exists only between onCreateView and onDestroyView,
 * while the adapter is created once in onCreate and unhooked in onDetach.
 */
package app.cooking.ingredients

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CookingModeIngredientsBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.inject.webview.RecipeState
import app.inject.webview.WebViewComponent
import app.provision.IngredientSelectionPresenter
import app.provision.IngredientSelectionView
import app.recipe.RecipePart
import app.ixradex.ActivityComponentProvider
import app.ixradex.FloatUtils
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R

class CookingIngredientsFragment : BaseFragment(), IngredientSelectionView,
    IngredientsAdapter.CheckedListener {

    @Inject
    lateinit var presenter: IngredientSelectionPresenter

    private lateinit var adapter: IngredientsAdapter
    private var binding: CookingModeIngredientsBinding? = null
    override val screenTracking: TrackingEvent = TrackingEvent.Cleared

    /**
     * Gives a title only in landscape. In portrait it is null, so RecipeState receives no title.
     */
    private val ingredientsTabTitle: String?
        get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getString(R.string.cooking_mode_tab_ingredients)
        } else {
            null
        }

    /**
     * Reads the presenter, so it needs onCreate to have run first; before that, the lateinit
     * presenter throws.
     */
    val checkedIds: Set<Int>
        get() = presenter.getCheckedIngredientIds()

    override fun showIngredients(ingredients: List<IngredientsItem>) {
        adapter.submitItems(ingredients)
    }

    override fun onItemChecked(ingredientId: Int) {
        presenter.toggleIngredient(ingredientId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are missing, servings is null and the checked ids and parts fall back to
        // empty collections. For example, an IntArray of [3, 7] becomes the set {3, 7}.
        val servings = arguments?.getString(KEY_SERVINGS)
        val checkedIds = arguments?.getIntArray(KEY_CHECKED_IDS)?.toSet().orEmpty()
        val ingredients = arguments?.getParcelableArrayList<RecipePart>(KEY_INGREDIENTS).orEmpty()
        // Injection must happen before PresenterStateRestorer.restore below, which needs the
        // presenter.
        WebViewComponent.builder()
            .httpModule(ActivityComponentProvider.getAppComponent(requireActivity()))
            .appModule(RecipeState(ingredientsTabTitle, servings, ingredients, checkedIds))
            .build()
            .accept(this)

        // Built in onCreate rather than onCreateView, so one adapter and its item state last
        // across view recreation.
        adapter = IngredientsAdapter(requireContext())
        adapter.listener = this
        // Runs after the adapter is assigned, so a showIngredients call made by the presenter at
        // this point finds the adapter initialised.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CookingModeIngredientsBinding.inflate(inflater, container, false)
        // The container from the binding becomes the fragment's root view.
        return binding!!.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is gone. Any later binding!! access before a
        // new onCreateView would throw.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the adapter no longer holds the fragment, and clicks are silently dropped
        // through listener?.
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same adapter is attached each time a new view is created.
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    companion object Factory {

        private const val KEY_SERVINGS = "Servings.key"
        private const val KEY_INGREDIENTS = "Ingredients.key"
        private const val KEY_CHECKED_IDS = "Checked.Ids.key"

        /**
         * The argument keys are private, so only this factory writes the arguments that onCreate
         * reads back. The checked set is stored as an IntArray in the set's iteration order.
         */
        fun newInstance(
            servings: String,
            recipeParts: List<RecipePart>,
            checkedIds: Set<Int>,
        ): CookingIngredientsFragment {
            return CookingIngredientsFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString(KEY_SERVINGS, servings)
                            putParcelableArrayList(KEY_INGREDIENTS, FloatUtils.toArrayList(recipeParts))
                            putIntArray(KEY_CHECKED_IDS, checkedIds.toIntArray())
                        }
                }
        }
    }
}
