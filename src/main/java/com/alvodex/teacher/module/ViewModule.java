/*
 * A Dagger module that keeps the TaskView given to its constructor and provides it, plus a
 * presenter built from a view and a HomeworkService.
 */
package com.alvodex.teacher.module;

import com.alvodex.teacher.homework.HomeworkService;
import com.alvodex.teacher.ui.presenter.ExtendedRecordView;
import com.alvodex.teacher.ui.presenter2.HomeworkPresenter;
import com.alvodex.teacher.ui.view.TaskView;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewModule {

    private TaskView view;

    public ViewModule(TaskView view) {
        this.view = view;
    }

    @Provides
    public TaskView provideView(){
        return view;
    }

    /**
     * Builds a new HomeworkPresenter on every call.
     */
    @Provides
    public ExtendedRecordView providePresenter(TaskView view, HomeworkService homeworkService){
        return new HomeworkPresenter(view,homeworkService);
    }

}
