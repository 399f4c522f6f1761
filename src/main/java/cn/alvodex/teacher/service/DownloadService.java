/*
 * Downloads exercise resources for scheduled courses, one course at a time. Each start loads the
 * courses from findWithinDuration(0, 172800000L) and begins with the first; a course's resources
 * come from the local database or, when none are found, from the server, and the server's list is
 * stored. Every resource whose local file fails its MD5 check is deleted and queued on the
 * TaskManager pool, and each finished download posts message 8012. The handler counts finished
 * downloads, marks the course with status 1 when none failed, and starts the next course until the
 * list runs out, when the service stops itself.
 */
package cn.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.helper.ResourcesManager;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.alvodex.teacher.database.model.Resource;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.MD5CallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下载服务
 */
public class DownloadService extends Service {
    Context context;
    ResourcesManager resourceDao;
    CourseListManager courseDao;
    List<Resource> pendingResources;//当前下载的课件资源列表
    private int totalResources;//总共需要下载资源的个数
    private AtomicInteger successCount;//成功下载资源的个数
    private AtomicInteger failCount;//失败次数
    private List<CourseSchedule> courseList;
    private CourseSchedule currentCourse;
    /**
     * Position of currentCourse in courseList; only the handler advances it.
     */
    private int currentIndex = 0;
    /**
     * Message 8012 is posted after every resource success or failure. Once every resource has
     * finished, the course is marked done if none failed, and the chain moves to the next course.
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the service, so
        // the count check and the move to the next course run on that thread one message at a
        // time.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 8012) {
                if (successCount.get() + failCount.get() == totalResources) {
                    if (failCount.get() == 0) {
                        //成功
                        currentCourse.setCourseStatus(1);
                        courseDao.insert(currentCourse);
                    }
                    // Example: with 3 courses, index 2 is the last, so 2 < 2 fails and the service
                    // stops.
                    if (currentIndex < courseList.size() - 1) {
                        currentIndex++;
                        currentCourse = courseList.get(currentIndex);
                        startCourseDownload(currentCourse);
                    } else {
                        stopSelf();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pendingResources = new ArrayList<>();
        resourceDao = ResourcesManager.getInstance();
        courseDao = CourseListManager.getInstance();

        // An empty result stops the service at once without touching any resource.
        courseList = courseDao.findWithinDuration(0, 172800000L);
        if (ListU.notEmpty(courseList)) {
            currentCourse = courseList.get(currentIndex);
            startCourseDownload(currentCourse);
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Database resources are used if present; otherwise the list is fetched from the server and
     * downloading continues from its callback.
     */
    private void startCourseDownload(CourseSchedule currentCourse) {
        List<Resource> resources = resourceDao.findByKeys(currentCourse.getCourseId(), "0");
        if (ListU.isEmpty(resources)) {
            fetchResourceList(currentCourse.getCourseId());
            return;
        }
        downloadResources(resources);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TaskManager's pool proxy is the same one AlvodexService submits its tasks to.
        TaskManager.getPoolProxy().shutdown();
    }

    /**
     * Counters and the pending list are reset per course, before any task is queued. The resource
     * code is passed to MD5.checkFileMd5 as the expected hash of the file under getSavePath, and a
     * failing file is deleted before its download is queued.
     */
    private void downloadResources(List<Resource> resources) {
        successCount = new AtomicInteger(0);
        failCount = new AtomicInteger(0);
        pendingResources.clear();

        for (final Resource resource : resources) {
            String filePath = AppDirs.getResourceDir() + FileStorage.getSavePath(resource.getCode());
            if (!MD5.checkFileMd5(filePath, resource.getCode(), new MD5CallBack() {
                @Override
                public void message(String info) {
                    OnlineCourseTracker.reportDebugMessage("checkFileMd5 |" + info);
                }
            })) {
                pendingResources.add(resource);
                if (FileStorage.isExist(filePath)) {
                    FileStorage.deleteFile(new File(filePath));
                }
            }
        }

        // Nothing to fetch: with totalResources 0 the handler sees 0 + 0 == 0, marks the course
        // done and moves on.
        if (ListU.isEmpty(pendingResources)) {
            totalResources = 0;
            handler.sendEmptyMessage(8012);
            return;
        }
        totalResources = pendingResources.size();
        for (int index = 0; index < pendingResources.size(); index++) {
            final Resource resource = pendingResources.get(index);

            String filePath = FileStorage.getShardedPath(resource.getCode());
            String baseUrl = CustomApplication.getInstance().getBaseUrl();
            // Example: table c1 and code abc give the base URL followed by
            // teacher/exercise/c1/data/abc?access_token= and the current token.
            final String url = baseUrl + "teacher/exercise/" + resource.getResourceTable() + "/data/" + resource.getCode() + "?access_token=" + CustomApplication.getAccessToken();
            String saveDir = AppDirs.getResourceDir() + filePath;
            DLTask dlTask = new DLTask();
            dlTask.setSaveDir(saveDir);
            dlTask.setUrl(url);
            dlTask.setResourceCode(resource.getCode());
            dlTask.setBaseUrl(CustomApplication.getInstance().getBaseUrl());
            dlTask.setListener(new ProgressListener() {
                @Override
                public void update(long current, long total) {
                }

                @Override
                public void success(DLTask task) {
                    // Each success is stored with status 1 right away, so that record holds even
                    // if the course later has failures.
                    successCount.getAndIncrement();
                    resource.setStatus("1");
                    resourceDao.insert(resource);
                    handler.sendEmptyMessage(8012);
                }

                @Override
                public void fail(DLTask task, String message) {
                    OnlineCourseTracker.reportDebugMessage("download failed |" + task.toString() + "|" + message);
                    // A failure still posts 8012 so the handler's count reaches totalResources and
                    // the chain does not stall.
                    failCount.getAndIncrement();
                    handler.sendEmptyMessage(8012);
                }
            });
            TaskManager.getPoolProxy().execute(dlTask);
        }
    }

    /**
     * An empty or unparseable server list stops the service, which also ends processing of any
     * remaining courses.
     */
    public void fetchResourceList(final String courseId) {
        HttpApi httpApi = RetrofitManager.getRetrofit(RetrofitManager.ApiType.API).create(HttpApi.class);
        httpApi.getResource(courseId).enqueue(new StringCallback() {
            @Override
            public void success(String result) {
                List<Resource> resources = parseResourceList(result, courseId);
                if (ListU.isEmpty(resources)) {
                    stopSelf();
                } else {
                    downloadResources(resources);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                stopSelf();
            }
        });
    }

    /**
     * Expects an object with a data array of code strings. Each code becomes a Resource with
     * status 0 and resourceTable set to the course id, and the whole list is stored before being
     * returned. A null data member returns null; a parse error is reported, stops the service and
     * returns null.
     */
    private List<Resource> parseResourceList(String result, String courseId) {
        try {
            JSONObject object = new JSONObject(result);
            if (!object.isNull("data")) {
                List<Resource> list = new ArrayList<>();
                JSONArray array = object.getJSONArray("data");
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    Resource resource = new Resource();
                    resource.setStatus("0");
                    resource.setResourceTable(courseId);//设置表名称
                    resource.setCode(array.getString(i));
                    list.add(resource);
                }
                resourceDao.insertAll(list);
                return list;
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            stopSelf();
        }
        return null;
    }


}
