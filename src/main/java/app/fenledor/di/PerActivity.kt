package app.fenledor.di

import javax.inject.Scope

/** The scope of a component that lives as long as its activity. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
