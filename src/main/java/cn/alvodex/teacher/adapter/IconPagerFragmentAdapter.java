/*
 * Pages through a list of ready-made views and keeps one indicator drawable id per page. The first
 * page gets a question-mark selector when requested, and every other page gets a dot selector.
 * instantiateItem adds a page's view to the container and returns the view itself as the page key,
 * and isViewFromObject compares the two by identity.
 */
package cn.alvodex.teacher.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.alvodex.teacher.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class IconPagerFragmentAdapter extends PagerAdapter implements ItemDataSource {

    List<View> views;
    int count;
    List<Integer> indicatorIds = new ArrayList<>();;

    public IconPagerFragmentAdapter(List<View> views,boolean showQuestionMarkOnFirst) {
        this.views = views;
        count = views.size();
        // indicatorIds is built once from the size at construction; for example, three views with
        // the flag set give question, dot, dot.
        for (int i = 0; i < count; i++) {
            if (i == 0 && showQuestionMarkOnFirst){
                indicatorIds.add(ResourceIds.Drawable.selector_question_indicator);
            }else {
                indicatorIds.add(ResourceIds.Drawable.selector_dot_indicator);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // Inserting at index 0 places the view first among the container's children, and that view
        // is returned as the page key.
        container.addView(v,0);
        return v;
    }

    @Override public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg1 == arg0;
    }

    @Override
    public int getItemWidth(int position) {
        // Returns the indicator drawable id, not a width. The position wraps by the list size, so
        // position 4 with 3 entries gives entry 1.
        return indicatorIds.get(position % indicatorIds.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so it destroys and re-instantiates them.
        return POSITION_NONE;
    }
}
