package se.meldenia.scanandpay.ui.guide.components

/**
 * One page of a popup guide: its image, title and subtitle resources.
 */
class PopupGuidePage(val image: Int, val title: Int, val subTitle: Int)
