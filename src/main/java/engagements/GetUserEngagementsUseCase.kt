package engagements

import app.banking.model.ExternalEngagement
import app.cart4.EngagementRepository
import hp.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import r7.i_2

/**
 * Exposes the user's engagements as a flow of lists, read from the repository's primary engagement
 * source.
 */
class GetUserEngagementsUseCase(private val engagementRepository: EngagementRepository) {

    operator fun invoke(): Flow<List<ExternalEngagement>> {
        return UserEngagementsFlow(upstream = e_2.b(engagementRepository.getPrimaryEngagement()))
    }

    private class UserEngagementsFlow(
        private val upstream: Flow<i_2<List<ExternalEngagement>>>
    ) : Flow<List<ExternalEngagement>> {
        override suspend fun collect(collector: FlowCollector<List<ExternalEngagement>>) {
            upstream.collect(UserEngagementsEmitter(collector))
        }

        private class UserEngagementsEmitter(
            private val collector: FlowCollector<List<ExternalEngagement>>
        ) : FlowCollector<i_2<List<ExternalEngagement>>> {
            /**
             * A null payload becomes an empty list, so collectors never receive null and every
             * upstream element still emits.
             */
            override suspend fun emit(value: i_2<List<ExternalEngagement>>) {
                val engagements = value.b()
                collector.emit(engagements ?: emptyList())
            }
        }
    }
}
