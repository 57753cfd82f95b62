package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/**
 * Stand-in for the 360 game SDK's screen host (the real SDK is not served): a plain Activity.
 */
public class ContainerActivity extends Activity {
}
