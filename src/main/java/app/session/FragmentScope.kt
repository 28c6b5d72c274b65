package app.session

import javax.inject.Scope

/** The scope of a component that lives as long as its fragment. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
