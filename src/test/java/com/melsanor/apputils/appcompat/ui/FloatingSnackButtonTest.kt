/*
 * Inflates FloatingSnackButton by class name under the app theme, with an attribute set that holds
 * only a text, and checks that the button shows that text.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FloatingSnackButtonTest {

    @Test
    fun aLayoutInflatesTheButtonWithItsText() {
        // The application context is wrapped in the app's theme, so the inflated view is built
        // under the theme the app itself uses.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Coop)
        // The attribute set holds only android:text, so the text the test reads back can come only
        // from this attribute.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Till kassan").build()
        // a layout's tag is built as LayoutInflater builds it, through the (Context, AttributeSet) constructor
        val button = LayoutInflater.from(context)
            .createView(context, "FloatingSnackButton", "com.melsanor.apputils.appcompat.ui.", attrs) as FloatingSnackButton
        assertEquals("Till kassan", button.text.toString())
    }
}
