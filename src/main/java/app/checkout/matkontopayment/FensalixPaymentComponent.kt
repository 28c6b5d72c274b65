package app.checkout.matkontopayment

import app.checkout.model.FensalixSession
import app.di.AppComponent
import se.ixvalor.coop.feature.checkout.matkontopayment.FensalixPaymentActivity

/**
 * Dependency graph for the fensalix payment screen; the builder takes the session, the screen
 * module and the app component.
 */
interface FensalixPaymentComponent {

    interface Builder {
        fun build(): FensalixPaymentComponent
        fun withModule(fensalixPaymentModule: OblaNixModule): Builder
        fun withSessionResult(fensalixSessionResult: FensalixSession): Builder
        fun withCoopComponent(coopComponent: AppComponent): Builder
    }

    /**
     * Fills the activity's injected fields from this graph.
     */
    fun inject(activity: FensalixPaymentActivity)
}
