// Stand-in for Amplify UI's face liveness composable (not served; the real check needs a device
// camera and AWS). Kotlin, not Java: FaceLivenessActivity.kt calls it with named arguments as a
// @Composable, and calls LivenessColorScheme.default(), which Java can't declare. Needs the
// Kotlin compiler with the Compose plugin; javac ignores this file.
package com.amplifyframework.ui.liveness.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException

object LivenessColorScheme {
    fun default(): ColorScheme = lightColorScheme()
}

/** No camera or AWS here: the check reports completion once shown; the server's liveness/complete decides the outcome. */
@Composable
fun FaceLivenessDetector(
    sessionId: String,
    region: String,
    disableStartView: Boolean = false,
    onComplete: Action,
    onError: Consumer<FaceLivenessDetectionException>,
) {
    // Region and disableStartView are ignored and onError is never called, while the real detector
    // reports its errors there.
    LaunchedEffect(sessionId) { onComplete.call() }
}
