package app.sharing

import app.mvp.MvpPresenter

interface SharingInfoPresenter : MvpPresenter<SharingInfoView>
