/*
 * Makes a course ready to teach by making sure its detail file, its test file and its resource
 * files are present locally, then tells the view either to download resources or to show the
 * course. check fetches data through chained callbacks: course info is written to the detail file
 * and then triggers the lesson request. That lesson request returns the test data and is handled
 * by LessonInfoListener. needDown is reached on every path that does not stop early. It verifies
 * each resource's MD5 on a one-thread executor, then calls the view. checkCourseStatus separately
 * asks the server whether a work order's class can be re-entered.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StreamCallback;
import cn.selvonia.commons.converter.StringCallback;
import org.apache.commons.io.IOUtils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.interactors.ParseCourseInteractors;
import com.alvodex.teacher.model.CourseCheck;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ICourseCheckView;
import com.alvodex.teacher.ui.presenter.CourseTeachPresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.MD5;
import com.alvodex.teacher.utils.tools.PathU;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseCheckPresenterImp extends BasePresenterImp implements CourseTeachPresenter {

    ICourseCheckView viewInterface;

    ParseCourseInteractors interactors;


    public CourseCheckPresenterImp(ICourseCheckView viewInterface, ParseCourseInteractors interactors) {
        this.viewInterface = viewInterface;
        this.interactors = interactors;
    }

    @Override
    public void parse() {

    }

    @Override
    public void check(final CourseCheck courseCheck, final boolean justDownload) {
        // This dialog stays up across the chained callbacks. needDown shows a second message and
        // hides the dialog once its checks finish.
        viewInterface.showLoadingDialog(getString(R.string.get_cource_info));
        // The course directory is created first, so the detail and test files can be written into
        // it later.
        FileU.ifNotExistCreateDir(CourseU.getCoursePath(courseCheck.getCourseID()));
        //1、检查基本信息是否存在；2、检查测验信息是否存在
        if (!FileU.isExist(FilePathU.getCourseDetail(courseCheck.getCourseID()))) {
            //检查试题更新，还有就是试题文件有没有删除，如果删除了也要去下载
            if (courseCheck.isUpdated() || !FileU.isExist(FilePathU.getCourseTest(courseCheck.getCourseID()))) {
                if (TeacherApplication.isRealNet()) {
                    interactors.parseCourseInfo(courseCheck.getCourseID(), new StringCallback() {
                        @Override
                        public void success(String content) {
                            try {
                                // The content is parsed before it is written, so a body that is
                                // not valid JSON is never saved as the detail file. Any exception
                                // from parsing, writing or JsonU ends the flow through
                                // stopAndExist.
                                JSONObject jsonObject = new JSONObject(content);
                                String fileName = FilePathU.getCourseDetail(courseCheck.getCourseID());
                                FileU.writeDataToFile(fileName, content);
                                JsonU.parseCourseInfo(jsonObject);
                                // Course info is saved, so the flow moves on to the test data,
                                // which LessonInfoListener handles.
                                interactors.parseLessonInfo(courseCheck.getCourseID(), new LessonInfoListener(courseCheck));
                            } catch (Exception e) {
                                viewInterface.hideLoadingDialog();
                                viewInterface.stopAndExist("获取课程失败");
                                BaseException.print(e);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            viewInterface.hideLoadingDialog();
                            // A 404 means the course has no basic info. The test data is still
                            // requested if the network is up; any other error goes to the view.
                            if (error.getCode() == 404) {
                                //没有找到这一课的基本信息，继续去获取测验信息
                                if (!TeacherApplication.isRealNet()) {
                                    viewInterface.onTip(getString(R.string.server_error));
                                } else {
                                    L.d("没有找到这一课的基本信息");
                                    interactors.parseLessonInfo(courseCheck.getCourseID(), new LessonInfoListener(courseCheck));
                                }
                            } else {
                                //其他错误
                                viewInterface.interError(error);
                            }
                        }
                    });
                } else {
                    viewInterface.hideLoadingDialog();
                    //没网
                    if (courseCheck.isUpdated()) {
                        viewInterface.stopAndExist(getString(R.string.course_update_not_net));
                    } else {
                        viewInterface.stopAndExist(getString(R.string.network_unavailable));
                    }
                }
            } else {
                //试题文件已存在且没有更新，直接检查资源
                needDown(courseCheck, justDownload);
            }
        } else {
            needDown(courseCheck, justDownload);
        }
    }

    /**
     * 检查课程是否结课
     */
    @Override
    public void checkCourseStatus(long worKOrderID) {
        L.e("workOrderId::=======",worKOrderID+"===");
        interactors.checkCourseStatus(worKOrderID, new StringCallback() {
            @Override
            public void success(String o) {
                try {
                    L.e("checkCourseStatus======",o);
                    JSONObject jsonObject = new JSONObject(o);
                    // Reads data.recover from the reply: true lets the teacher re-enter the room,
                    // false reports the class as ended. A malformed reply is only printed, and the
                    // view gets no callback.
                    boolean recover = jsonObject.getJSONObject("data").getBoolean("recover");
                    if (recover) {
                        viewInterface.reEnterRoom();
                    }else {
                        viewInterface.courseHasEnded();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                L.e("RetrofitError======",retrofitError.getMessage());
                // Any request failure is reported to the view as an ended class.
                viewInterface.courseHasEnded();
            }
        });
    }

    public void needDown(final CourseCheck courseCheck, final boolean justDownload) {
        //下载课件资源，检查md5
        ExecutorService singleThreadExecutor = Executors.newScheduledThreadPool(1);
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The view methods in this task are called on the worker thread, not on the thread
                // that called needDown.
                viewInterface.showLoadingDialog(getString(R.string.checkresource));
                boolean needDown = false;
                List<String> downloaded = CourseU.getCourseDataList(courseCheck.getCourseID());
                // The loop does not stop at the first mismatch, so every listed resource is
                // hashed. needDown becomes true if any one check fails.
                for (String resource : downloaded) {
                    String path = PathU.getInstance().getResourcePath() + FileU.getSavePath(resource);
                    if (!MD5.checkFileMd5(path, resource)) {
                        needDown = true;
                    }
                }
                viewInterface.hideLoadingDialog();
                if (needDown) {
                    if (!TeacherApplication.isRealNet()) {
                        viewInterface.onTip(getString(R.string.server_error));
                    } else {
                        // Any mismatch sends the whole course to the view's download, with no
                        // separate check for whether an update is needed.
                        viewInterface.download(courseCheck.getCourseID());//不用管需不需要更新。
                    }
                } else {
                    // All resources match, so the course's update state is recorded through
                    // updateService and the course is shown with the caller's justDownload flag.
                    updateService.updateCourseWithnotUpdate(courseCheck);
                    //不下载，显示出来。
                    viewInterface.show(courseCheck.getCourseID(), justDownload);
                }
            }
        });
        singleThreadExecutor.shutdown();
    }


    /**
     * Streams the test data for a course into its test file, then hands over to needDown. needDown
     * is always called with justDownload false, so the flag passed to check is not carried along
     * this path.
     */
    class LessonInfoListener extends StreamCallback {

        CourseCheck courseCheck;

        public LessonInfoListener(CourseCheck courseCheck) {
            this.courseCheck = courseCheck;
        }

        @Override
        public void success(ResponseBody response) {
            //以流的模式去下载，放的是试题的信息
            InputStream stream = null;
            try {
                stream = response.byteStream();
                FileU.writeDataToFile(FilePathU.getCourseTest(courseCheck.getCourseID()), stream);
            } catch (Exception e) {
                BaseException.print(e);
            } finally {
                // This runs in finally, so the stream is closed and resource checking goes ahead
                // even when writing the test file failed.
                IOUtils.closeQuietly(stream);
                needDown(courseCheck, false);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            viewInterface.hideLoadingDialog();
            // A 404 means the course has no test data, which is not an error here, so resource
            // checking continues. Other errors stop the flow at the view.
            if (error.getCode() == 404) {
                //没有找到这一个课的测验信息
                L.i("没有找到这一个课的测验信息");
                needDown(courseCheck, false);
            } else {
                viewInterface.interError(error);
            }
        }

    }
}
