/*
 * Checks where the splash screen sends the user: to the guide until AppPrefs records it as shown,
 * then to WebActivity. launch builds a SplashActivity, lets two seconds of main-looper time pass
 * and returns the intent it started. The guide test then uses that intent to build GuideActivity.
 * The guide's Start button appears on exactly one of its three pages, the one showing the step-3
 * tip, and leaving through it makes later launches skip the guide.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fotoable.videoDownloadSimple.*;

import org.junit.Test;
import org.robolectric.*;

import java.time.Duration;

import youtube.tubemate.video.download.facebook.instagram.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash picks the guide on first launch; Start on its last page enters the app. */
public class LaunchTest extends AppTest {
	private static Intent launch(Class<?> expected) {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Two seconds of looper time must cover the splash delay before it starts the next screen
		// and finishes.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void firstLaunchShowsTheGuideAndLaterLaunchesTheWebScreen() {
		launch(GuideActivity.class);
		AppPrefs.setGuideShown(RuntimeEnvironment.getApplication());
		launch(WebActivity.class);
	}

	@Test
	public void onlyTheLastOfThreeGuidePagesStartsTheApp() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch(GuideActivity.class)).setup().get();
		ViewPager pager = (ViewPager) content(guide.getWindow());
		// A limit of 2 around page 0 makes the pager create all three pages, so each can be
		// inspected as a child.
		pager.setOffscreenPageLimit(2);
		assertEquals(3, pager.getChildCount());
		View start = null;
		for (int i = 0; i < 3; i++) {
			View button = pager.getChildAt(i).findViewById(R.id.guide_cell_btn_start);
			if (button.getVisibility() == View.VISIBLE) {
				// Fails if a second page also shows a visible Start button.
				assertNull(start);
				start = button;
				assertEquals(string(R.string.guide_tip_step3), text(pager.getChildAt(i), R.id.guide_cell_text));
			}
		}
		start.performClick();
		assertEquals(WebActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// Start has recorded the guide as shown, so the splash now goes straight to WebActivity.
		launch(WebActivity.class);
	}
}
