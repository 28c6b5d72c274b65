package app.ixradex

import android.app.Activity
import android.app.Dialog
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Sets a screen's toolbar up as its activity's action bar.
 */
object ToolbarHelper {

    /**
     * Makes [toolbar] the action bar of the fragment's activity; with [showBackArrow] it shows
     * the up arrow, which reaches the fragment as android.R.id.home.
     */
    @Suppress("DEPRECATION")
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, showBackArrow: Boolean = false) {
        val activity = fragment.activity as? AppCompatActivity ?: return
        setupToolbar(activity, toolbar, showBackArrow)
        fragment.setHasOptionsMenu(true)
    }

    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, showBackArrow: Boolean = false) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBackArrow)
        activity.supportActionBar?.setDisplayShowHomeEnabled(showBackArrow)
    }

    /** Shows or hides the up button, drawn with [iconRes] (tinted with [tintRes] when given). */
    fun setHomeAsUp(fragment: Fragment, show: Boolean, @DrawableRes iconRes: Int, @ColorRes tintRes: Int? = null) {
        val activity = fragment.activity as? AppCompatActivity ?: return
        setHomeAsUp(activity, show, iconRes, tintRes)
    }

    fun setHomeAsUp(activity: AppCompatActivity, show: Boolean, @DrawableRes iconRes: Int, @ColorRes tintRes: Int? = null) {
        val actionBar = activity.supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(show)
        val icon = ContextCompat.getDrawable(activity, iconRes)?.mutate() ?: return
        if (tintRes != null) {
            DrawableCompat.setTint(icon, ContextCompat.getColor(activity, tintRes))
        }
        actionBar.setHomeAsUpIndicator(icon)
    }

    /** Colours the status bar with [colorRes]; [lightStatusBar] gives it dark icons. */
    fun setupStatusBar(fragment: Fragment, lightStatusBar: Boolean, @ColorRes colorRes: Int) {
        val activity = fragment.activity ?: return
        setupStatusBar(activity, lightStatusBar, colorRes)
    }

    @Suppress("DEPRECATION")
    fun setupStatusBar(activity: Activity, lightStatusBar: Boolean, @ColorRes colorRes: Int) {
        val window = activity.window ?: return
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    /** Gives a full-screen dialog dark status-bar icons. */
    fun setLightStatusBar(dialog: Dialog) {
        val window = dialog.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Gives a full-screen dialog dark navigation-bar icons. */
    fun applyNavigationBarStyle(dialog: Dialog) {
        val window = dialog.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
    }
}

/** Makes [toolbar] this fragment's action bar; see [ToolbarHelper.setupToolbar]. */
fun Fragment.setupToolbar(toolbar: Toolbar, showBackArrow: Boolean = false) =
    ToolbarHelper.setupToolbar(this, toolbar, showBackArrow)

/** Makes [toolbar] this activity's action bar; see [ToolbarHelper.setupToolbar]. */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, showBackArrow: Boolean = false) =
    ToolbarHelper.setupToolbar(this, toolbar, showBackArrow)

/**
 * Shows or hides the up button of this fragment's action bar, drawn with [iconRes] when given
 * (the theme's up arrow otherwise).
 */
fun Fragment.configureToolbarNavigation(showBackArrow: Boolean, @DrawableRes iconRes: Int? = null) {
    val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
    actionBar.setDisplayHomeAsUpEnabled(showBackArrow)
    actionBar.setHomeAsUpIndicator(iconRes ?: 0)
}

/** Shows or hides the up button of this fragment's action bar, drawn with [icon]. */
fun Fragment.setupHomeButton(show: Boolean, @DrawableRes icon: Int) {
    val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
    actionBar.setDisplayHomeAsUpEnabled(show)
    actionBar.setHomeAsUpIndicator(icon)
}

/** Shows or hides the up button of this activity's action bar, drawn with [icon]. */
fun AppCompatActivity.setupHomeButton(show: Boolean, @DrawableRes icon: Int) {
    val actionBar = supportActionBar ?: return
    actionBar.setDisplayHomeAsUpEnabled(show)
    actionBar.setHomeAsUpIndicator(icon)
}
