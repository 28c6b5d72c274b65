/*
 * Contract for reading and switching the active Environment2 and an optional ApiFlavor override,
 * both as current values and as Observable streams; EnvironmentManager implements it with
 * BehaviorSubjects.
 */
package app.di.network

import api.environment.ApiFlavor
import api.environment.EnvironmentType
import io.reactivex.Observable
import optional.Optional

interface EnvironmentProvider {
    fun getEnvironment() : Environment2
    fun setEnvironment(environment: Environment2)
    fun getOccEnvironment() : EnvironmentType
    fun getIdentityEnvironment() : EnvironmentType
    fun getDkeEnvironment() : EnvironmentType
    fun setOverride(override: ApiFlavor?)
    fun getOverrideStream(): Observable<Optional<ApiFlavor>>
    fun getEnvironmentStream(): Observable<Environment2>
}
