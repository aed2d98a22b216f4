/*
 * Abstract source of the tab count, titles, icons, badges, colors, backgrounds, text size and
 * selectability that TabBarView reads on each refresh. TabBarView.setup stores the bar here;
 * notifyTabsChanged rebuilds it, and does nothing before setup.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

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

	public abstract int getTabBadge(int index);

	public abstract boolean isTabSelectable();

	/**
	 * Null by default, which skips the selection animation.
	 */
	public Animation getTabAnimation() {
		return null;
	}

	public void notifyTabsChanged() {
		if (tabBar != null)
			tabBar.refresh();
	}
}
