package core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.BaseActivity
import app.core.ManagedState
import logging.Logger
import se.ixvalor.coop.R

/**
 * An activity that shows one screen per navigation value, each a fragment in R.id.fragment_container
 * on the back stack. Fragments are tagged by navigation class name plus hashCode, so equal
 * navigation values map to the same fragment and back-stack entry.
 */
abstract class BaseNavigationActivity<N : ManagedState> : BaseActivity() {

    abstract fun createFragment(navigation: N): Fragment

    /** Called for every fragment that attaches, new or restored, to hand it its listeners. */
    open fun Fragment.attachListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> fragment.attachListener() }
        super.onCreate(savedInstanceState)
    }

    fun fragmentManager(): FragmentManager = supportFragmentManager

    fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun tagFor(navigation: N): String = navigation.javaClass.name + navigation.hashCode()

    /** Shows the screen of [navigation]: back to its fragment when on the back stack, else a new one on top. */
    fun navigateTo(navigation: N) {
        if (supportFragmentManager.isStateSaved) {
            Logger.warn("Trying to perform fragment transactions after pause!")
            return
        }
        val tag = tagFor(navigation)
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager.popBackStackImmediate(tag, 0)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, createFragment(navigation), tag)
                .addToBackStack(tag)
                .commit()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /** Back to the screen of [navigation] (kept), or one screen back when null. */
    fun navigateBack(navigation: N?) {
        if (supportFragmentManager.isStateSaved) {
            Logger.warn("Trying to perform fragment transactions after pause!")
            return
        }
        if (navigation != null) {
            supportFragmentManager.popBackStackImmediate(tagFor(navigation), 0)
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }

    /** With the first screen only, back leaves the activity instead of showing an empty container. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
