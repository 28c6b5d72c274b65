package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import logging.Logger
import se.ixvalor.coop.R

/**
 * A fragment that shows one child screen per navigation value, each a child fragment in
 * R.id.fragment_container on the child back stack (the first screen included). Fragments are tagged
 * by navigation class name plus hashCode, so equal navigation values map to the same fragment and
 * back-stack entry.
 */
abstract class BaseNavigationFragment<N : ManagedState> : BaseFragment() {

    abstract fun createFragment(navigation: N): Fragment

    /** Called for every child fragment that attaches, new or restored, to hand it its listeners. */
    open fun Fragment.attachListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before the children are restored in super.onCreate, so restored children get their listeners too.
        childFragmentManager.addFragmentOnAttachListener { _, fragment -> fragment.attachListener() }
        super.onCreate(savedInstanceState)
    }

    private fun tagFor(navigation: N): String = navigation.javaClass.name + navigation.hashCode()

    /** Shows the screen of [navigation]: back to its fragment when on the back stack, else a new one on top. */
    open fun navigate(navigation: N) {
        if (childFragmentManager.isStateSaved) {
            Logger.warn("Trying to perform fragment transactions after pause!")
            return
        }
        val tag = tagFor(navigation)
        if (childFragmentManager.findFragmentByTag(tag) != null) {
            childFragmentManager.popBackStackImmediate(tag, 0)
        } else {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, createFragment(navigation), tag)
                .addToBackStack(tag)
                .commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    /** Back to the screen of [navigation] (kept), or one screen back when null; the first screen stays. */
    open fun popBackstack(navigation: N?) {
        if (childFragmentManager.isStateSaved) {
            Logger.warn("Trying to perform fragment transactions after pause!")
            return
        }
        if (navigation != null) {
            childFragmentManager.popBackStackImmediate(tagFor(navigation), 0)
        } else if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    /** The child screen shown now, or null before the first. */
    fun currentFragment(): Fragment? = childFragmentManager.findFragmentById(R.id.fragment_container)

    /** The shown child handles back first; then one screen back when there is more than the first. */
    override fun onBackPressed(): Boolean {
        if ((currentFragment() as? BaseFragment)?.onBackPressed() == true) {
            return true
        }
        if (childFragmentManager.backStackEntryCount > 1 && !childFragmentManager.isStateSaved) {
            childFragmentManager.popBackStackImmediate()
            return true
        }
        return false
    }
}
