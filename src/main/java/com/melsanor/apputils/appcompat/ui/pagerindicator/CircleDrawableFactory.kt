/*
 * Returns a new circle drawable for every position, ignoring the position.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

object CircleDrawableFactory : DrawableFactory {
    override fun createDrawable(position: Int): PagerIndicatorDrawable {
        return CircleIndicatorDrawable()
    }
}
