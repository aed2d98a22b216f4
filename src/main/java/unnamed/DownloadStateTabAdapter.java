/*
 * Supplies a two-tab strip for DownloadStateActivity, one tab for downloads in progress and one
 * for completed ones. Titles, colours and backgrounds come from the activity's resources.
 * setTabCount stores a per-tab number that getTabBadge returns, and calls notifyTabsChanged so the
 * strip redraws.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.fotoable.videoDownloadSimple.DownloadStateActivity;

import youtube.tubemate.video.download.facebook.instagram.R;

public class DownloadStateTabAdapter extends TabPagerAdapter {
    final DownloadStateActivity activity;

    /**
     * Badge counts indexed by tab, 0 for in progress and 1 for completed; the array length matches
     * getCount.
     */
    private int[] tabCounts = {0, 0};

    public DownloadStateTabAdapter(DownloadStateActivity activity) {
        this.activity = activity;
    }

    public void setTabCount(int tabIndex, int newCount) {
        // Out-of-range indices are ignored silently; for example, setTabCount(2, 5) changes
        // nothing and sends no notification.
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
        return null;
    }

    @Override
    public String getTabTitle(int index) {
        // Any index other than 0 or 1 yields an empty title.
        String result = "";
        switch (index) {
            case 0:
                result = activity.getResources().getString(R.string.download_state_tab_doing);
                break;
            case 1:
                result = activity.getResources().getString(R.string.download_state_tab_complete);
                break;
        }
        return result;
    }

    @Override
    public int getTabTextColor() {
        return activity.getResources().getColor(R.color.music_tab_text);
    }

    @Override
    public int getTabTextFocusedColor() {
        return activity.getResources().getColor(R.color.music_tab_text_fouced);
    }

    @Override
    public Drawable getTabNormalBackground() {
        return activity.getResources().getDrawable(R.drawable.tab_music_normal_bg);
    }

    @Override
    public Drawable getTabFocusedBackground() {
        return activity.getResources().getDrawable(R.drawable.tab_music_focus_bg);
    }

    @Override
    public int getTextSize() {
        return 15;
    }

    @Override
    public int getTabBadge(int index) {
        // Expects an index of 0 or 1, since there is no range check here as there is in
        // setTabCount.
        return tabCounts[index];
    }

    @Override
    public boolean isTabSelectable() {
        return true;
    }
}
