/*
 * Presenter contract tied to SharingInfoView through the generic BaseView type.
 */
package app.sharing

import mvp.BaseView

interface SharingInfoPresenter : BaseView<SharingInfoView>
