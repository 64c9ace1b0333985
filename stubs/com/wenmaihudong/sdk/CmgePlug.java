package com.wenmaihudong.sdk;

import android.app.Activity;

/**
 * Stand-in for the base activity of the game's Unity player: a plain Activity.
 */
public class CmgePlug extends Activity {
}
