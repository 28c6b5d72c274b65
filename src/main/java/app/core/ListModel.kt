package app.core

import app.di.context.AppPreferences

/**
 * Something that is given the app's preferences by injection.
 */
interface ListModel {
    var repository: AppPreferences
}
