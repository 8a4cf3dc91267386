/*
 * Stand-in for com.facebook.AppEventsLogger of Facebook's SDK 3.x. The real activateApp reports an
 * app activation to Facebook's ad-measurement service and needs a Facebook app id that this project
 * does not have. This stand-in has only the member the app calls and sends nothing anywhere.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context context) {
		// Ignores context; the SDK's method uses it.
		Log.d("AppEventsLogger", "activateApp (stand-in, nothing sent)");
	}
}
