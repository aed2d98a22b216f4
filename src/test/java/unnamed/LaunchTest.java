package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.GuideActivity;
import com.fotoable.videoDownloadSimple.SplashActivity;
import com.fotoable.videoDownloadSimple.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import youtube.tubemate.video.download.facebook.instagram.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the splash picks the guide on first launch; Start on its last page enters the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void startServer() throws Exception {
		TestSupport.server();
	}

	private static Intent launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheGuideAndLaterLaunchesTheWebScreen() {
		assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
		AppPrefs.setGuideShown(RuntimeEnvironment.getApplication());
		assertEquals(WebActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void guideHasThreePagesAndStartOnTheLastEntersTheApp() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch()).setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		pager.setOffscreenPageLimit(2);
		assertEquals(3, pager.getChildCount());
		View start = null;
		for (int i = 0; i < 3; i++) {
			View page = pager.getChildAt(i);
			View button = page.findViewById(R.id.guide_cell_btn_start);
			if (button.getVisibility() == View.VISIBLE) {
				assertEquals(null, start);
				start = button;
				assertEquals(guide.getString(R.string.guide_tip_step3),
						((TextView) page.findViewById(R.id.guide_cell_text)).getText().toString());
			}
		}
		start.performClick();
		assertEquals(WebActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		assertEquals(WebActivity.class.getName(), launch().getComponent().getClassName());
	}
}
