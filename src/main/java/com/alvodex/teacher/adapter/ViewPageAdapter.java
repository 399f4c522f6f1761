/*
 * Pages a fixed list of prebuilt views through a ViewPager. Each position shows the view at that
 * index, which is added to the pager when instantiated and removed when destroyed.
 */
package com.alvodex.teacher.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter
{
    List<View> views;
 
    public ViewPageAdapter(List<View> views)
    {
        this.views = views;
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = views.get(position);
        ((ViewPager) container).addView(view, 0);
        return view;
    }
 
    @Override
    public int getCount()
    {
        return views.size();
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
         ((ViewPager) container).removeView((View) object);
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return object == view;
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages,
    	// so changes to the views list become visible.
    	return POSITION_NONE;
    }
    
}
