/*
 * Runnable for the splash screen that opens the guide on first launch and the main web screen
 * otherwise. It then applies a slide transition and finishes the splash activity.
 */
package unnamed;

import android.content.Intent;

import com.fotoable.videoDownloadSimple.GuideActivity;
import com.fotoable.videoDownloadSimple.SplashActivity;
import com.fotoable.videoDownloadSimple.WebActivity;

import youtube.tubemate.video.download.facebook.instagram.R;

public class SplashRedirectTask implements Runnable {
    final SplashActivity activity;

    public SplashRedirectTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppPrefs.isFirstLaunch(this.activity)) {
            Intent intent = new Intent(this.activity, GuideActivity.class);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, WebActivity.class);
            this.activity.startActivity(intent);
        }
        // The transition override follows startActivity so that it applies to that launch, and
        // finishing removes the splash from the back stack.
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.hold);
        this.activity.finish();
    }
}
