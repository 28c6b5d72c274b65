package injection

import androidx.fragment.app.Fragment

/**
 * The fragment's screen component, built by [factory] the first time and kept (see
 * [PresenterInjector]) while the fragment's view model store lives.
 */
fun <C : Any> Fragment.buildComponent(factory: () -> C): C = PresenterInjector.create(this, factory)
