/*
 * Loads the knowledge units of one chapter and turns them into a flat list of spacer, header, item
 * and last-item rows for the view. When a cached JSON file for the chapter exists it is shown
 * first, while a conditional request carrying the stored ETag runs at the same time. Without a
 * cache, a plain request runs behind a loading message. Each successful response stores the new
 * ETag in databaseManager and rewrites the file before buildCourseList rebuilds the rows. The
 * request object and the subscription set are created lazily on first use.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.UnitCourse;
import cn.alvodex.teacher.model.UnitCourseBean;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.UnitCourseRequest;
import com.alvodex.teacher.ui.contract.NoticeContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 单元课程
 */
public final class UnitCoursePresenter extends BaseRepository {

    private final NoticeContract.NoticeView view;

    public UnitCoursePresenter(NoticeContract.NoticeView viewInferface) {
        view = viewInferface;
    }

    public void loadUnit(final long chapterId, final String chapterName) {
        // The cache key is the chapter name followed by the id; for example, "Unit" and 5 give
        // "Unit5". The same key is used for the file and for the stored ETag.
        final String fullPath = FilePaths.getKnowledgeBookPath(chapterName + chapterId);
        if (FileStorage.isExist(fullPath)) {
            Observable.just(fullPath)
                    .map(new Func1<String, UnitCourse>() {
                        @Override
                        public UnitCourse call(String path) {
                            return GsonU.convert(FileStorage.readFileText(path), UnitCourse.class);
                        }
                    })
                    .compose(UnitCoursePresenter.this.getIoTransformer())
                    .subscribe(new Action1<UnitCourse>() {
                        @Override
                        public void call(UnitCourse cs) {
                            buildCourseList(cs);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A parse error deletes the file and starts a plain fetch. That fetch
                            // can run alongside the conditional fetch started just below, so
                            // buildCourseList may run twice.
                            AlvodexLog.logDebug("本地缓存文件解析失败，删除文件");
                            FileStorage.deleteFile(new File(fullPath));
                            fetchUnitFromNetwork(chapterId, chapterName);
                        }
                    });
            fetchUnitWithCache(chapterId, chapterName);
        } else {
            fetchUnitFromNetwork(chapterId, chapterName);
        }
    }

