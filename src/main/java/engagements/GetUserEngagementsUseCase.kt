/*
 * Exposes the repository's optional list of engagements as a Flow of plain lists. Every collect
 * subscribes upstream through asFlow, and the wrapping emitter maps each Optional to its list. An
 * empty Optional becomes an empty list, so downstream collectors never see null and cannot tell
 * "absent" from "no engagements".
 */
package engagements

import app.banking.model.ExternalEngagement
import app.cart4.EngagementRepository
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Optional

class GetUserEngagementsUseCase(private val engagementRepository: EngagementRepository) {

    operator fun invoke(): Flow<List<ExternalEngagement>> {
        return UserEngagementsFlow(upstream = engagementRepository.getPrimaryEngagement().asFlow())
    }

    private class UserEngagementsFlow(
        private val upstream: Flow<Optional<List<ExternalEngagement>>>
    ) : Flow<List<ExternalEngagement>> {
        override suspend fun collect(collector: FlowCollector<List<ExternalEngagement>>) {
            upstream.collect(UserEngagementsEmitter(collector))
        }

        private class UserEngagementsEmitter(
            private val collector: FlowCollector<List<ExternalEngagement>>
        ) : FlowCollector<Optional<List<ExternalEngagement>>> {
            override suspend fun emit(value: Optional<List<ExternalEngagement>>) {
                val engagements = value.value
                // The elvis operator is the only place where absence is handled.
                collector.emit(engagements ?: emptyList())
            }
        }
    }
}
