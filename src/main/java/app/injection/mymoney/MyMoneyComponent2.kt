/*
 * Fragment-scoped Dagger subcomponent that only injects MyMoneyFragment and lists no modules.
 */
package app.injection.mymoney

import app.session.FragmentScope
import dagger.Subcomponent
import se.ixvalor.coop.feature.profilenavigation.mymoney.MyMoneyFragment

@FragmentScope
@Subcomponent
interface MyMoneyComponent2 {

    fun inject(fragment: MyMoneyFragment)
}
