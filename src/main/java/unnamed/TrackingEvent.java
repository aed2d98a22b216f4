/*
 * Named event with insertion-ordered key-value pairs; put returns the event for chaining, and a
 * repeated key overwrites its earlier value in place.
 */
package unnamed;

import java.util.*;

public class TrackingEvent {
	final String name;
	final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public TrackingEvent(String name) {
		this.name = name;
	}

	public TrackingEvent put(String key, Object value) {
		values.put(key, value);
		return this;
	}
}
