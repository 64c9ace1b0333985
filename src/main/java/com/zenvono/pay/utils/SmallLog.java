/*
 * Writes one error-level line to android.util.Log under the given tag.
 */
package com.zenvono.pay.utils;

import android.util.Log;

public class SmallLog {

	public static void e(String tag,String msg){
		Log.e(tag,msg);
	}
}
