/*
 * Lets BasePagerIndicator build one indicator drawable per item position.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

interface DrawableFactory {
    fun createDrawable(position: Int): PagerIndicatorDrawable
}
