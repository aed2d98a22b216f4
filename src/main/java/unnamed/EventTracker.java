/*
 * Shared single instance that writes each tracking event's name and values to the Android info log
 * under the EventTracker tag.
 */
package unnamed;

import android.util.Log;

public class EventTracker {
	private static final EventTracker instance = new EventTracker();

	public static EventTracker getInstance() {
		return instance;
	}

	public void track(TrackingEvent event) {
		Log.i("EventTracker", event.name + " " + event.values);
	}
}
