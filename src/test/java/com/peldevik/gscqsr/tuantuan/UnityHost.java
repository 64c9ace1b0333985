package com.peldevik.gscqsr.tuantuan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Plays the Unity game's part for the README's start command; not a test, so `mvn test` skips it.
 * Starts the app as Android does, then calls MainActivity by name for each line of the file given
 * by -Dcalls ("method argument", the argument empty when left out), and prints what the game got
 * and what reached the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	private int shown;

	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("> (start)");
		show();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isBlank()) {
				continue;
			}
			String[] call = line.trim().split(" ", 2);
			System.out.println("> " + line.trim());
			try {
				MainActivity.class.getMethod(call[0], String.class).invoke(activity, call.length > 1 ? call[1] : "");
			} catch (NoSuchMethodException e) {
				System.out.println("  no such method: " + call[0]);
			}
			show();
		}
	}

	private void show() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; shown < logs.size(); shown++) {
			ShadowLog.LogItem item = logs.get(shown);
			if (item.tag.equals("Unity")) {
				System.out.println("  game got: " + item.msg);
			} else if (item.tag.equals("ZenvoNoPaySDK")) {
				System.out.println("  SDK got:  " + item.msg);
			}
		}
	}
}
