package reviews

import app.core.BaseFragment
import prirovan.ProductListControl

/**
 * The promotion list screen that `app.reviews.ReviewsComponent` injects: the component sets its event
 * logger and its presenter. Nothing in the app opens it.
 */
internal class ReviewsFragment : BaseFragment() {

    lateinit var presenter: ProductListControl
}
