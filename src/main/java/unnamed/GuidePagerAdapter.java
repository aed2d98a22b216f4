/*
 * Pager adapter for GuideActivity that builds all three intro pages up front, each pairing an
 * image with a tip text. The pages are kept in a list that is reused for every instantiate and
 * destroy call. Only the last page shows the start button, and its click lets GuideActivity enter
 * the app.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.GuideActivity;

import java.util.ArrayList;
import java.util.List;

import youtube.tubemate.video.download.facebook.instagram.R;

public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {
    final GuideActivity activity;
    private List<View> pages = null;

    public GuidePagerAdapter(GuideActivity guideActivity, Context context) {
        this.activity = guideActivity;
        pages = new ArrayList<View>();
        // The image and text arrays are parallel: page i uses images[i] and texts[i], so both
        // arrays must have the same length.
        int[] images = new int[] {R.drawable.guide_image1, R.drawable.guide_image2, R.drawable.guide_image3};
        int[] texts = new int[] {R.string.guide_tip_step1, R.string.guide_tip_step2, R.string.guide_tip_step3};
        for (int i = 0; i < images.length; i++) {
            View cell = LayoutInflater.from(context).inflate(R.layout.guide_viewpage_cell, null);
            // A page whose inflation returns null is skipped, which shifts later pages down and
            // shortens getCount.
            if (cell != null) {
                ImageView image = (ImageView)cell.findViewById(R.id.guide_cell_image);
                image.setImageResource(images[i]);
                TextView tv = (TextView)cell.findViewById(R.id.guide_cell_text);
                tv.setText(texts[i]);
                Button btnStart = (Button)cell.findViewById(R.id.guide_cell_btn_start);
                if (btnStart != null) {
                    // With three images, only i == 2 shows the button, and the adapter itself is
                    // its listener.
                    if (i == images.length - 1) {
                        btnStart.setVisibility(View.VISIBLE);
                        btnStart.setOnClickListener(this);
                    } else {
                        btnStart.setVisibility(View.GONE);
                    }
                }
                pages.add(cell);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are built once, so destroying only detaches the view from the container and the
        // same view is re-added later.
        container.removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are inserted at index 0; the pager tells pages apart through isViewFromObject, not
        // through child order.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void onClick(View view) {
        // Only the last page's button is registered, so any click here comes from it.
        GuideActivity.enterApp(activity);
    }
}
