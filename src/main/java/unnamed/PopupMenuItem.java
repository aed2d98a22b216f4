/*
 * Immutable title and action code for one popup menu entry; ACTION_DELETE is code 0.
 */
package unnamed;

public class PopupMenuItem {
	public static final int ACTION_DELETE = 0;

	public final String title;
	public final int action;

	public PopupMenuItem(String title, int action) {
		this.title = title;
		this.action = action;
	}
}
