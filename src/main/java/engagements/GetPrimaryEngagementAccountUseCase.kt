/*
 * Turns the repository's observable of an optional primary engagement account into a Flow of
 * PrimaryAccountInfo. Each collect of the returned Flow subscribes upstream again through asFlow
 * and wraps the downstream collector in an emitter that maps every Optional one to one. An empty
 * Optional still produces a PrimaryAccountInfo, with every field null, rather than being skipped.
 */
package engagements

import app.banking.model.PrimaryAccountInfo
import app.cart4.EngagementRepository
import app.cart4.PrimaryEngagementAccount
import app.core.RelativeTimeFormatter
import kotlinx.coroutines.rx2.asFlow
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Optional

class GetPrimaryEngagementAccountUseCase(
    private val engagementRepository: EngagementRepository
) {

    operator fun invoke(): Flow<PrimaryAccountInfo> {
        return PrimaryEngagementAccountFlow(
            upstream = engagementRepository.observePrimaryEngagement().asFlow()
        )
    }

    private class PrimaryEngagementAccountFlow(
        private val upstream: Flow<Optional<PrimaryEngagementAccount>>
    ) : Flow<PrimaryAccountInfo> {
        override suspend fun collect(collector: FlowCollector<PrimaryAccountInfo>) {
            upstream.collect(PrimaryEngagementAccountEmitter(collector))
        }

        private class PrimaryEngagementAccountEmitter(
            private val collector: FlowCollector<PrimaryAccountInfo>
        ) : FlowCollector<Optional<PrimaryEngagementAccount>> {
            override suspend fun emit(value: Optional<PrimaryEngagementAccount>) {
                // Null when the Optional is empty; every derived field below then falls through
                // the safe calls to null.
                val primaryEngagementAccount = value.value
                val lastFetched = primaryEngagementAccount?.lastFetched?.let {
                    // The relative time is computed against the clock at the moment of emission,
                    // so the resulting text stays fixed until upstream emits again.
                    RelativeTimeFormatter.formatTimeSince(
                        timeNow = LocalDateTime.now(),
                        other = it,
                    )
                }
                val engagementDisplayName = primaryEngagementAccount?.account?.engagement?.displayName
                val engagementOtb = primaryEngagementAccount?.account?.engagementDetails?.otb
                collector.emit(
                    PrimaryAccountInfo(
                        daysSinceLastFetched = lastFetched,
                        displayName = engagementDisplayName,
                        balance = engagementOtb,
                    )
                )
            }
        }
    }
}
