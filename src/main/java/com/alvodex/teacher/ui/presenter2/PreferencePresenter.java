/*
 * Drives the book and lesson preference screen: filters books by grade, turns preference lists
 * into lessons for a BookPageView, logs saved preferences and runs a one-second delayed position
 * update. List methods build fresh lists from their arguments and pass them to the view in one
 * call. The delay runs on a Timer thread and returns through a Handler, so the view is touched on
 * the Handler's thread.
 */
package com.alvodex.teacher.ui.presenter2;

import android.os.Handler;
import android.os.Message;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.event.UpdateProfile;
import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookItem;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.Lesson;
import com.alvodex.teacher.ui.presenter.SelectionView;
import com.alvodex.teacher.ui.view.BookPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PreferencePresenter extends PreferencePresenter2 implements SelectionView {

    BookPageView view2;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construct it on the main thread; message 1 carries the position in arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    view2.showPosition(msg.arg1);
                    break;
            }
        }
    };

    public PreferencePresenter(BookPageView view) {
        super(view);
        view2 = view;
    }

    @Override
    public void trackSavePreferences(String grade, String[] keys, String publication, String publicationValue, boolean firstPreference) {
        // Nothing is posted or logged when logging is disabled.
        if (CustomApplication.isLoggingEnabled()) {
            Map<String, Object> map = new HashMap<>();
            // 用户属性.
            map.put("grade", grade);
            map.put("english_levels", keys);
            map.put("publication", publication);
            map.put("publication_value", publicationValue);
            UpdateProfile updateProfile = new UpdateProfile();
            updateProfile.setPropertiesMap(map);
            BusHelper.getBus().post(updateProfile);
            // 事件属性.
            map.put("is_first", firstPreference);
            logCountlyEvent("track", "save_preferences", map);
        }
    }

    @Override
    public void countdown(int second) {
        startCountdown(second);
    }

    /**
     * Schedules one run, not a repeating tick: after 1000 ms the Timer thread sends message 1 with
     * the same value, so countdown(5) shows position 5 once. Each call makes a new Timer and
     * replaces both fields.
     */
    public void startCountdown(final int second) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 把这个消息传递给主线程，然后就可以操作UI啦
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = second;
                handler.sendMessage(message);
            }
        };

        timer.schedule(timerTask, 1 * 1000);
    }


    @Override
    public void cancelCountdown() {
        // Only the Timer and task from the latest startCountdown are held; with neither set,
        // nothing happens.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }
    }


    @Override
    public void filterBooksByGrade(String publication, List<BookItem> books, List<BasePreferenceModel> preferences) {
        // Keeps books whose grade equals the first argument and whose text is not the
        // alvodex_international string, adding every preference with a kept book's text. With
        // grade-3 books A and B, where B has that excluded text, list is [A].
        List<BookItem> list = new ArrayList<>();
        List<BasePreferenceModel> values = new ArrayList<>();
        for (BookItem book : books) {
            if (!StringU.equals(book.getGrade(), publication)) {
                continue;
            }
            String text = book.getText();
            if (!StringU.equals(text, context.getString(R.string.alvodex_international))) {
                list.add(book);
                for (BasePreferenceModel preference : preferences) {
                    if (StringU.equals(preference.getText(), text)) {
                        values.add(preference);
                    }
                }
            }
        }

        view2.showBooks(list, values);
    }

    @Override
    public void selectBook(List<BasePreferenceModel> values, String bookValue) {
        // Each match calls setSelectedBookValue, so with duplicate texts the last match wins; no
        // match leaves the view unchanged.
        for (BasePreferenceModel value : values) {
            if (StringU.equals(value.getText(), bookValue)) {
                String s = value.getValue();
                view2.setSelectedBookValue(s);
            }
        }

    }

    @Override
    public void showSelectedLessons(List<BasePreferenceModel> values, String lessonValue) {
        List<Lesson> list = new ArrayList<>();
        int i;
        // Index of the last matching lesson; stays -1 when lessonValue is empty or nothing
        // matches. Values a,b,c with lessonValue b give showPage(1, list).
        int c = -1;
        int count = values.size();
        for (i = 0; i < count; i++) {

            BasePreferenceModel preference = values.get(i);
            Lesson lesson = new Lesson();
            lesson.setTitle(preference.getText());
            lesson.setId(i);
            lesson.setIsSelect(false);
            if (StringU.isNotEmpty(lessonValue) && StringU.equals(preference.getValue(), lessonValue)) {
                lesson.setIsSelect(true);
                c = i;
            }
            list.add(lesson);
        }
        view2.showPage(c, list);
    }

    @Override
    public void showLessons(List<BasePreferenceModel> values) {
        // Same build as showSelectedLessons: ids are list indexes and nothing is selected.
        List<Lesson> list = new ArrayList<>();
        int i;
        int count = values.size();
        for (i = 0; i < count; i++) {

            BasePreferenceModel preference = values.get(i);
            Lesson lesson = new Lesson();
            lesson.setTitle(preference.getText());
            lesson.setId(i);
            lesson.setIsSelect(false);
            list.add(lesson);
        }
        view2.showItems(list);
    }
}
