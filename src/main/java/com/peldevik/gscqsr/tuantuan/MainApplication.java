/*
 * Hands the application to ZenvoNoSDK.init as soon as Android creates it, ahead of every activity.
 */
package com.peldevik.gscqsr.tuantuan;

import android.app.Application;

import com.zenvono.pay.ZenvoNoSDK;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		//初始化SDK插件框架，须在MainActivity调用sdkInit之前
		ZenvoNoSDK.init(this);
	}
}
