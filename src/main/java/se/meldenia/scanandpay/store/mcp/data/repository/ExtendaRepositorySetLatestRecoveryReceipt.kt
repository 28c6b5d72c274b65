package se.meldenia.scanandpay.store.mcp.data.repository

import kotlinx.coroutines.CoroutineScope
import se.meldenia.scanandpay.data.model.domain.RecoveryState

// Produces a default recovery state once the latest recovery receipt has been set.
internal val latestRecoveryReceiptState: suspend CoroutineScope.() -> RecoveryState = { RecoveryState() }
