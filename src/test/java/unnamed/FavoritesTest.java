/*
 * Checks the favorites flow end to end: two pages are saved from WebActivity's menu, the favorites
 * screen lists them in saving order, a tap reopens a page in WebActivity and a long press deletes
 * one. The favorites stored in AppPrefs must follow the list, and a delete at a position past the
 * end is refused.
 */
package unnamed;

import android.content.Intent;
import android.widget.ListView;

import com.fotoable.videoDownloadSimple.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import youtube.tubemate.video.download.facebook.instagram.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Favorites saved from the web screen's menu, opened and deleted from their list. */
public class FavoritesTest extends AppTest {
	@Test
	public void savedSitesOpenAndDelete() {
		WebActivity web = start(WebActivity.class, server + "www/ocean.html");
		shadowOf(web).clickMenuItem(R.id.menu_add_favorite);
		WebActivity.getWebView(web).loadUrl(server + "www/city.html");
		shadowOf(web).clickMenuItem(R.id.menu_add_favorite);
		shadowOf(web).clickMenuItem(R.id.menu_favorites);
		Intent open = shadowOf(web).getNextStartedActivity();
		FavoriteWebSiteActivity favorites = Robolectric.buildActivity(FavoriteWebSiteActivity.class, open).setup().get();
		ListView list = (ListView) content(favorites.getWindow());
		FavoriteListAdapter adapter = (FavoriteListAdapter) list.getAdapter();
		assertEquals(2, adapter.getCount());
		// Position 1 is the second page saved, so saving order is list order.
		adapter.getView(1, null, list).performClick();
		assertEquals(server + "www/city.html", shadowOf(favorites).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The first entry of the long-press dialog deletes the row at position 0, the ocean.html
		// page.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(1, adapter.getCount());
		assertEquals(server + "www/city.html", AppPrefs.getFavorites(favorites).get(0).getUrl());
		assertEquals(1, AppPrefs.getFavorites(favorites).size());
		// Position 5 is past the single remaining row, so the action returns false and storage is
		// left as it was.
		assertFalse(adapter.onMenuItemClick(5, null, PopupMenuItem.ACTION_DELETE));
		assertEquals(1, AppPrefs.getFavorites(favorites).size());
	}
}
