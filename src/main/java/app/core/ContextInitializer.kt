package app.core

import android.content.Context

/**
 * Keeps the application context from app start on, for code that has no context of its own.
 */
object ContextInitializer {

    lateinit var applicationContext: Context
        private set

    fun initialize(context: Context) {
        applicationContext = context.applicationContext
    }
}
