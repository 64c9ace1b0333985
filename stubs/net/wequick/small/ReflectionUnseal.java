package net.wequick.small;

import android.content.Context;

/**
 * Stand-in for the plug-in framework's unsealing of hidden APIs. Nothing is sealed on this host,
 * so a(context) answers b, its success value.
 */
public class ReflectionUnseal {

	public static final int b = 0;

	public static int a(Context context){
		return b;
	}
}
