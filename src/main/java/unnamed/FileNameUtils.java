package unnamed;

import android.webkit.MimeTypeMap;

import java.util.regex.*;

public class FileNameUtils {
	private static final Pattern DISPOSITION_NAME =
			Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

	/**
	 * The name from the Content-Disposition, else the last segment of the url's path when it has
	 * an extension (or gets one from the mime type). "" when no name can be guessed.
	 */
	public static String guessFileName(String url, String contentDisposition, String mimetype) {
		if (contentDisposition != null) {
			Matcher matcher = DISPOSITION_NAME.matcher(contentDisposition);
			if (matcher.find())
				return matcher.group(1).trim();
		}
		String path = url.replaceFirst("[?#].*$", "").replaceFirst("^[a-zA-Z]+://[^/]*", "");
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.length() == 0)
			return "";
		if (name.lastIndexOf('.') > 0)
			return name;
		String extension = mimetype == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
		return extension == null ? "" : name + "." + extension;
	}
}
