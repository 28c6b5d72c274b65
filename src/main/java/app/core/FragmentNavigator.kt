/*
 * Provides shared fragment navigation on top of a FragmentManager, where implementers supply
 * lookup, creation, showing, adding, clearing and the current fragment. navigateTo shows an
 * existing fragment for a navigation state or creates and adds a new one, then calls clearFragment
 * on the current fragment. replaceFragment tags each fragment and its back-stack entry with the
 * same string from tagFor. popBackTo relies on that matching tag. Transactions are skipped with a
 * warning once the manager's state is saved. Most operations flush pending transactions, so their
 * effects are visible immediately.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cache.ErrorReporter
import logging.Logger
import se.ixvalor.coop.R

interface FragmentNavigator<N : ManagedState> {

    val fragmentManager: FragmentManager
    fun createFragment(navigation: N): Fragment

    fun clearFragment(fragment: Fragment)

    fun showFragment(fragment: Fragment, navigation: N)

    fun addFragment(fragment: Fragment, navigation: N)

    fun findFragment(navigation: N): Fragment?

    val currentFragment: Fragment?

    fun getTopFragment(): Fragment? {
        // Returns the most recently added fragment in the manager's list, which may be hidden.
        return fragmentManager.fragments.lastOrNull()
    }

    private fun tagFor(navigation: N): String {
        // Equal class and hashCode give the same tag, e.g. class "Foo" with hash 42 gives "Foo42",
        // so navigations must keep a stable hashCode.
        return navigation.javaClass.name + navigation.hashCode()
    }

    /**
     * The list is reversed so that the most recently added fragment with a matching tag wins.
     */
    fun findFragmentFor(navigation: N): Fragment? {
        return fragmentManager.fragments
            .reversed()
            .firstOrNull { fragment -> fragment.tag == tagFor(navigation) }
    }

    /**
     * The current fragment is hidden, not removed, so it stays in the manager and can be shown
     * again; the new one is added and pushed onto the back stack.
     */
    fun replaceFragment(fragment: Fragment, navigation: N) {
        val current = currentFragment
        // Handle transactions
        val beginTransaction = fragmentManager.beginTransaction()
        if (current != null) {
            beginTransaction.hide(current)
        }
        beginTransaction.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
            .add(R.id.container, fragment, tagFor(navigation))
            .show(fragment)
            .addToBackStack(tagFor(navigation))
            .commit()

        // Flushing makes the new fragment present at once, so later lookups and currentFragment
        // see it.
        fragmentManager.executePendingTransactions()
    }

    fun removeFragment(fragment: Fragment, navigation: N) {
        // This removal is not added to the back stack, so pressing back does not bring the
        // fragment back.
        fragmentManager.beginTransaction()
            .remove(fragment)
            .commit()

        fragmentManager.executePendingTransactions()
    }

    fun navigateTo(navigation: N) {
        // Committing after onSaveInstanceState throws IllegalStateException, so navigation is
        // skipped instead.
        if (!fragmentManager.isStateSaved) {
            try {
                val fragment = findFragment(navigation)

                if (fragment != null) {
                    showFragment(fragment, navigation)
                } else {
                    addFragment(createFragment(navigation), navigation)
                }
            } catch (exception: IllegalStateException) {
                Logger.error(exception, "Illegal state exception in navigation")
                ErrorReporter.report(exception)
            }

            currentFragment?.let {
                clearFragment(it)
            }

        } else {
            Logger.warn("Trying to perform fragment transactions after pause!")
        }
    }

    fun popBackTo(
        navigation: N?
    ) {
        if (!fragmentManager.isStateSaved) {
            if (navigation != null) {
                // Flag 0 pops every entry above the entry named by the tag, if found, and keeps
                // that entry itself.
                fragmentManager.popBackStack(
                    tagFor(navigation),
                    0
                )
            } else {
                // With no navigation, only the top back-stack entry is popped.
                fragmentManager.popBackStack()
            }
            fragmentManager.executePendingTransactions()
        } else {
            Logger.warn("Trying to perform fragment transactions after pause!")
        }
    }

    fun addBackStackListener() {
        // Each call registers another listener, so calling this twice adds two listeners.
        fragmentManager.addOnBackStackChangedListener(LifecycleCallbacks(this))
    }
}
