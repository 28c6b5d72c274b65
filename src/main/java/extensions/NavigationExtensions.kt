package extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import app.di.AppComponent
import app.ixradex.ActivityComponentProvider

/** The component that screen components of this activity depend on: the application component. */
val FragmentActivity.activityComponent: AppComponent
    get() = ActivityComponentProvider[this]

/** True when this fragment is the first screen of its navigation host (nothing below it to go back to). */
val Fragment.isRootDestination: Boolean
    get() = findNavController().previousBackStackEntry == null
