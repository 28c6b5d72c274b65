package app.injection.mymoney

import se.ixvalor.coop.feature.profilenavigation.mymoney.MyMoneyFragment

/** Fills the injected fields of the my-money screen. */
interface MyMoneyInjector {
    fun injectMembers(fragment: MyMoneyFragment)
}
