/*
 * Shows one full-screen guide page per drawable id in guideImages and leaves for the main screen
 * when the user tries to drag past the last page. bindViews inflates a page view for each image
 * into guideViews, which backs a ViewPager adapter and a circle indicator. A page listener tracks
 * whether the last page is selected and whether a drag is in progress. When a drag on the last
 * page ends idle, it stores "isFirstIn" as false and calls navigateToMain.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.view.RestoreView;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.ArrayList;

public abstract class BGuideActivity extends BaseActivity implements RestoreView {

    /**
     * Updated in onPageSelected and read when scrolling goes idle.
     */
    boolean onLastPage = false;
    /**
     * Set true when a drag starts and reset to false by any settle. It therefore stays true only
     * when a drag ends without the pager moving to a page.
     */
    boolean isDragging = false;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.viewpagerindicator)
    CirclePageIndicator viewpagerindicator;
    PreferenceU preferences;
    /**
     * Subclasses must fill this before bindViews runs, because its length decides how many pages
     * exist.
     */
    public int[] guideImages;
    private ArrayList<View> guideViews;

    @Override
    public void bindEvents() {

    }

    @Override
    protected void bindViews() {
        guideViews = new ArrayList<>();
        preferences = PreferenceU.getInstance(this);
        getResources();
        LayoutInflater inflater = getLayoutInflater();
        View view;
        // Each image gets its own inflated page. The views are kept in guideViews and reused
        // whenever the pager adds or removes them.
        for (int i = 0; i < guideImages.length; i++) {
            view = inflater.inflate(R.layout.guide_pager_four, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_guide_img);
            imageView.setImageURI(FrescoFactory.drawable(guideImages[i]));
            guideViews.add(view);
        }
        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.addOnPageChangeListener(new GuidePageListener());
        viewpagerindicator.setViewPager(vpGuide);
    }


    @Override
    public int getLayoutId() {
        return R.layout.aty_guide;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {

    }

    /**
     * ViewPager页面监听
     */
    class GuidePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Navigation fires only when idle follows a drag with no settle in between, while the
            // last page is selected. Swiping onto the last page passes through SETTLING, which
            // clears isDragging, so arriving there does not leave. Dragging again at the edge,
            // where the pager does not move, does leave.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    if (onLastPage && isDragging) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_first", true);
                        // Stores "isFirstIn" as false, then passes a bundle with "is_first" set to
                        // true to navigateToMain.
                        preferences.saveBoolean("isFirstIn", false);
                        navigateToMain(bundle);
                    }
                    break;

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            // With three images, position 2 is the last page. Selecting any other position clears
            // the flag.
            onLastPage = (position == guideViews.size() - 1);
        }
    }

    /**
     * ViewPaer适配器
     */
    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Removes the cached view for that position. The view stays in guideViews, so
         * instantiateItem can add it back later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(guideViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return guideViews.size();
        }

        /**
         * Returns the page view itself as the item key, which is why isViewFromObject compares by
         * identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(guideViews.get(position));

            return guideViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means no adapter state is saved. The pages are rebuilt from guideImages
         * each time bindViews runs.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; it drops the activity's references to the pager and
        // indicator.
        if (viewpagerindicator != null) viewpagerindicator = null;
        if (vpGuide != null) vpGuide = null;
    }

}
