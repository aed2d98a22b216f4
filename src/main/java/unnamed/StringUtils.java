/*
 * String checks: whether a string is null or empty, and whether a title ends in one of the listed
 * video extensions.
 */
package unnamed;

public class StringUtils {
	private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "avi", "flv", "mkv", "mov", "webm", "wmv", "m4v", "mpg", "ts"};

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isVideoTitle(String title) {
		if (isEmpty(title) || title.lastIndexOf('.') < 0)
			return false;
		// Takes the text after the last dot, lower-cased: "Clip.MP4" gives "mp4", a match; "a."
		// gives "", no match.
		String extension = title.substring(title.lastIndexOf('.') + 1).toLowerCase();
		for (String video : VIDEO_EXTENSIONS)
			if (video.equals(extension))
				return true;
		return false;
	}
}
