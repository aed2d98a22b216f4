package unnamed;

/**
 * One entry of a row's long-press menu.
 */
public class PopupMenuItem {
	public static final int ACTION_DELETE = 0;

	public final String title;
	public final int action;

	public PopupMenuItem(String title, int action) {
		this.title = title;
		this.action = action;
	}
}
