/*
 * Service that downloads course resources one course at a time. Each start loads courses with
 * status 0, passing a two-day value to CourseListService, and begins with the first course. For
 * each course it reuses stored resources with status "0" or fetches their codes from the server.
 * Files that fail the MD5 check are deleted and downloaded again. Every success or failure posts
 * message 8012. Once all tasks for a course have reported, the course is marked 1 if none failed,
 * and the next course begins. The service stops after the last course, when no courses match, or
 * when a fetch fails or returns nothing.
 */
package com.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.database.model.CourseList;
import com.alvodex.teacher.database.model.Resources;
import com.alvodex.teacher.database.service.CourseListService;
import com.alvodex.teacher.database.service.ResourcesService;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.PathU;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 资源的下载，一次去下载一个课程的资源
 */
public class DownloadService extends Service {
    ResourcesService resourceService;
    CourseListService courseListService;
    Context context;
    List<Resources> list;

    /**
     * Both counters are incremented from download listeners and read by the handler, and they are
     * reset for each course in convertResource.
     */
    private AtomicInteger failNum;
    private AtomicInteger downloadNum;
    private List<CourseList> courseLists;
    private int downloadCourseNum = 0;
    private CourseList currentCourseList;
    /**
     * Number of download tasks queued for the current course. The handler compares the sum of
     * successes and failures against it.
     */
    private int totalResourceNum;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("service启动了");
        list = new ArrayList<Resources>();
        resourceService = ResourcesService.getInstance();
        courseListService = CourseListService.getInstance();
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days. How that window is applied
        // is up to getCourseListByStatusAndDate.
        courseLists = courseListService.getCourseListByStatusAndDate(0, 2 * 24 * 60 * 60 * 1000L);
        if (ListU.notEmpty(courseLists)) {
            currentCourseList = courseLists.get(downloadCourseNum);
            downloadResources(currentCourseList);
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadResources(CourseList courseList) {
        // Codes are requested from the server only when no resources with status "0" are stored
        // for this course.
        List<Resources> resources = resourceService.getResourcesByCourseIDAndStatus(courseList.getCourseId(), "0");
        if (ListU.isEmpty(resources)) {
            getResource(courseList.getCourseId());
        } else {
            convertResource(resources);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the pool that runs the DLTask downloads.
        TaskManager.getPoolProxy().shutdown();
        L.i("downloadService-->销毁了");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void convertResource(List<Resources> resources) {
        downloadNum = new AtomicInteger(0);
        failNum = new AtomicInteger(0);
        // Cleared so the list holds only the current course's files that fail the check.
        list.clear();
        for (Resources res : resources) {
            String cache = PathU.getInstance().getResourcePath();
            String filepath = cache + FileU.getSavePath(res.getCode());
            // The resource code is the value the file's MD5 is compared against, and it also sets
            // the save path.
            boolean fileIntegrity = MD5.checkFileMd5(filepath, res.getCode());
            if (!fileIntegrity) {
                list.add(res);
                // A file that fails the check is deleted so its download starts fresh.
                if (FileU.isExist(filepath)) {
                    FileU.deleteFile(new File(filepath));
                }
            }
        }
        // If every file already passes, the handler marks the course done and moves on.
        if (ListU.isEmpty(list)) {
            totalResourceNum = 0;
            // With total 0 and both counters 0, the handler's test 0 + 0 == 0 passes at once, so
            // the course is marked done.
            handler.sendEmptyMessage(8012);
        } else {
            totalResourceNum = list.size();
            for (int i = 0; i < list.size(); i++) {
                final Resources resource = list.get(i);
                String savePath = FileU.autoCreateDir(resource.getCode());
                // The URL is host + "teacher/exercise/" + resource table + "/data/" + code +
                // "?access_token=" + token. For resources built by parseJson, the table is the
                // course ID.
                String url = TeacherApplication.serverInfo().getServerHost() + "teacher/exercise/" + resource.getResourceTable() + "/data/" + resource.getCode() + "?access_token=" + TeacherApplication.token();
                savePath = PathU.getInstance().getResourcePath() + savePath;
                DLTask task = new DLTask();
                task.setSaveDir(savePath);
                task.setUrl(url);
                task.setResourceCode(resource.getCode());
                task.setBaseUrl(TeacherApplication.serverInfo().getServerHost());
                task.setListener(new ProgressListener() {
                    @Override
                    public void update(long total, long current) {

                    }

                    @Override
                    public void success(DLTask task) {
                        // A successful download stores status "1", so the status "0" lookup in
                        // downloadResources skips this resource afterwards.
                        downloadNum.getAndIncrement();
                        resource.setStatus("1");
                        resourceService.insertOrReplace(resource);
                        handler.sendEmptyMessage(8012);
                    }

                    @Override
                    public void fail(DLTask task) {
                        // A failed resource keeps status "0", so a later run picks it up again.
                        // Its course is not marked 1.
                        failNum.getAndIncrement();
                        handler.sendEmptyMessage(8012);
                    }
                });
                TaskManager.getPoolProxy().execute(task);
            }
        }
    }

    /**
     * Created when the service is constructed, so it handles messages on that thread one at a
     * time, even though listeners post from download threads.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 8012:
                    // Once every queued resource has finished, the course is marked 1 if none
                    // failed, and the next one is started. After the last course, the service stops.
                    if (downloadNum.get() + failNum.get() == totalResourceNum) {
                        if (failNum.get() == 0) {
                            currentCourseList.setCourseStatus(1);
                            courseListService.insertOrReplace(currentCourseList);
                        }
                        // Example: with 3 courses, indexes 0 and 1 move on to the next course, and
                        // finishing index 2 stops the service.
                        if (downloadCourseNum < (courseLists.size() - 1)) {
                            downloadCourseNum++;
                            currentCourseList = courseLists.get(downloadCourseNum);
                            downloadResources(currentCourseList);
                        } else {
                            stopSelf();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void getResource(final String courseID) {
        HttpApi downloadApi = RestApiAdapter.getResourceRxStringInstance().create(HttpApi.class);
        // The request runs asynchronously. Its callback either starts the downloads or stops the
        // service.
        Call<String> call = downloadApi.getResource(courseID, TeacherApplication.token());
        call.enqueue(new StringCallback() {
            @Override
            public void success(String o) {
                List<Resources> resources = parseJson(o, courseID);
                // A null result covers both a null "data" field and a parse error. In either case
                // the service stops.
                if (ListU.isEmpty(resources)) {
                    stopSelf();
                } else {
                    convertResource(resources);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                stopSelf();
            }
        });
    }

    /**
     * Each string in the "data" array becomes a Resources with status "0", its table set to
     * courseID and its code set to that string. The whole list is stored through addList before it
     * is returned. A null "data" field returns null.
     */
    private List<Resources> parseJson(String responseString, String courseID) {
        try {
            JSONObject responseJson = new JSONObject(responseString);
            boolean isNull = responseJson.isNull("data");
            if (!isNull) {
                List<Resources> list = new ArrayList<>();
                JSONArray jsonArray = responseJson.getJSONArray("data");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Resources res = new Resources();
                    res.setStatus("0");
                    res.setResourceTable(courseID);
                    res.setCode(jsonArray.getString(i));
                    list.add(res);
                }
                resourceService.addList(list);
                return list;
            }
        } catch (Exception e) {
            BaseException.print(e);
            stopSelf();
        }
        return null;
    }
}
