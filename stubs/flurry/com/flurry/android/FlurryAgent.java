package com.flurry.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK, which is not served as a plain jar: an event and its
 * values go to the log.
 */
public final class FlurryAgent {
	public static void logEvent(String eventId, Map<String, ?> parameters) {
		Log.i("FlurryAgent", eventId + " " + parameters);
	}
}
