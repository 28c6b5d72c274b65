/*
 * Shows a recipe's cooking instructions as a list of steps that can be checked off. newInstance
 * packs the instructions and the checked step numbers into the arguments. onCreate reads them back
 * and builds a CartComponent around a RecipeProgress to inject the presenter. It then creates the
 * adapter and restores the presenter's state. The presenter pushes rows through showItems, and
 * taps travel from the adapter's listener to presenter.toggleStep. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package app.injection

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCookingModeInstructionsBinding
import app.cart3.CartComponent
import app.cart3.RecipeProgress
import app.core.BaseFragment
import app.core.TrackingEvent
import app.instructions.InstructionsPresenterApi
import app.instructions.InstructionsView
import app.ixradex.FloatUtils
import app.ixradex.getAppComponent
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe.CookingInstruction

internal class CookingModeInstructionsFragment : BaseFragment(), InstructionsView,
        InstructionsAdapter.StepCheckListener {

    /**
     * Non-null only while a view exists; it is cleared in onDestroyView so the fragment does not
     * hold a destroyed view hierarchy.
     */
    private var binding: app.binding.FragmentCookingModeInstructionsBinding? = null

    override val screenTracking = TrackingEvent.None
    /**
     * Reads through the presenter, so it is valid only after onCreate has injected it.
     */
    internal val checkedSteps: Set<Int>
        get() = presenter.getCheckedSteps()
    /**
     * Computed on each read, so RecipeProgress gets the orientation current at onCreate; in
     * portrait it is null.
     */
    private val instructionsTabTitle: String?
        get() = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            getString(R.string.cooking_mode_tab_instructions)
        } else {
            null
        }
    /**
     * Assigned by the component's inject call in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: InstructionsPresenterApi
        @Inject set

    private lateinit var adapter: InstructionsAdapter

    override fun showItems(items: List<InstructionsItem>) {
        adapter.setItems(items)
    }

    /**
     * The value is the step number the adapter takes from the tapped holder, forwarded unchanged.
     */
    override fun onStepChecked(position: Int) {
        presenter.toggleStep(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty list and an empty set instead of failing.
        val instructions: List<CookingInstruction> =
                arguments?.getParcelableArrayList(INSTRUCTIONS_EXTRA) ?: emptyList()
        val checkedSteps: Set<Int> = arguments?.getIntArray(CHECKED_STEPS_EXTRA)?.toSet() ?: emptySet()
        // Injection must come before the restore call below, because that call needs the
        // presenter.
        CartComponent.builder()
                .setAppComponent(requireActivity().getAppComponent())
                .setCartModule(RecipeProgress(instructions, checkedSteps, instructionsTabTitle))
                .build()
                .inject(this)
        // Created once per fragment instance, so it outlives view recreation and is reattached in
        // onViewCreated.
        adapter = InstructionsAdapter(requireContext())
        adapter.listener = this
        // Runs after the adapter exists, so any rows pushed through showItems during restore can
        // be applied without hitting an uninitialised adapter.
        PresenterStateRestorer.restore(
                this,
                presenter,
                this,
                "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentCookingModeInstructionsBinding.inflate(inflater, container, false)
        // The assertion holds because binding was assigned on the line above.
        return binding!!.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The adapter can outlive the view, so its callback into a detached fragment is cut here.
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated RecyclerView gets the same adapter and a new
        // layout manager.
        binding!!.recyclerView.apply {
            adapter = this@CookingModeInstructionsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    companion object {
        private const val INSTRUCTIONS_EXTRA = "Instructions.key"
        private const val CHECKED_STEPS_EXTRA = "Checked.Steps.key"

        /**
         * Bundles have no Set type, so the steps travel as an IntArray and onCreate turns them
         * back into a set, which drops duplicates.
         */
        fun newInstance(instructions: List<CookingInstruction>,
                        checkedSteps: Set<Int>): CookingModeInstructionsFragment {
            return CookingModeInstructionsFragment().apply {
                val data = Bundle()
                data.putParcelableArrayList(INSTRUCTIONS_EXTRA, FloatUtils.toArrayList(instructions))
                data.putIntArray(CHECKED_STEPS_EXTRA, checkedSteps.toIntArray())
                arguments = data
            }
        }
    }
}
