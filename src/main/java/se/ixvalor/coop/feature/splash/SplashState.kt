/*
 * The two states of the splash: loading until configs settle, then ready.
 */
package se.ixvalor.coop.feature.splash

sealed class SplashState {
    object ReadyState : SplashState()
    object LoadingState : SplashState()
}
