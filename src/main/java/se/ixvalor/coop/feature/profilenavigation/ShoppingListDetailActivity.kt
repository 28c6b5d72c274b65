/*
 * Shows one shopping list inside ProfileNavigationFragment, taking the list id from the "id" extra
 * that createIntent sets. onCreate puts the fragment into the container while the container is
 * hidden. onStart passes the id to updateSelection and then shows the container. Back presses, the
 * toolbar's up arrow and any change to the fragment's child back stack all call
 * finishIfProfileShown, which closes the activity once a ProfileFragment is first in that child
 * stack.
 */
package se.ixvalor.coop.feature.profilenavigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.core.BaseActivity
import app.binding.ShoppingListActivityBinding
import app.util2.hide
import app.util2.show
import app.detail.ProfileNavigationFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.home.profile.ProfileFragment

class ShoppingListDetailActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, shoppingListId: Int): Intent =
            Intent(context, ShoppingListDetailActivity::class.java).apply {
                putExtra("id", shoppingListId)
            }
    }

    private val manager = supportFragmentManager
    private val profileNavigationFragment = ProfileNavigationFragment()
    private lateinit var binding: ShoppingListActivityBinding
    private var shoppingListId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppingListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The container stays hidden until onStart has set the selection, so the fragment is not
        // seen before it has a list.
        binding.container.hide()

        // getIntExtra returns -1 when the extra is missing. A null intent leaves the id null
        // instead, which skips the finish below and the updateSelection call in onStart.
        shoppingListId = intent?.getIntExtra("id", -1)

        if (shoppingListId == -1) {
            finish()
            return
        }

        manager.beginTransaction()
            .replace(R.id.container, profileNavigationFragment)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        shoppingListId?.let { profileNavigationFragment.updateSelection(it, false) }
        binding.container.show()

        profileNavigationFragment.childFragmentManager.addOnBackStackChangedListener {
            finishIfProfileShown()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishIfProfileShown()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    fun finishIfProfileShown() {
        val fragments = profileNavigationFragment.childFragmentManager.fragments
        // getOrNull means an empty child list does nothing instead of throwing. Only a
        // ProfileFragment at index 0 closes the activity.
        if (fragments.getOrNull(0) is ProfileFragment) {
            binding.container.hide()
            finish()
        }
    }
}
