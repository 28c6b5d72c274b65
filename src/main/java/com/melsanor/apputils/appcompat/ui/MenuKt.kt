package com.melsanor.apputils.appcompat.ui

import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.iterator

/**
 * Tints a [MenuItem] with a tint [ColorStateList].
 */
fun MenuItem.tintIcon(tintColorList: ColorStateList?) {
    // Reassigning the icon is needed because tinting may return a wrapped drawable rather than the
    // same instance.
    icon = icon?.tintWithStateList(tintColorList)
}

/**
 * Sets a tint on all menu icon items.
 * Iterates all menu items and tints that item drawable.
 */
fun Menu.tintMenuIcons(tintColorList: ColorStateList?) = iterator().forEach { it.tintIcon(tintColorList) }
