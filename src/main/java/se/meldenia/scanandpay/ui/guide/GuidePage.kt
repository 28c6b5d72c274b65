/*
 * Pairs the string resource and animation resource shown on one guide page.
 */
package se.meldenia.scanandpay.ui.guide

class GuidePage(val stringResourceId: Int, val animationResourceId: Int)
