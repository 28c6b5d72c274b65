package recentlyboughtinjection

import app.torbedor.TorbeDorFragment

/**
 * The recently bought screen's component, as DaggerTorbeDorDetailComponent builds it.
 */
interface TorbeDorDetailComponent {
    fun inject(fragment: TorbeDorFragment)
}
