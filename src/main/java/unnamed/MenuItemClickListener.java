/*
 * Callback for a popup menu choice, given the menu id, the chosen item and the action code,
 * returning a boolean.
 */
package unnamed;

public interface MenuItemClickListener {
	boolean onMenuItemClick(int popupMenuId, PopupMenuItem selectedItem, int action);
}
