package net.wequick.small;

import android.app.Activity;

/**
 * Stand-in for the plug-in framework's launch step before set-up. There is nothing to prepare on
 * this host, so a(callback) finishes at once.
 */
public class g {

	public interface c {
		void onFinish();
	}

	public g(Activity activity){
	}

	public void a(c callback){
		callback.onFinish();
	}
}
