/*
 * Groups the service modules into one Dagger module, so a component that includes ApiModule gets
 * every binding they provide; adding or dropping a backend means editing the includes list.
 */
package se.meldenia.scanandpay.injection.module

import dagger.Module
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule
import se.meldenia.scanandpay.injection.module.giftcard.GiftCardModule
import se.meldenia.scanandpay.injection.module.kobe.KobeModule
import se.meldenia.scanandpay.injection.module.lock.LockModule
import se.meldenia.scanandpay.injection.module.offer.OfferModule
import se.meldenia.scanandpay.injection.module.remote.RemoteModule

/**
 * The backend modules of the component: one per service, each building its own client.
 */
@Module(
    includes = [
        AuthenticationModule::class,
        RemoteModule::class,
        ExtendaModule::class,
        LockModule::class,
        OfferModule::class,
        GiftCardModule::class,
        KobeModule::class
    ]
)
/**
 * Has no body and provides nothing itself; all its bindings come from the included modules.
 */
class ApiModule
