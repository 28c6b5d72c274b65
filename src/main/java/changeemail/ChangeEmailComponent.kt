package changeemail

import se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail.ChangeEmailWebViewFragment

/** The change-email page's component: injects the web view fragment. */
interface ChangeEmailComponent {
    fun inject(fragment: ChangeEmailWebViewFragment)
}
