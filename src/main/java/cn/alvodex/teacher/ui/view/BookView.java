package cn.alvodex.teacher.ui.view;

import android.os.Bundle;

import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Book contract; its state is saved to and restored from an Android Bundle.
 */
public interface BookView extends ErrorView {
    void showSchedule(ScheduleInfo info);

    void restoreBookState(Bundle bundle);

    void saveBookState(Bundle bundle);

    void showBookPage(int index);

    void hideBook();
}
