/*
 * Lists the teaching guide as titled categories of articles and opens a detail page for the
 * article a user taps. setupComponent has Dagger fill the presenter. initView asks the presenter
 * for the guide, and the data comes back through showTeacherGuide. That method stores the list of
 * maps and turns each map into one adapter category of titles. The click handler matches the
 * tapped text against those stored titles to find the article URL. The shared fields
 * teacherGuideMap and teacherGuideContentLists are scratch state that both loops overwrite.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.TeacherGuideAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerTeacherGuideComponent;
import com.alvodex.teacher.model.TeacherGuideContentList;
import com.alvodex.teacher.modules.TeacherGuideModule;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.features.ITeacherGuideView;
import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TeacherGuideActivity extends BaseActivity implements ITeacherGuideView {
    @BindView(R.id.lv_teacher_guide)
    ListView lvTeacherGuide;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Inject
    TeacherGuidePresenter teacherGuidePresenter;
    /**
     * Scratch fields overwritten on every loop pass in showTeacherGuide and the click handler;
     * they hold no lasting meaning between calls.
     */
    Map<String, List<TeacherGuideContentList>> teacherGuideMap;
    List<Map<String, List<TeacherGuideContentList>>> teacherGuideMapList;
    List<TeacherGuideContentList> teacherGuideContentLists;

    /**
     * Header rows reuse convertView when the list offers one and otherwise inflate a fresh title
     * view, so scrolling does not inflate a view for every header.
     */
    private TeacherGuideAdapter teacherGuideAdapter = new TeacherGuideAdapter() {
        @Override
        protected View getTitleView(String title, int index, View convertView,
                                    ViewGroup smookyListView) {
            TextView tView;
            if (convertView == null) {
                tView = (TextView) getLayoutInflater().inflate(
                        R.layout.aty_teacher_guide_title, null);
            } else {
                tView = (TextView) convertView;
            }
            tView.setText(title);
            return tView;
        }
    };

    @Override
    public void getArgs(Bundle bundle) {

    }

    @Override
    public int setView() {
        return R.layout.aty_teacher_guide;
    }

    @Override
    public void initView() {
        tvHeaderLeft.setVisibility(View.GONE);
        // The list must exist before the presenter reports back, because showTeacherGuide and the
        // click handler read it without a null check.
        teacherGuideMapList = new ArrayList<>();
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.teacheing_guide));
        teacherGuidePresenter.getTeacherGuide();
        saveTeachingManual();

    }

    public void saveTeachingManual() {
        // The usage event is recorded only when the app has analytics turned on.
        if(TeacherApplication.openCountly()) {
            CountlyUtils.getInstance().saveEvent("track", "teaching_manual", null);
        }
    }

    @Override
    public void setListener() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish(), BaseException::print);
        // The click gives only a row position, so the row's text is matched back against every
        // stored title to recover its URL.
        RxAdapterView.itemClicks(lvTeacherGuide).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(integer -> {
                    String titleClick = String.valueOf(teacherGuideAdapter.getItem(integer));  //标题String
                    for (int i = 0; i < teacherGuideMapList.size(); i++) {
                        teacherGuideMap = teacherGuideMapList.get(i);
                        for (Map.Entry<String, List<TeacherGuideContentList>> map : teacherGuideMap.entrySet()) {
                            teacherGuideContentLists = map.getValue();
                            int size = teacherGuideContentLists.size();
                            for (int j = 0; j < size; j++) {
                                String title = teacherGuideContentLists.get(j).getTitle();
                                // Each entry whose title equals the tapped text opens a detail
                                // screen with that title and URL.
                                if (StringU.equals(titleClick, title)) {
                                    // With no real network, a tip is shown and the handler
                                    // returns, so no later match is tried.
                                    if (!TeacherApplication.isRealNet()) {
                                        onTip(getString(R.string.server_error));
                                        return;
                                    }
                                    String url = teacherGuideContentLists.get(j).getUrl();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("guidetitle", title);
                                    bundle.putString("guideurl", url);
                                    openActivity(GuideDetailActivity.class, bundle,false);
                                }
                            }
                        }
                    }
                },BaseException::print);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module wraps this activity as the view the presenter reports to, and inject fills
        // teacherGuidePresenter before initView uses it.
        DaggerTeacherGuideComponent.builder().
                appComponent(appComponent)
                .teacherGuideModule(new TeacherGuideModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showTeacherGuide(List<Map<String, List<TeacherGuideContentList>>> teacherGuide) {
        // Only a non-empty result, as ListU.notEmpty judges it, replaces the stored list.
        // Otherwise the old list is kept and walked again.
        if (ListU.notEmpty(teacherGuide)) {
            teacherGuideMapList.clear();
            teacherGuideMapList.addAll(teacherGuide);
        }
        for (int i = 0; i < teacherGuideMapList.size(); i++) {
            List<String> contentList = new ArrayList<>();
            teacherGuideMap = teacherGuideMapList.get(i);
            String name = "";
            int size = 0;
            // name and size keep the values of the map's last entry, while contentList collects
            // titles from every entry. For {"Basics": [a, b]}, the result is a category "Basics"
            // with rows a and b.
            for (Map.Entry<String, List<TeacherGuideContentList>> map : teacherGuideMap.entrySet()) {
                name = map.getKey();
                teacherGuideContentLists = map.getValue();
                size = teacherGuideContentLists.size();
                for (int j = 0; j < size; j++) {
                    TeacherGuideContentList teacherGuideContentList = teacherGuideContentLists.get(j);
                    String title = teacherGuideContentList.getTitle();
                    contentList.add(title);
                }
            }
            // A map whose last entry is empty gets no category, even if earlier entries added
            // titles.
            if (size != 0) {
                teacherGuideAdapter.addCategory(name, new ArrayAdapter<>(this,
                        R.layout.aty_teacher_guide_item, contentList));
            }
        }
        lvTeacherGuide.setAdapter(teacherGuideAdapter);
    }
}
