/*
 * Configures the two icon tabs of SearchActivity's tab strip. Each tab's title is its count when
 * that count is positive and empty otherwise; counts are set through setTabCount, which also
 * triggers a redraw. A separate badges array stores ids that callers set and read, while
 * getTabBadge reports 0, and tabs animate in with a scale-up.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.fotoable.videoDownloadSimple.SearchActivity;

import youtube.tubemate.video.download.facebook.instagram.R;

public class SearchTabAdapter extends TabPagerAdapter {
    final SearchActivity activity;

    /**
     * Per-tab counts shown as titles; index 0 is the first icon tab.
     */
    private int[] tabCounts = {0, 0};
    /**
     * -1 marks an unset badge, and clearBadges restores both slots to it.
     */
    private int[] badges = { -1, -1 };

    public SearchTabAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    public void setBadge(int position, int badgeId) {
        // There is no range check here, so position must be 0 or 1.
        this.badges[position] = badgeId;
    }

    public int getBadge(int position) {
        return this.badges[position];
    }

    public void clearBadges() {
        this.badges[0] = -1;
        this.badges[1] = -1;
    }

    public void setTabCount(int tabIndex, int newCount) {
        // Out-of-range indices are dropped without any notification.
        if (tabIndex < 0 || tabIndex >= tabCounts.length)
            return;

        tabCounts[tabIndex] = newCount;
        notifyTabsChanged();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Drawable getTabIcon(int index) {
        // Index 0 gets one icon and every other index gets the second.
        return index == 0 ? activity.getResources().getDrawable(R.drawable.navi_tab_bt) :
                activity.getResources().getDrawable(R.drawable.navi_tab_music);
    }

    @Override
    public String getTabTitle(int index) {
        // A count of 0 or less shows no title; for example, 12 shows "12" and 0 shows an empty
        // string.
        if (tabCounts[index] > 0)
            return String.valueOf(tabCounts[index]);
        else
            return "";
    }

    @Override
    public int getTabTextColor() {
        return activity.getResources().getColor(R.color.navi_normal_text_color);
    }

    @Override
    public int getTabTextFocusedColor() {
        return Color.WHITE;
    }

    @Override
    public Drawable getTabNormalBackground() {
        return activity.getResources().getDrawable(R.drawable.navi_item_normal_bg);
    }

    @Override
    public Drawable getTabFocusedBackground() {
        return activity.getResources().getDrawable(R.drawable.navi_item_check_bg);
    }

    @Override
    public int getTextSize() {
        return 13;
    }

    @Override
    public int getTabBadge(int index) {
        // The number reported here is not taken from the badges array; every tab reports 0.
        return 0;
    }

    @Override
    public boolean isTabSelectable() {
        return true;
    }

    @Override
    public ScaleAnimation getTabAnimation() {
        // Scales from 10% to full size around the tab's own centre (pivot 0.5 of its width and
        // height) over 500 ms.
        ScaleAnimation animation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        return animation;
    }
}
