/*
 * Declares dependency injection into MainActivity through a single inject method.
 */
package app.main

import se.ixvalor.coop.feature.main.MainActivity

interface MainActivityInjector {

	fun inject(activity: MainActivity)
}
