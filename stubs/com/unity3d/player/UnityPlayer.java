package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine, which is not rebuilt here. A message for the game is written to
 * android.util.Log under the tag "Unity", so a run or a test reads what the game would get.
 */
public class UnityPlayer {

	public static void UnitySendMessage(String gameObject,String method,String message){
		Log.i("Unity",gameObject+" "+method+" "+message);
	}
}
