package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

/**
 * What a TabBarView draws for each tab.
 */
public abstract class TabPagerAdapter {
	TabBarView tabBar;

	public abstract int getCount();

	public abstract Drawable getTabIcon(int index);

	public abstract String getTabTitle(int index);

	public abstract int getTabTextColor();

	public abstract int getTabTextFocusedColor();

	public abstract Drawable getTabNormalBackground();

	public abstract Drawable getTabFocusedBackground();

	public abstract int getTextSize();

	/** A count shown beside the title; 0 or less shows none. */
	public abstract int getTabBadge(int index);

	public abstract boolean isTabSelectable();

	/** Played on a tab when it is selected; null for none. */
	public Animation getTabAnimation() {
		return null;
	}

	/** Redraws the tabs of the bar showing this adapter. */
	public void notifyTabsChanged() {
		if (tabBar != null)
			tabBar.refresh();
	}
}
