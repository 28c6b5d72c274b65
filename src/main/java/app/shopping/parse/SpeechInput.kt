/*
 * Wraps Android's SpeechRecognizer to listen for Swedish speech and forwards partial and final
 * text to a ResultListener. initialize must run first, because it creates the recognizer and the
 * recognition intent. startListening then begins a session, and while keepListening is set,
 * onResults and some errors immediately start a new session, until stopListening clears the flags.
 * Errors either restart the recognizer, stop listening, or report through notifyError, which only
 * fires while a session is active. Each session start also adjusts the music stream volume, and
 * stopping adjusts it back.
 */
package app.shopping.parse

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import logging.Logger
import strings.nullIfBlank

class SpeechInput(private val context: Context) {
    private var recognizer: SpeechRecognizer? = null
    /**
     * When true, a finished session starts the next one at once; createRecognizer and
     * beginListening set it, and stopListening clears it.
     */
    private var keepListening: Boolean = false
    private var audioManager: AudioManager? = null
    /**
     * True from beginListening until stopListening. It gates notifyError and stopListening, and
     * makes repeated startListening calls no-ops while a session runs.
     */
    private var listening: Boolean = false
    private var unavailable: Boolean = false
    private var recognizerIntent: Intent? = null
    private var resultListener: ResultListener? = null
    /**
     * Set by onReadyForSpeech and cleared by onEndOfSpeech; ERROR_NO_MATCH uses it to choose
     * between retrying and stopping.
     */
    private var speechDetected = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Restarts only if keepListening is still set when it runs; stopListening removes any pending
     * post of it.
     */
    private val restartTask = Runnable { if (keepListening) beginListening(true) }

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            Logger.log("onReadyForSpeech: $params")
            speechDetected = true
        }

        override fun onRmsChanged(rmsdB: Float) {
        }

        override fun onBufferReceived(buffer: ByteArray) {
        }

        override fun onPartialResults(partialResults: Bundle) {
            var result = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            Logger.log("onPartialResults: $result")
            // Only the top hypothesis is used. A missing one, or one that nullIfBlank turns to
            // null, returns early, so partial callbacks never carry null.
            result = (result ?: return).nullIfBlank() ?: return
            resultListener?.onResult(result, true)
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            Logger.log("onEvent: $eventType")
        }

        override fun onBeginningOfSpeech() {
        }

        override fun onEndOfSpeech() {
            Logger.log("onEndOfSpeech")
            speechDetected = false
        }

        override fun onError(error: Int) {
            // Network timeout, audio, server and permission errors only report, and leave the
            // session flags unchanged. ERROR_NETWORK reports and stops, and ERROR_CLIENT stops
            // silently. A speech timeout rebuilds the recognizer through restart. Any code not
            // listed is ignored.
            when (error) {
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> {
                    Logger.log("onError: ERROR_NETWORK_TIMEOUT")
                    notifyError()
                }
                SpeechRecognizer.ERROR_NETWORK -> {
                    /* General Network Error */
                    Logger.log("onError: ERROR_NETWORK")
                    resultListener?.onError()
                    stopListening()
                }
                SpeechRecognizer.ERROR_AUDIO -> {
                    /* Audio recording error */
                    Logger.log("onError: ERROR_AUDIO")
                    notifyError()
                }
                SpeechRecognizer.ERROR_SERVER -> {
                    /* Server sends error status */
                    Logger.log("onError: ERROR_SERVER")
                    notifyError()
                }
                SpeechRecognizer.ERROR_CLIENT -> {
                    /* Other client side errors */
                    Logger.log("onError: ERROR_CLIENT")
                    stopListening()
                }
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                    Logger.log("onError: ERROR_SPEECH_TIMEOUT")
                    restart()
                }
                SpeechRecognizer.ERROR_NO_MATCH -> {
                    Logger.log("onError: ERROR_NO_MATCH")
                    // For example, if no speech came through since the session was ready and
                    // listening should continue, a new session starts; otherwise listening ends.
                    if (!speechDetected && keepListening) {
                        beginListening(true)
                    } else {
                        stopListening()
                    }
                }
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> {
                    /* RecognitionService busy */
                    Logger.log("onError: ERROR_RECOGNIZER_BUSY")
                    resultListener?.onError()
                    stopListening()
                    // With the recognizer gone, the next beginListening goes through restart,
                    // which creates a fresh one.
                    recognizer?.destroy()
                    recognizer = null
                }
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                    /* Insufficient permissions */
                    Logger.log("onError: ERROR_INSUFFICIENT_PERMISSIONS")
                    notifyError()
                }
            }
        }

        override fun onResults(partialResults: Bundle) {
            val result = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            Logger.log("onResults: $result")
            // The final text is sent with partial=false, and only when it survives nullIfBlank.
            if (result != null) {
                val cleaned = result.nullIfBlank()
                if (cleaned != null) {
                    resultListener?.onResult(cleaned, false)
                }
            }
            if (keepListening) {
                // Passing true bypasses the listening guard, since listening is still true from
                // the session that just ended.
                beginListening(true)
            }
        }
    }

    private fun notifyError() {
        // Errors that arrive while no session is active are dropped.
        if (listening) resultListener?.onError()
    }

    private fun adjustVolume(adjust: Boolean) {
        try {
            // true passes -100 and false passes 100 as the direction; if that call throws, it
            // retries with 100.
            audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (adjust) -100 else 100, 0)
        } catch (e: Exception) {
            audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0)
        }
    }

    private fun createRecognizer(keepListening: Boolean) {
        // Throws if a recognizer already exists, so restart must destroy the old one first. It
        // also throws and marks the device unavailable when there is no recognition service.
        if (recognizer != null) throw RuntimeException("Speech recognizer service is already initiated")
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            unavailable = true
            throw RuntimeException("Speech recognizer service is not available on this phone")
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer?.setRecognitionListener(listener)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
        // Requests partial results, Swedish recognition and at most one hypothesis, which is why
        // the callbacks read only the first entry.
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sv-SE")
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        this.keepListening = keepListening
    }

    private fun beginListening(keepListening: Boolean) {
        // Starts when idle, or when forced with true by restarts. It always sets keepListening, so
        // even a single startListening keeps sessions looping until stopListening. With no
        // recognizer it calls restart, which creates one and calls back here with true. Exceptions
        // from createRecognizer propagate to the caller.
        if (!listening || keepListening) {
            if (recognizer != null) {
                listening = true
                recognizer?.startListening(recognizerIntent)
                this.keepListening = true
                adjustVolume(true)
            } else {
                restart()
            }
        }
    }

    /**
     * Leaves listening and keepListening as they are, so a later beginListening rebuilds the
     * recognizer through restart.
     */
    fun release() {
        recognizer?.destroy()
        recognizer = null
    }

    fun getResultListener(): ResultListener? {
        return resultListener
    }

    fun initialize() {
        createRecognizer(true)
    }

    fun restart() {
        // The destroy must come first, because createRecognizer throws while a recognizer exists;
        // the current keepListening value is carried over.
        recognizer?.destroy()
        recognizer = null
        createRecognizer(keepListening)
        beginListening(true)
    }

    fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }

    fun startListening() {
        beginListening(false)
    }

    fun stopListening() {
        // Does nothing unless a session is active. It cancels the recognizer, drops any pending
        // restart, clears both flags and adjusts the volume back.
        if (listening) {
            recognizer?.cancel()
            mainHandler.removeCallbacks(restartTask)
            recognizer?.stopListening()
            keepListening = false
            listening = false
            adjustVolume(false)
        }
    }

    interface ResultListener {
        /**
         * partial is true for interim hypotheses and false for the final result of a session.
         */
        fun onResult(result: String, partial: Boolean)
        fun onError()
    }
}
