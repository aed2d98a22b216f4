/*
 * Formats a byte count as a readable size, stepping by 1024 from KB up to TB.
 */
package unnamed;

import java.util.Locale;

public class FormatUtils {
	public static String formatSize(long bytes) {
		if (bytes < 1024)
			return bytes + " B";
		String[] units = {"KB", "MB", "GB", "TB"};
		double size = bytes / 1024.0;
		int unit = 0;
		// For 3000 bytes the size is 2.93, already below 1024, so the loop never runs and the
		// result is "2.9 KB"; for counts beyond TB the loop stops at the last unit and the number
		// keeps growing.
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f %s", size, units[unit]);
	}
}
