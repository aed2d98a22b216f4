/*
 * Exercises SearchActivity against the stub server: a keyword fills a torrent tab and a music tab,
 * rows start downloads and open their source page, and music rows drive PlayerService previews.
 * openSearch locates the two result lists once. search types and submits a keyword and waits for
 * both lists. row builds a fresh row view, so assertions see the adapter's current state. play and
 * assertRow step the preview through the service and check each row's highlight and icon.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import com.fotoable.videoDownloadSimple.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import youtube.tubemate.video.download.facebook.instagram.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Search, downloads from results, the music preview and source links. */
public class SearchTest extends AppTest {
	private SearchActivity search;
	/**
	 * Index 0 is the torrent list and index 1 the music list, whatever order the pager holds them
	 * in.
	 */
	private final ListView[] lists = new ListView[2];

	@Before
	public void openSearch() {
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		idle();
		ViewGroup pager = (ViewGroup) search.findViewById(R.id.pager);
		for (int i = 0; i < 2; i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.list);
			// Sorts by adapter type rather than by child order.
			lists[list.getAdapter() instanceof BTListAdapter ? 0 : 1] = list;
		}
	}

	private void search(String keyword, int bt, int music) throws Exception {
		((EditText) search.findViewById(R.id.search_keyword)).setText(keyword);
		search.findViewById(R.id.search_button).performClick();
		// A hidden list counts as done, which covers a keyword with no results, where the empty
		// view takes the list's place.
		idleUntil(() -> lists[0].getVisibility() != View.VISIBLE || lists[0].getAdapter().getCount() == bt);
		idleUntil(() -> lists[1].getVisibility() != View.VISIBLE || lists[1].getAdapter().getCount() == music);
	}

	private View row(int tab, int position) {
		return lists[tab].getAdapter().getView(position, null, lists[tab]);
	}

	@Test
	public void keywordFillsBothTabsWithCountsAndThumbnails() throws Exception {
		search("ocean", 2, 3);
		// Tab labels show the result count for each list.
		assertEquals("2", tab(search, 0));
		assertEquals("3", tab(search, 1));
		ImageView icon = (ImageView) row(0, 0).findViewById(R.id.music_item_imageview);
		// The row's thumbnail URL is kept in the image_loader_url tag, which the test reads
		// directly.
		assertEquals(server + "www/bt.png", icon.getTag(R.id.image_loader_url));
		assertEquals("Ocean Breeze", text(row(1, 0), R.id.music_item_title));
	}

	@Test
	public void keywordWithoutResultShowsNotFound() throws Exception {
		search("zzz", 0, 0);
		for (ListView list : lists) {
			View empty = ((View) list.getParent()).findViewById(R.id.empty_view);
			idleUntil(() -> empty.getVisibility() == View.VISIBLE);
			assertEquals(string(R.string.not_found), text(empty, R.id.empty_text));
		}
		// With no results the tab label is empty rather than 0.
		assertEquals("", tab(search, 0));
	}

	@Test
	public void resultRowsDownloadOnceAndOpenTheirSource() throws Exception {
		search("ocean", 2, 3);
		row(0, 0).findViewById(R.id.music_item_btn_download).performClick();
		row(1, 1).findViewById(R.id.music_item_btn_download).performClick();
		DownloadHelper helper = DownloadHelper.getInstance(search);
		// One torrent download and one music download must both be registered before the repeat
		// click is tried.
		idleUntil(() -> helper.downloads.size() == 2);
		// Downloading row 1 a second time is refused with a toast.
		row(1, 1).findViewById(R.id.music_item_btn_download).performClick();
		assertEquals(string(R.string.tip_already_download), toast());
		for (int tab = 0; tab < 2; tab++) {
			row(tab, 0).findViewById(R.id.music_item_source).performClick();
			Intent web = shadowOf(search).getNextStartedActivity();
			assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
			assertEquals(server + "www/ocean.html", web.getStringExtra(WebActivity.EXTRA_URL));
		}
	}

	@Test
	public void previewDrivesTheRowUntilPauseCompletionOrFailure() throws Exception {
		search("ocean", 2, 3);
		MusicModel song = (MusicModel) lists[1].getAdapter().getItem(0);
		// Registers one-second media with no preparation delay for the first song's play URL, so
		// the two-second idle later runs it to completion.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPlayUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		PlayerService service = Robolectric.setupService(PlayerService.class);
		play(service, 0);
		// A 40% buffering update shows as progress 40 on the row's loading bar.
		service.onBufferingUpdate(null, 40);
		idle();
		assertRow(0, true, R.drawable.btn_list_pause);
		assertEquals(40, ((ProgressBar) row(1, 0).findViewById(R.id.music_item_loading_bar)).getProgress());
		// Playing the current row again pauses it: the row stays highlighted but shows the play
		// icon.
		play(service, 0);
		assertRow(0, true, R.drawable.btn_list_play);
		// Row 1's play URL has no registered media info, and the test expects that to end in the
		// failure toast with no highlight.
		play(service, 1);
		assertEquals(string(R.string.tip_play_failed), toast());
		assertRow(1, false, R.drawable.btn_list_play);
		play(service, 0);
		assertRow(0, true, R.drawable.btn_list_pause);
		// Two seconds exceed the one-second media, so playback completes and row 0 loses its
		// highlight.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertRow(0, false, R.drawable.btn_list_play);
	}

	private void play(PlayerService service, int position) {
		row(1, position).findViewById(R.id.music_item_btn_play).performClick();
		// The click only records a service intent; passing it to onStartCommand here is what makes
		// the service act on it.
		service.onStartCommand(shadowOf(search.getApplication()).getNextStartedService(), 0, 1);
		idle();
	}

	private void assertRow(int position, boolean current, int playIcon) {
		View row = row(1, position);
		int color = search.getResources().getColor(current ? R.color.music_item_select_bg : R.color.music_item_background);
		// The current row uses the selected background colour; any other row uses the normal one.
		assertEquals(color, ((ColorDrawable) row.getBackground()).getColor());
		ImageView play = (ImageView) row.findViewById(R.id.music_item_btn_play);
		assertEquals(playIcon, shadowOf(play.getDrawable()).getCreatedFromResId());
	}
}
