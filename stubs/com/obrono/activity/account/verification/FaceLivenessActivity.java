package com.obrono.activity.account.verification;
// TEMPORARY (lead's dev only) - DELETE BEFORE COMMIT
public class FaceLivenessActivity extends androidx.activity.ComponentActivity {
  public static final String EXTRA_SESSION_ID = "sessionId";
  public static final String EXTRA_REGION = "region";
  public static final int RESULT_COMPLETED = 1, RESULT_CAMERA_DENIED = 2, RESULT_FAILED = 3;
}
