package app.feature.orderreceipt

import dagger.MembersInjector
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptFragment

/** What OrderReceiptComponent builds: injects the order receipt screen. */
interface OrderReceiptInjector : MembersInjector<OrderReceiptFragment>
