/*
 * Exercises what WebActivity does when its WebView hands off a download: which URLs open the
 * candidate dialog, how rows are titled and sized, how a keyword page gets extra candidates from
 * the server, and what picking a row starts. handOff calls the WebView's download listener
 * directly. candidates asserts the dialog is showing before returning its ListView. One test
 * checks FileNameUtils.guessFileName on its own.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.*;

import com.fotoable.videoDownloadSimple.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import youtube.tubemate.video.download.facebook.instagram.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Downloads the WebView hands off, the candidate dialog and the interstitial ad. */
public class WebTest extends AppTest {
	private WebActivity web;

	@Before
	public void openPage() {
		// Robolectric's MIME map starts empty, so mp4 is registered for lookups that go through
		// it.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
		web = start(WebActivity.class, server + "www/ocean.html");
	}

	private void handOff(String url, String mimetype, long length) {
		// Mirrors a WebView download start with user agent "agent" and no content disposition.
		shadowOf(WebActivity.getWebView(web)).getDownloadListener().onDownloadStart(url, "agent", null, mimetype, length);
	}

	private ListView candidates() {
		assertTrue(WebActivity.getLoadingDialog(web).isShowing());
		return (ListView) content(WebActivity.getLoadingDialog(web).getWindow());
	}

	private View row(int position) {
		return candidates().getAdapter().getView(position, null, candidates());
	}

	@Test
	public void torrentOpensTheDialogWithItsSize() {
		handOff(server + "www/ocean.torrent", "application/x-bittorrent", 3000);
		assertEquals(1, candidates().getAdapter().getCount());
		assertEquals("ocean.torrent", text(row(0), R.id.to_download_textview_title));
		// Sizes use 1024-byte units with one decimal: 3000 / 1024 = 2.93, shown as 2.9 KB.
		assertEquals("2.9 KB", text(row(0), R.id.to_download_textview_desc));
		ImageView icon = (ImageView) row(0).findViewById(R.id.to_download_icon);
		assertEquals(R.drawable.bt_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void percentSignWithoutHexStillOpensTheDialog() {
		// A % not followed by two hex digits is kept as-is in the title, and the dialog still
		// opens.
		handOff(server + "www/100%.torrent", "application/x-bittorrent", 0);
		assertEquals("100%.torrent", text(row(0), R.id.to_download_textview_title));
	}

	@Test
	public void keywordPageAddsTheMediaTheServerFindsInIt() throws Exception {
		WebActivity.getWebView(web).loadUrl(server + "www/youtube.html");
		handOff(server + "download/watch?v=ocean", "video/mp4", 3355443);
		// The desc pairs the type with the size: 3355443 / 1048576 is just under 3.2, shown as 3.2
		// MB.
		assertEquals("mp4 | 3.2 MB", text(row(0), R.id.to_download_textview_desc));
		// The server's lookup adds two more rows after the first; they carry no size, so their
		// desc is the type alone.
		idleUntil(() -> candidates().getAdapter().getCount() == 3);
		assertEquals("clip.mp4", text(row(1), R.id.to_download_textview_title));
		assertEquals("mp4", text(row(1), R.id.to_download_textview_desc));
		assertEquals("breeze.mp3", text(row(2), R.id.to_download_textview_title));
	}

	@Test
	public void namedFileIsOnlyLoggedAndAnApkAlsoToasts() {
		handOff(server + "www/clip.mp4", "video/mp4", 49152);
		// A URL that already ends in a named file skips the dialog and is only logged to the event
		// trackers.
		assertFalse(WebActivity.getLoadingDialog(web).isShowing());
		assertNull(toast());
		assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains(server + "www/clip.mp4"));
		assertEquals(1, ShadowLog.getLogsForTag("FlurryAgent").size());
		handOff(server + "www/app.apk", "application/vnd.android.package-archive", 100);
		// An APK hand-off is refused with a toast.
		assertEquals(string(R.string.tip_apk_not_download), toast());
	}

	@Test
	public void guessFileNameNeedsANameWithAnExtension() {
		assertEquals("b.mp4", FileNameUtils.guessFileName("http://h/a/b.mp4?x=1#y", null, null));
		assertEquals("song.mp3", FileNameUtils.guessFileName("http://h/get", "attachment; filename=\"song.mp3\"", null));
		assertEquals("get.mp4", FileNameUtils.guessFileName("http://h/get", null, "video/mp4"));
		// The .mp4 sits in the query, which is dropped, leaving "watch" without an extension and
		// no MIME type to supply one, so no name is guessed.
		assertEquals("", FileNameUtils.guessFileName("http://h/watch?v=1.mp4", null, null));
		// A URL ending in a slash has no last segment, so even a MIME type gives no name.
		assertEquals("", FileNameUtils.guessFileName("http://h/dir/", null, "video/mp4"));
	}

	@Test
	public void pickingACandidateShowsOneFreshAdAndStartsTheDownload() throws Exception {
		handOff(server + "download/watch?v=ocean", "video/mp4", 0);
		View row = row(0);
		// Picking a row closes the dialog, queues one pending download and tracks
		// download_started.
		row.performClick();
		assertFalse(WebActivity.getLoadingDialog(web).isShowing());
		assertEquals(1, DownloadHelper.getInstance(web).pendingDownloads.size());
		assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.startsWith("download_started"));
		// Clicking the same row again is refused as already downloading.
		row.performClick();
		assertEquals(string(R.string.tip_already_download), toast());
		idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
		Intent ad = shadowOf(web).getNextStartedActivity();
		assertEquals(LaunchFullAdActivity.class.getName(), ad.getComponent().getClassName());
		LaunchFullAdActivity adScreen = Robolectric.buildActivity(LaunchFullAdActivity.class, ad).setup().get();
		assertEquals(server + "www/ad.png", content(adScreen.getWindow()).getTag(R.id.image_loader_url));
		// After waiting past the ad's start, no second ad activity follows the first.
		Thread.sleep(300);
		idle();
		assertNull(shadowOf(web).getNextStartedActivity());
	}
}
