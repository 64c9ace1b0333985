package net.wequick.small;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the plug-in framework. The SDK's plug-in classes are on the class path here, so
 * nothing is loaded: setUp completes at once, but only once preSetUp has configured the framework.
 */
public class Small {

	private static Application sApplication;

	public interface b {
		void onComplete();
	}

	public static void setLoadFromAssets(boolean flag){
	}

	public static void preSetUp(Application application){
		sApplication = application;
	}

	public static void setUp(Context context,b listener){
		if(sApplication!=null){
			listener.onComplete();
		}
	}
}
