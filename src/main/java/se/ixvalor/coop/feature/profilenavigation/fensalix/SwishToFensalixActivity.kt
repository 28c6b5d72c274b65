/*
 * Hosts the Swish top-up screen inside a Compose scaffold and hands its outcome back to the caller
 * as an activity result. onCreate injects dependencies first, then sets content that passes the
 * most recent intent to SwishToFensalix. Errors from that screen go one of two ways: an API 401
 * ends the activity with an AuthorizationExpired result, and any other error shows a generic
 * snackbar. Normal results also leave through finishWithResult.
 */
package se.ixvalor.coop.feature.profilenavigation.fensalix

import solberen.SwishToFensalix
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.util.Consumer
import app.compose.snackbarHost
import app.compose.CoopToolbar
import app.core.BaseActivity
import app.core.CheckoutResult as ViewModelFactory
import fensalix.SwishToFensalixResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import fensalix.polling.ui.OrderStatus
import app.ixradex.ActivityComponentProvider
import se.ixvalor.coop.R
import se.ixvalor.network.ApiErrorException
import app.theme.CoopTheme

class SwishToFensalixActivity : BaseActivity() {
    /**
     * Assigned by inject in onCreate; reading it before then throws, since it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    private fun finishWithResult(result: SwishToFensalixResult) {
        // Every result, including the expired-authorization case, uses RESULT_OK, so callers must
        // read the status inside the "deposit_result" extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("deposit_result", result))
        finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContent, because the composition reads viewModelFactory.
        DaggerFensalixComponent.builder()
            .setCoopComponent(ActivityComponentProvider.getAppComponent(this))
            .build()
            .inject(this)

        setContent {
            CoopTheme {

                val snackbarHostState = remember { SnackbarHostState() }
                // Resolved here because stringResource only works during composition; the onError
                // lambda runs outside it.
                val errorMessage = stringResource(R.string.error_generic)
                // showSnackbar suspends and needs a scope; this one is cancelled when the
                // composition leaves.
                val scope = rememberCoroutineScope()

                // Starts from the launch intent; replaced whenever a new intent arrives, so
                // SwishToFensalix recomposes with the latest one instead of the first.
                val (intent, setIntent) = remember { mutableStateOf(this@SwishToFensalixActivity.intent) }

                // Keeps the shown intent in sync with intents delivered to the running activity
                DisposableEffect(Unit) {
                    val listener = Consumer<Intent> { setIntent(it) }
                    addOnNewIntentListener(listener)
                    // Removing the listener on dispose stops it from writing state after the
                    // composition is gone.
                    onDispose { removeOnNewIntentListener(listener) }
                }


                // The back icon calls finish without setResult, so the caller receives the default
                // RESULT_CANCELED and no extra.
                Scaffold(
                    topBar = {
                        CoopToolbar.expandablePainter(
                            title = stringResource(id = R.string.my_money_top_up_fensalix),
                            icon = painterResource(R.drawable.ic_back),
                            onNavIconClick = ::finish
                        )
                    },
                    snackbarHost = { snackbarHost(snackbarHostState) },
                    content = { innerPadding ->
                        SwishToFensalix(
                            viewModelFactory = viewModelFactory,
                            onError = { error ->
                                scope.launch {
                                    // Only an API error with code 401 closes the screen; other
                                    // codes and other exception types keep it open and show the
                                    // message.
                                    if (error is ApiErrorException && error.code == 401) {
                                        finishWithResult(SwishToFensalixResult(OrderStatus.AuthorizationExpired))
                                    } else {
                                        snackbarHostState.showSnackbar(errorMessage)
                                    }
                                }
                            },
                            onResult = ::finishWithResult,
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxWidth(),
                            intent = intent
                        )
                    })
            }
        }
    }

    companion object
}
