/*
 * Source click handler for torrent rows; passes its BTListAdapter up and adds no behavior of its
 * own.
 */
package unnamed;

class BTSourceClickListener extends SourceClickListener {
	BTSourceClickListener(BTListAdapter adapter) {
		super(adapter);
	}
}
