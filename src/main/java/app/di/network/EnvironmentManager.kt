/*
 * Keeps the active Environment2 and an optional ApiFlavor override in two BehaviorSubjects.
 * Readers get the current value synchronously, and subscribers get the latest value at once,
 * followed by later changes. Both setters do nothing unless the build flag enables switching.
 */
package app.di.network

import app.BuildConfig
import api.environment.ApiFlavor
import api.environment.EnvironmentType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import optional.Optional

internal class EnvironmentManager(
    private val initialEnvironment: Environment2,
) : EnvironmentProvider {
    // Environment switching and API flavor overrides only take effect when enabled in the build
    private val overridesEnabled = BuildConfig.ENVIRONMENT_SWITCHING_ENABLED
    private val environmentSubject = BehaviorSubject.create<Environment2>()
    /**
     * Starts as an empty Optional, so override subscribers immediately receive "no override".
     */
    private val overrideSubject = BehaviorSubject.createDefault<Optional<ApiFlavor>>(Optional.EmptyOptional)

    private val currentEnvironment: Environment2 get() = environmentSubject.value ?: initialEnvironment

    init {
        // Seeding the subject makes getEnvironmentStream emit the initial environment to its first
        // subscriber.
        environmentSubject.onNext(initialEnvironment)
    }

    override fun getEnvironment() = currentEnvironment

    override fun setEnvironment(environment: Environment2) {
        if (overridesEnabled) {
            environmentSubject.onNext(environment)
        }
    }

    /**
     * Reads the type from one URL entry. In the presets every entry shares one type, so after
     * switching to dev this returns DEV.
     */
    override fun getOccEnvironment(): EnvironmentType = currentEnvironment.occUrl.environmentType
    override fun getIdentityEnvironment(): EnvironmentType = currentEnvironment.identityServerUrl.environmentType

    override fun setOverride(apiFlavor: ApiFlavor?) {
        if (!overridesEnabled) return
        // Passing null clears the override by emitting an empty Optional.
        overrideSubject.onNext(apiFlavor?.let { Optional.of(it) } ?: Optional.empty())
    }

    override fun getOverrideStream(): Observable<Optional<ApiFlavor>> = overrideSubject
    override fun getEnvironmentStream(): Observable<Environment2> = environmentSubject
    
    override fun getDkeEnvironment(): EnvironmentType = currentEnvironment.dkeUrl.environmentType
}
