/*
 * Presenter-facing screen contract that adds nothing beyond BaseView bound to MembercardView.
 */
package app.cart.injection

import mvp.BaseView

interface MembercardScreen: BaseView<MembercardView> {

}
