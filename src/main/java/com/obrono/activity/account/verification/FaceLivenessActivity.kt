/*
 * Hosts the Amplify face liveness detector for the session and region passed in the launching
 * intent, then reports the outcome to the caller as an activity result code. Completion, user
 * cancel, camera denial and any other detector error each map to one result code. All of them go
 * through one guarded finish, so the activity closes once, with the first outcome.
 */
package com.obrono.activity.account.verification

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetector
import com.amplifyframework.ui.liveness.ui.LivenessColorScheme
import com.obrono.util.LocaleUtil

class FaceLivenessActivity : ComponentActivity() {

    companion object {
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_REGION = "region"

        /**
         * These codes start at RESULT_FIRST_USER so they cannot clash with RESULT_OK or
         * RESULT_CANCELED, and a user cancel reuses RESULT_CANCELED.
         */
        const val RESULT_COMPLETED = RESULT_FIRST_USER
        const val RESULT_CAMERA_DENIED = RESULT_FIRST_USER + 1
        const val RESULT_FAILED = RESULT_FIRST_USER + 2
        private const val TAG = "AWSLiveness"
    }

    /**
     * The first callback to finish sets this, and later callbacks then return without changing the
     * result.
     */
    private var handled = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtil.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, which are passed to the detector unchanged.
        val sessionId = intent.getStringExtra(EXTRA_SESSION_ID).orEmpty()
        val region = intent.getStringExtra(EXTRA_REGION).orEmpty()

        setContent {
            MaterialTheme(colorScheme = LivenessColorScheme.default()) {
                // The remember keys keep the same callback objects across recompositions until a
                // key changes.
                val onComplete = remember(this) { Action { finishOnce(RESULT_COMPLETED) } }
                val onError = remember(this, sessionId, region) {
                    Consumer<FaceLivenessDetectionException> { error ->
                        when (error) {
                            is FaceLivenessDetectionException.UserCancelledException ->
                                finishOnce(RESULT_CANCELED)
                            is FaceLivenessDetectionException.CameraPermissionDeniedException ->
                                finishOnce(RESULT_CAMERA_DENIED)
                            else -> {
                                // Only unexpected errors are logged, and the session id and region
                                // tie the log entry to the failed session.
                                Log.e(
                                    TAG,
                                    "detector error sessionId=$sessionId region=$region message=${error.message}",
                                    error.throwable,
                                )
                                finishOnce(RESULT_FAILED)
                            }
                        }
                    }
                }
                FaceLivenessDetector(
                    sessionId = sessionId,
                    region = region,
                    disableStartView = true,
                    onComplete = onComplete,
                    onError = onError,
                )
            }
        }
    }

    // Only the first detector callback sets the result and finishes the activity.
    private fun finishOnce(resultCode: Int) {
        // finish() does not close the activity at once, so another callback can still arrive, and
        // this guard keeps the first result code.
        if (handled) return
        handled = true
        setResult(resultCode)
        finish()
    }
}
