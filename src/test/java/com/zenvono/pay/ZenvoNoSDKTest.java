package com.zenvono.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldevik.gscqsr.tuantuan.MainActivity;
import com.peldevik.gscqsr.tuantuan.MainActivityTest;
import com.zenvono.pay.inter.ZenvoNoSDKListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The facade's public calls that MainActivity does not make. */
@RunWith(RobolectricTestRunner.class)
public class ZenvoNoSDKTest {

	@Test
	public void otherCallsReachTheSdk() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<String> heard = new ArrayList<>();
		// A dynamic proxy records the name of each listener method called, so the test sees which
		// callbacks arrived and in what order.
		ZenvoNoSDKListener listener = (ZenvoNoSDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ZenvoNoSDKListener.class}, (proxy, method, args) -> heard.add(method.getName()));
		ZenvoNoSDK.sdkInit(activity, true, listener);
		assertTrue(ZenvoNoSDK.isRestartApp);
		assertEquals(List.of("onInitSuccess"), heard);

		ZenvoNoSDK.preventWallowQuery(activity);
		ZenvoNoSDK.resetPayStatus(activity);
		ZenvoNoSDK.hideChangeAccount(true);
		ZenvoNoSDK.openSDKActivity(activity, 2);
		// The comparison covers the whole tag history, so it also shows that sdkInit logged
		// nothing to the SDK and that the four calls arrived in this order.
		assertEquals(List.of("preventWallowQuery(MainActivity)", "resetPayStatus(MainActivity)",
				"hideChangeAccount(true)", "openSDKActivity(MainActivity, 2)"), MainActivityTest.logs("ZenvoNoPaySDK"));
	}

	@Test
	public void debugFlagSetBeforeSetUpReachesTheSdk() {
		ZenvoNoSDK.setDebugMode(true);
		ZenvoNoPaySDK.getInstance().setDebugMode(false);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(ZenvoNoPaySDK.getInstance().isDebugMode());

		ZenvoNoPaySDK.getInstance().setDebugMode(false);
		assertFalse(ZenvoNoSDK.isDebugMode());
	}
}