    private void fetchUnitWithCache(final long chapterId, final String chapterName) {
        final String fullPath = FilePaths.getKnowledgeBookPath(chapterName + chapterId);
        // The stored ETag for this key goes with the request. On success the ETag is replaced with
        // getETag() even when cs is null, and a null cs leaves the file and the view as they are.
        // A failure is only reported, since the cached rows may already be on screen.
        String eTag = databaseManager.getUnitList(chapterName + chapterId);
        getInteractor().requestUnitCourseList(chapterId, chapterName, eTag, new GsonCallback<UnitCourse>() {
            @Override
            public void success(UnitCourse cs) {
                databaseManager.setUnitList(chapterName + chapterId, getETag());
                if (cs != null) {
                    FileStorage.writeText(fullPath, GsonU.string(cs));
                    buildCourseList(cs);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                OnlineCourseTracker.reportDebugMessage("获取单元数据发生网络异常！" + error);
            }
        });
    }

    private void fetchUnitFromNetwork(final long chapterId, final String chapterName) {
        final String fullPath = FilePaths.getKnowledgeBookPath(chapterName + chapterId);
        // showErrorRes with R.string.loading serves as the loading message, and both callbacks
        // dismiss it.
        view.showErrorRes(R.string.loading);
        getInteractor().requestUnitCourseList(chapterId, chapterName, null, new GsonCallback<UnitCourse>() {
            @Override
            public void success(UnitCourse cs) {
                databaseManager.setUnitList(chapterName + chapterId, getETag());
                view.dismissDialog();
                if (cs != null) {
                    FileStorage.writeText(fullPath, GsonU.string(cs));
                    buildCourseList(cs);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                OnlineCourseTracker.reportDebugMessage("获取单元数据发生网络异常！" + error);
            }
        });
    }

    /**
     * Groups cs.getList() by knowledge type, following the order of getKnowledge_type() with one
     * filter pass per type. Each non-empty group then becomes a type-2 spacer, a type-1 header
     * with title and count, and its items typed 4, with the last one typed 3. One more type-2 row
     * closes the list. For example, types [A,B] with items A,A,B give 2,1,4,3,2,1,3,2. Items whose
     * type is not listed are dropped, and an empty type list sends null.
     */
    private void buildCourseList(final UnitCourse cs) {
        List<List<UnitCourseBean>> courses = new ArrayList<>();
        if (ListU.isEmpty(cs.getKnowledge_type())) {
            view.showUnitCourses(null);
            return;
        }
        view.showKnowledgePoint(cs.getKnowledge_count());
        for (final String knowledgeType : cs.getKnowledge_type()) {
            List<UnitCourseBean> group = new ArrayList<>();
            courses.add(Observable.from(cs.getList())
                    .filter(new Func1<UnitCourseBean, Boolean>() {
                        @Override
                        public Boolean call(UnitCourseBean bean) {
                            return StringU.equals(bean.getKnowledge_type(), knowledgeType);
                        }
                    }).collect(() -> group, new Action2<List<UnitCourseBean>, UnitCourseBean>() {
                        @Override
                        public void call(List<UnitCourseBean> group, UnitCourseBean unitCourseBean) {
                            group.add(unitCourseBean);
                        }
                    }).toBlocking().last());
        }
        List<UnitCourseBean> result = new ArrayList<>();
        for (List<UnitCourseBean> group : courses) {
            if (ListU.notEmpty(group)) {
                UnitCourseBean item = new UnitCourseBean();
                item.setType(2);
                result.add(item);
                item = new UnitCourseBean();
                item.setType(1);
                item.setTypeTitle(group.get(0).getKnowledge_type());
                item.setCourseTotal(countCourses(group));
                result.add(item);
                for (int i = 0, len = group.size(); i < len; i++) {
                    if (i == group.size() - 1) {
                        group.get(i).setType(3);
                    } else {
                        group.get(i).setType(4);
                    }
                    result.add(group.get(i));
                }
            }
        }
        UnitCourseBean item = new UnitCourseBean();
        item.setType(2);
        result.add(item);
        view.showUnitCourses(result);
    }

    /**
     * For each bean, adds CourseHelper.countDistinctValues of its national knowledge and of its
     * international knowledge. An empty group gives 0.
     */
    private int countCourses(List<UnitCourseBean> group) {
        int sum = 0;
        for (UnitCourseBean course : group) {
            sum += CourseHelper.countDistinctValues((course.getNationalKnowledge()));
            sum += CourseHelper.countDistinctValues((course.getInternationalKnowledge()));
        }
        return sum;
    }

    /**
     * CompositeSubscription.clear unsubscribes everything it holds, and the set stays usable for
     * later additions.
     */
    public void clearSubscriptions() {
        getCompositeSubscription().clear();
    }

    /**
     * Delegates the staleness check to database.isOutdated; database is not declared in this
     * class.
     */
    public boolean checkCourse(CourseUpdateState courseCheck) {
        return database.isOutdated(courseCheck);
    }


    /**
     * Both lazies create their object on the first getter call and then reuse it. LazyKt.lazy with
     * only an initializer uses synchronized initialization.
     */
    private final Lazy interactor = LazyKt.lazy(new Function0<UnitCourseRequest>() {
        @Override
        public UnitCourseRequest invoke() {
            return new UnitCourseRequest();
        }
    });
    private final UnitCourseRequest getInteractor() {
        Lazy lazy = interactor;
        KProperty property = delegates[0];
        return (UnitCourseRequest) lazy.getValue();
    }
    private final Lazy compositeSubscription = LazyKt.lazy(new Function0<CompositeSubscription>() {
        @Override
        public CompositeSubscription invoke() {
            return new CompositeSubscription();
        }
    });
    private final CompositeSubscription getCompositeSubscription() {
        Lazy lazy = compositeSubscription;
        KProperty property = delegates[1];
        return (CompositeSubscription) lazy.getValue();
    }
    /**
     * Property metadata for the two lazy fields; the getters read index 0 for the interactor and
     * index 1 for the subscription set.
     */
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnitCoursePresenter.class), "interactor", "getInteractor()Lcom/alvodex/teacher/di/interactors/UnitCourseListInteractor;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnitCoursePresenter.class), "compositeSubscription", "getCompositeSubscription()Lrx/subscriptions/CompositeSubscription;"))};
}
