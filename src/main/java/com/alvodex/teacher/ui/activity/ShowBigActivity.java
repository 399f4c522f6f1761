/*
 * Builds its whole screen in code: a ViewPager over one list read from the intent. Its adapter
 * makes one SimpleDraweeView per picture when the pager asks for a page and removes that view when
 * the page is dropped. The list and the start page are read once in onCreate, and the page views
 * are not kept anywhere else.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 查看大图: the pictures given ("ocr_img_path", a list of paths or URLs) one per page, starting at
 * "ocr_img_path_position"; a tap closes the screen.
 */
public class ShowBigActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The unchecked cast takes the extra to be an ArrayList of strings; with no extras or no
        // list it yields null.
        ArrayList<String> paths = extras == null ? null : (ArrayList<String>) extras.getSerializable("ocr_img_path");
        // A missing list becomes an empty one, so the pager shows no pages instead of failing.
        final ArrayList<String> images = paths == null ? new ArrayList<>() : paths;
        int position = extras == null ? 0 : extras.getInt("ocr_img_path_position", 0);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so keys are matched by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                SimpleDraweeView image = new SimpleDraweeView(ShowBigActivity.this);
                String path = images.get(index);
                // A bare name is a recognised answer picture, kept where OCRResultWrongSection loads it from.
                image.setImageURI(path.startsWith("/") ? "file://" + path
                        : path.contains("://") ? path : "http://recognition-image.storage.example/" + path);
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // An out-of-range start is ignored, for example position 5 with three pictures, and the
        // pager stays on the first page.
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position);
        }
    }
}
