/*
 * A horizontal tab strip kept in step with a ViewPager. setup links the adapter back to this view,
 * registers for page changes and builds the tabs. Each refresh discards every tab and rebuilds one
 * TextView per adapter entry with an equal share of the width, styling the pager's current page as
 * focused. Tapping a tab moves the pager; a page change rebuilds the tabs and animates the newly
 * selected one if the adapter supplies an animation.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.*;
import android.view.animation.Animation;
import android.widget.*;

public class TabBarView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private TabPagerAdapter adapter;
	private ViewPager pager;

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before refresh or any page event, since both read the adapter and pager it sets.
	 */
	public void setup(TabPagerAdapter adapter, ViewPager pager) {
		this.adapter = adapter;
		this.pager = pager;
		adapter.tabBar = this;
		// This setter replaces any page change listener already on the pager.
		pager.setOnPageChangeListener(this);
		refresh();
	}

	public void refresh() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			boolean focused = i == pager.getCurrentItem();
			int badge = adapter.getTabBadge(i);
			TextView tab = new TextView(getContext());
			// A badge of 2 on "Completed" shows "Completed (2)"; zero or a negative badge shows
			// the bare title.
			tab.setText(badge > 0 ? adapter.getTabTitle(i) + " (" + badge + ")" : adapter.getTabTitle(i));
			tab.setTextSize(adapter.getTextSize());
			tab.setTextColor(focused ? adapter.getTabTextFocusedColor() : adapter.getTabTextColor());
			tab.setBackgroundDrawable(focused ? adapter.getTabFocusedBackground() : adapter.getTabNormalBackground());
			tab.setCompoundDrawablesWithIntrinsicBounds(adapter.getTabIcon(i), null, null, null);
			tab.setGravity(Gravity.CENTER);
			tab.setEnabled(adapter.isTabSelectable());
			// The index tag is how onClick finds the page to select.
			tab.setTag(i);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the bar evenly across the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	@Override
	public void onClick(View view) {
		pager.setCurrentItem((Integer) view.getTag());
	}

	@Override
	public void onPageSelected(int position) {
		refresh();
		// refresh created new children just before, so the animation targets the fresh view at the
		// selected position.
		Animation animation = adapter.getTabAnimation();
		if (animation != null)
			getChildAt(position).startAnimation(animation);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
