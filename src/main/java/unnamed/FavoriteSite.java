/*
 * Immutable pair of a title and a URL for one saved favorite site; neither value is checked for
 * null.
 */
package unnamed;

public class FavoriteSite {
	private final String title;
	private final String url;

	public FavoriteSite(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
