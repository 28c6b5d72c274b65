/*
 * Dagger module holding a screen name; it declares no provider methods.
 */
package app.fenledor.di

import dagger.Module

@Module
class FenleDorModule(private val screenName: String)
