/*
 * Shows a settings screen of eight on/off switches, one for each allergen label plus a traces-of
 * option, each backed by a preference. onCreate injects dependencies from the hosting
 * MainActivity's component, and onCreateView then inflates the binding and calls setupSwitches,
 * which needs preferenceUtil to be injected already. Each switch is first set from its stored
 * value and then given a listener that writes every change straight back, so the preferences
 * follow the switches. binding.controller gives the layout access to this fragment, including
 * onBackPressed.
 */
package se.meldenia.scanandpay.ui.menu.contentlabels

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.inject.Inject
import se.meldenia.scanandpay.injection.component.ScanAndPayComponent
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.databinding.SnpFragmentContentLabelsBinding
import se.meldenia.scanandpay.util.PreferenceUtil

class ContentLabelsFragment : Fragment() {

    private lateinit var binding: SnpFragmentContentLabelsBinding

    @Inject
    lateinit var preferenceUtil: PreferenceUtil

    @Inject
    lateinit var packageManager: PackageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.run {
            scanAndPayComponent?.run {
                inject(this@ContentLabelsFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentContentLabelsBinding.inflate(inflater)
        // Ties binding updates to the view's lifecycle rather than the fragment's, since the
        // fragment can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.controller = this

        setupSwitches()

        return binding.root
    }

    private fun setupSwitches() {
        // Setting isChecked before the listener is attached keeps the initial load from writing
        // the stored value back to the preferences.
        binding.eggItem.toggle.run{
            isChecked = preferenceUtil.showAllergenEgg()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenEgg(isChecked)
            }
        }

        binding.milkItem.toggle.run{
            isChecked = preferenceUtil.showAllergenMilk()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenMilk(isChecked)
            }
        }

        binding.fishItem.toggle.run{
            isChecked = preferenceUtil.showAllergenFish()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenFish(isChecked)
            }
        }

        binding.soyItem.toggle.run{
            isChecked = preferenceUtil.showAllergenSoy()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenSoy(isChecked)
            }
        }

        binding.peanutsItem.toggle.run{
            isChecked = preferenceUtil.showAllergenPeanut()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenPeanut(isChecked)
            }
        }

        binding.treeNutsItem.toggle.run{
            isChecked = preferenceUtil.showAllergenTreeNut()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenTreeNut(isChecked)
            }
        }

        binding.glutenItem.toggle.run{
            isChecked = preferenceUtil.showAllergenGluten()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenGluten(isChecked)
            }
        }

        // Follows the same load-then-listen order as the allergen switches, for the traces-of
        // preference.
        binding.tracesOf.toggle.run{
            isChecked = preferenceUtil.showAllergenTracesOf()
            setOnCheckedChangeListener {
                    _, isChecked -> preferenceUtil.setShowAllergenTracesOf(isChecked)
            }
        }
    }

    /**
     * Goes through the activity's back dispatcher so that registered back callbacks run just as
     * for the system back button; nothing happens if the fragment has no activity.
     */
    fun onBackPressed() {
        this.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
