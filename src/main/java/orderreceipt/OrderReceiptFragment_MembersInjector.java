/*
 * Assigns an OrderProductsApi directly to an OrderReceiptFragment's presenter field, without any
 * null check.
 */
package orderreceipt;

import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptFragment;

import orderproducts.OrderProductsApi;

public final class OrderReceiptFragment_MembersInjector {
  public static void injectOrderReceipt(OrderReceiptFragment instance, OrderProductsApi orderReceipt) {
    instance.presenter = orderReceipt;
  }
}
