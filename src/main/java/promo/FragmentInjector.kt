/*
 * Declares the single call that injects dependencies into a PromoDetailsFragment.
 */
package promo

interface FragmentInjector {
    fun inject(fragment: PromoDetailsFragment)
}
