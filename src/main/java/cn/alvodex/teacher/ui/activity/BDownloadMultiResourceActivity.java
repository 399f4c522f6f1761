/*
 * Downloads the resource files for a batch of courses whose list arrives as JSON in the creation
 * bundle, while a slideshow with sound keeps the user busy. Each course's resource codes are
 * fetched and parsed on an io thread and saved to the database. Once every course has reported
 * back, each file is checked by MD5, and only the files that fail the check are queued on the
 * shared download pool. Listener callbacks send messages to DownloadHandler, which counts results,
 * updates progress, retries up to twice and finally marks the courses downloaded and closes the
 * page. A one-second Timer turns the byte count into a speed label. onPreCreate must set courses
 * before bindViews starts fetching.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.database.helper.ResourcesManager;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.alvodex.teacher.database.model.Resource;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.TimeEvent;
import cn.alvodex.teacher.network.HttpApi;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.model.ExerciseItem;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.BitmapLoader;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.progress.NumberProgressBar;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.MD5CallBack;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.RandomU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程下载页--批量
 */
public class BDownloadMultiResourceActivity extends BaseActivity {

    /**
     * Reset in startDownloads for each pass and incremented from download listener threads, then
     * read on the handler, which is why they are atomic.
     */
    private AtomicInteger successes;
    private AtomicInteger failures;
    /**
     * Counts extra MD5-and-download passes. It is never reset, so the cap of two applies to the
     * whole life of the activity.
     */
    private int retries;

    /**
     * downloadedBytes sums the progress values taken by the handler; lastDownloadedBytes is its
     * value at the previous timer tick, and the difference between them is the speed shown.
     */
    long downloadedBytes = 0L;
    long lastDownloadedBytes = 0L;
    /**
     * Number of files queued in the current pass; the handler treats the pass as finished when
     * successes plus failures reach it.
     */
    int totalCount = 0;
    @BindView(R.id.npb_download)
    NumberProgressBar npbDownload;
    @BindView(R.id.iv_download_image)
    ParallaxImageView ivDownloadImage;
    @BindView(R.id.ib_header_back)
    ImageButton ivTitleBtnLeft;
    @BindView(R.id.tv_download_schma)
    TextView tvDownloadSchma;
    @BindView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tv_download_text)
    TextView tvDownloadText;
    CourseUpdateManager dbManager;
    DownloadHandler handler;
    /**
     * Parallel arrays read from resources in bindViews; buildDefaultItems uses indices 0 to 9 of
     * each.
     */
    private String[] images;
    private String[] sounds;
    private String[] texts;
    /**
     * Advanced by the slideshow task and wrapped back to 0 in showSlide.
     */
    private int slideIndex = 0;
    List<ExerciseItem> slideItems = new ArrayList<>();

    private MediaPlayer musicPlayer;
    private boolean paused = false;
    String savedJson = null;

    List<Resource> toDownload = new ArrayList<>();//待下载资源
    SpeedTimerTask speedTask;
    Timer timer = new Timer();
    MessageDialog cancelDialog = null;
    private String[] musicFiles = new String[4];
    Handler uiHandler = new Handler();
    /**
     * Holds the resources of all courses merged together; it stays null until bindViews runs.
     */
    private List<Resource> resources;
    private List<CourseSchedule> courses;

    @Override
    public void onPreCreate(Bundle bundle) {
        // With no bundle, courses stays null and fetchAllCourses sends no request.
        if (bundle == null) {
            return;
        }
        String coursesJson = bundle.getString("multi_courses");
        Type courseType = new TypeToken<List<CourseSchedule>>() {
        }.getType();
        courses = (List<CourseSchedule>) GsonU.convert(coursesJson, courseType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_download;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindViews() {
        musicFiles = getResources().getStringArray(R.array.download_backgroundmusics_name);
        // Returns before any field setup or fetching when less than 50 MB is free, so handler,
        // dbManager and the timer task are never created.
        if (!hasEnoughStorage()) {
            showFinishableDialog(getString(R.string.available_not_enough), true);
            return;
        }
        speedTask = new SpeedTimerTask();
        dbManager = CourseUpdateManager.getInstance();
        musicPlayer = new MediaPlayer();
        handler = new DownloadHandler();
        resources = new ArrayList<>();
        int screenPixelWidth = CustomApplication.getScreenWidth();
        ViewGroup.LayoutParams layout;
        layout = ivDownloadImage.getLayoutParams();
        layout.width = screenPixelWidth;
        // Keeps a 4:3 image box, e.g. a width of 1080 gives a height of 810.
        layout.height = screenPixelWidth * 3 / 4;
        ivDownloadImage.setLayoutParams(layout);
        images = getResources().getStringArray(R.array.download_images);
        sounds = getResources().getStringArray(R.array.download_sound);
        texts = getResources().getStringArray(R.array.download_text);
        fetchAllCourses();
        // The speed task first runs after one second and then repeats every second.
        timer.schedule(speedTask, 1000, 1000);
    }

    private void fetchAllCourses() {
        showMessage(getString(R.string.loading));
        // Sends one request per course; the loading message is dismissed either when all of them
        // have parsed or on any request failure.
        if (ListU.notEmpty(courses)) {
            for (CourseSchedule course : courses) {
                fetchResource(course.getCourseId());
            }
        }
    }

    /**
     * Runs once per course request that parsed. Verification starts only when the count equals the
     * number of requested courses. A null or empty result adds nothing.
     */
    private void onResourcesLoaded(List<Resource> courseLists) {

        successCount++;
        Logger.info("resources = " + (courseLists == null ? 0 : courseLists.size()));
        Logger.info("courseLists = " + courses.size());
        Logger.info("successNum = " + successCount);
        if (ListU.notEmpty(courseLists) && resources != null) {
            resources.addAll(courseLists);
        }
        // For example, with three courses, the resource lists of all three are merged before the
        // single MD5 check runs.
        if (successCount == courses.size()) {
            dismissDialog();
            checkAndDownloadResources();
        }

    }

    @Override
    public void initListeners() {
        // throttleFirst ignores further taps that come within 800 ms of the last accepted one.
        RxView.clicks(ivTitleBtnLeft).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe((v) -> onBackClick(v), ErrorLogger::reportError);
    }

    private void onBackClick(Void v) {
        showCancelDialog();
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    private int successCount;

    private void startDownloads() {
        // Fresh counters for each pass, so a retry compares only its own results against the new
        // totalCount.
        successes = new AtomicInteger(0);
        failures = new AtomicInteger(0);
        for (int i = 0; i < toDownload.size(); i++) {
            final Resource resource = toDownload.get(i);
            final String shardedPath = FileStorage.getShardedPath(resource.getCode());
            // The saved downloadNode preference, defaulting to "cn", is sent as the server query
            // parameter.
            String node = PreferenceU.getInstance(context).getString("downloadNode", "cn");
            // The resource table segment holds the course id, because parseResources passes
            // courseId as the table value.
            String downloadUrl = CustomApplication.getCurrentServerConfig().getApiUrl() + "/teacher/exercise/" + resource.getResourceTable() + "/data/" + resource.getCode()
                    + "?access_token=" + CustomApplication.getAccessToken() + "&server=" + node + "&timestamp=" + System.currentTimeMillis();
            String saveDir = AppDirs.getResourceDir() + shardedPath;
            DLTask task = new DLTask();
            task.setListener(new ProgressListener() {
                @Override
                public void update(long current, long total) {
                    // Progress goes through the handler so that downloadedBytes is only changed on
                    // the handler's thread.
                    Message message = handler.obtainMessage();
                    message.obj = current;
                    message.what = DOWNLOAD_PROGRESS;
                    message.sendToTarget();
                }

                @Override
                public void success(DLTask dlTask) {
                    // Each task sends exactly one REFRESH_UI, whether it succeeds or fails, so the
                    // handler sees the finished count reach totalCount.
                    successes.getAndIncrement();
                    handler.sendEmptyMessage(REFRESH_UI);
                }

                @Override
                public void fail(DLTask dlTask, String msg) {
                    failures.getAndIncrement();
                    handler.sendEmptyMessage(REFRESH_UI);
                    OnlineCourseTracker.reportDebugMessage("download failed |" + dlTask.toString() + "|" + msg);
                }
            });
            task.setSaveDir(saveDir);
            task.setUrl(downloadUrl);
            task.setBaseUrl(CustomApplication.getCurrentServerConfig().getApiUrl());
            TaskManager.getPoolProxy().execute(task);
        }
    }

    /**
     * 初始化轮播内容和下载进度
     */
    private void prepareDownloadView() {

        // totalCount is overwritten below with the real queue size once the slide items are ready.
        downloadedBytes = 0;
        totalCount = 1;
        // loadSavedItems appends and slideItems is never cleared here, so on a retry the items
        // from earlier passes are kept.
        if (ListU.isEmpty(slideItems)) {
            loadSavedItems();
        }
        if (ListU.isEmpty(slideItems)) {
            buildDefaultItems();
        }
        // Shuffling changes the slide order on every pass.
        Collections.shuffle(slideItems);
        npbDownload.setProgress(0);

        totalCount = toDownload.size();
        npbDownload.setMax(totalCount);
        // The title starts at file 1 of totalCount.
        tvDownloadSchma.setText(String.format(getString(R.string.download_title), 1, totalCount));
    }

    public void fetchResource(final String courseId) {
        Logger.debug("getResource" + courseId);
        // A failed request does not increment successCount, so successCount can never equal
        // courses.size() and verification does not start.
        RetrofitManager.getRetrofit(RetrofitManager.ApiType.TEACHINGSERVICE).create(HttpApi.class).getResource(courseId).enqueue(new StringCallback() {
            @Override
            public void success(String json) {
                Logger.debug(json);
                parseResourceAsync(json, courseId);
            }

            @Override
            public void failure(RetrofitError err) {
                dismissDialog();
                showRetrofitError(err);
            }
        });
    }

    private void parseResourceAsync(String json, String courseId) {
        // Parsing, including the database insert, runs on an io thread, and onResourcesLoaded
        // receives the list on the main thread.
        Observable.just(json)
                .compose(this.<String>bindToLifecycle())
                .map(s -> this.parseResources(courseId, s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<Resource>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Resource> stringListEntry) {
                        onResourcesLoaded(stringListEntry);
                    }
                });
    }

    /**
     * courseId is passed in as the table value, so each Resource records its course id as its
     * resource table.
     */
    private List<Resource> parseResources(String courseId, String s) {
        List<Resource> resources = parseResourceList(s, courseId);
        return resources;
    }

    private static final int REFRESH_UI = 8012;//更新页面
    private static final int DOWNLOAD_PROGRESS = 8014;//已下载大小

    private void checkAndDownloadResources() {
        // The queue is rebuilt from every merged resource on each pass, so a retry checks all
        // files again and not only the ones that failed.
        toDownload.clear();
        if (ListU.notEmpty(resources)) {
            for (Resource resource : resources) {
                String s = AppDirs.getResourceDir() + FileStorage.getSavePath(resource.getCode());
                Logger.debug(s);
                // A false result from MD5.checkFileMd5 for the file at the code's save path puts
                // the resource in the queue.
                if (!MD5.checkFileMd5(s, resource.getCode(), new MD5CallBack() {
                    @Override
                    public void message(String s) {
                        OnlineCourseTracker.reportDebugMessage("checkFileMd5 |" + s);
                    }
                })) {
                    toDownload.add(resource);
                    //直接删除原文件
                    if (FileStorage.isExist(s)) {
                        FileStorage.deleteFile(new File(s));
                    }
                }
            }
            // When every file already passes, a TimeEvent is posted and the page closes at once,
            // with no slideshow or music.
            if (ListU.notEmpty(toDownload)) {
                startDownloadWithSlideshow();
            }else{
                BusHelper.getBus().post(new TimeEvent());
                markCoursesDownloaded(courses);
                finish();
            }
        } else {
            // When no course returned any resources, the courses are still marked downloaded, but
            // no TimeEvent is posted.
            markCoursesDownloaded(courses);
            finish();
        }
    }

    /**
     * Sets status 1 on each course and writes them all through CourseListManager.
     */
    private void markCoursesDownloaded(List<CourseSchedule> courses) {
        if (ListU.isEmpty(courses))
            return;

        for (CourseSchedule course : courses) {
            course.setCourseStatus(1);
        }
        CourseListManager.getInstance().insertAll(courses);
    }

    private void startDownloadWithSlideshow() {
        slideIndex = 0;

        playBackgroundMusic();//播放背景音乐
        loadSavedItems();//加载轮播图片
        //初始化各种轮播
        prepareDownloadView();
        startDownloads();//开始下载
        startSlideshow();//开始轮播
    }

    class DownloadHandler extends android.os.Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_UI:
                    //检查是否已完成所有下载,更新状态，如果下载完成了，退出当前页
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // For example, with 3 successes out of 10, the bar shows 3 and the title shows
                    // file 4 of 10.
                    if (failures.get() + successes.get() < totalCount) {
                        Logger.debug("DownloadMultiActivity","成功："+successes.get()+";失败："+failures.get());
                        npbDownload.setProgress(successes.get());
                        tvDownloadSchma.setText(String.format(getString(R.string.download_title), successes.get() + 1, totalCount));
                        return;
                    } else {
                        // If any task failed, the MD5 pass runs again over every resource and
                        // re-queues only the mismatched files, at most two times; then the failure
                        // dialog closes the page. With none failed, the courses are marked
                        // downloaded.
                        if (failures.get() > 0) {
                            if (retries < 2) {
                                retries++;
                                //开启第二次下载
                                Logger.debug("DownloadMultiActivity","开启第二次下载");
                                checkAndDownloadResources();
                            } else {
                                showFinishableDialog(getString(R.string.download_failed), true);
                            }
                        } else {
                            markCoursesDownloaded(courses);
                            exitAfterDelay();
                        }
                    }
                    break;
                case DOWNLOAD_PROGRESS:
                    // msg.obj holds the boxed long from the listener, read back through its string
                    // form.
                    downloadedBytes += Long.parseLong(msg.obj.toString());
                    break;
            }
        }
    }

    /**
     * Returns null when "data" is missing or null, when the array is empty, or on any exception.
     * Otherwise each string element becomes a Resource with status "0", the given table and that
     * code, and the whole list is stored through ResourcesManager before it is returned.
     */
    private List<Resource> parseResourceList(String json, String resurceTable) {
        try {
            List<Resource> resources = null;
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.isNull("data")) {
                resources = new ArrayList<>();
                JSONArray result = jsonObject.getJSONArray("data");
                int length = result.length();
                for (int i = 0; i < length; i++) {
                    Resource resource = new Resource();
                    resource.setStatus("0");
                    resource.setResourceTable(resurceTable);
                    resource.setCode(result.getString(i));
                    resources.add(resource);
                }
                if (ListU.notEmpty(resources)) {
                    ResourcesManager.getInstance().insertAll(resources);
                } else {
                    return null;
                }
            }
            return resources;
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        return null;
    }

    private void exitAfterDelay() {
        // Music is stopped and an empty AudioPlayer is posted at once, while the TimeEvent and
        // finish wait 500 ms.
        stopMusic();//停止音乐
        postBusMessage(new AudioPlayer());//停止当前播放
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(this.<Long>schedulers())
                .subscribe((aLong) -> onExitTimer(aLong), ErrorLogger::reportError);
    }

    private void onExitTimer(Long aLong) {
        BusHelper.getBus().post(new TimeEvent());
        finish();
    }

    public void showServerError() {
        showFinishableDialog(getString(R.string.server_error), true);
    }

    private void startSlideshow() {
        showSlide();
        uiHandler.post(slideshowTask);
    }

    Runnable slideshowTask = new Runnable() {
        // Intensity moves between 1.0 and 1.2 in steps of 0.005, one step every 100 ms. That is
        // about 40 ticks, roughly 4 seconds, per direction, and the slide advances at each turn.
        float intensity = 1;
        boolean growing = true;

        @Override
        public void run() {
            // Once the image view is unbound and null, the task stops rescheduling itself.
            if (ivDownloadImage != null) {
                if (growing) {
                    intensity += 0.005f;
                } else {
                    intensity -= 0.005f;
                }
                ivDownloadImage.setParallaxIntensity(intensity);
                if (intensity > 1.2f) {
                    slideIndex++;
                    growing = false;
                    showSlide();
                }
                if (intensity <= 1.0f) {
                    slideIndex++;
                    growing = true;
                    showSlide();
                }
                uiHandler.postDelayed(slideshowTask, 100);
            }
        }
    };

    private void showSlide() {
        if (paused)
            return;
        // slideIndex only ever grows by one, so checking for equality is enough to wrap it back to
        // 0.
        if (slideIndex == slideItems.size()) {
            slideIndex = 0;
        }
        // slideIndex still advances while paused, because the early return above comes only after
        // the slideshow task has incremented it.
        ExerciseItem item = slideItems.get(slideIndex);
        AudioPlayer audioPlayer = new AudioPlayer();
        // Type 1 items come from the saved exercise file, with the image on disk and audio source
        // type 0; other items use an asset image and audio source type 1.
        if (item.getType() == 1) {
            Bitmap bitmap = BitmapLoader.decodeFileSafe(StaticResources.getSavedFilePath(item.getImage()));
            ivDownloadImage.setImageBitmap(bitmap);
            tvDownloadText.setText(item.getWord());
            audioPlayer.setSourceType(0);
            audioPlayer.setPath(item.getAudio());
        } else {
            Bitmap bitmap = BitmapLoader.loadAssetBitmap(activity, item.getImage());
            ivDownloadImage.setImageBitmap(bitmap);
            tvDownloadText.setText(item.getWord());
            audioPlayer.setSourceType(1);
            audioPlayer.setPath(item.getAudio());
        }
        // Playback of the item's audio is requested over the bus; the empty AudioPlayer posted
        // elsewhere stops it.
        postBusMessage(audioPlayer);
    }

    private void playBackgroundMusic() {
        try {
            // stopMusic sets the player to null, so a player is recreated here when resuming.
            if (musicPlayer == null) {

                musicPlayer = new MediaPlayer();
            }
            AssetFileDescriptor afd = getApplicationContext().getAssets().openFd(randomMusicPath());
            musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            musicPlayer.prepare();
            musicPlayer.setLooping(true);
            musicPlayer.start();
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    private String randomMusicPath() {
        // Picks one of the music asset names loaded in bindViews.
        return musicFiles[RandomU.randomNum(4)];
    }

    private void stopMusic() {
        // A player that is not currently playing is neither stopped nor released.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        // Coming back from a pause restarts the slides at index 0 and starts a new random track.
        if (paused) {
            paused = false;
            slideIndex = 0;
            playBackgroundMusic();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // paused only makes showSlide skip its work; the slideshow task keeps running.
        paused = true;
        stopMusic();//停止背景音乐
        postBusMessage(new AudioPlayer());//停止当前播放音效
        super.onPause();
    }


    class SpeedTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread. For example, a count of 2,000,000 at the last tick and
            // 2,512,000 now shows 512,000 bytes per second. When there is no change, the previous
            // text is left in place.
            final long speed = downloadedBytes - lastDownloadedBytes;
            if (speed == 0 || activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvDownloadSpeed == null) return;
                    tvDownloadSpeed.setText(FileStorage.convertFileSize(speed) + " / 秒");
                }
            });
            lastDownloadedBytes = downloadedBytes;
        }
    }

    @Override
    protected void onDestroy() {
        ivDownloadImage.clearAnimation();
        stopMusic();//停止背景音乐
        postBusMessage(new AudioPlayer());//停止当前播放音效
        // Stops the speed task; the Timer cannot be reused after cancel.
        timer.cancel();
        timer.purge();
        System.gc();
        super.onDestroy();
    }

    private void buildDefaultItems() {
        slideItems.clear();
        // Requires at least ten entries in each of the images, sounds and texts arrays.
        for (int i = 0; i < 10; i++) {
            ExerciseItem item = new ExerciseItem();
            item.setWord(texts[i]);
            item.setImage(images[i]);
            item.setAudio(sounds[i]);
            item.setType(0);
            slideItems.add(item);
        }
    }

    void loadSavedItems() {

        // The value returned by findRandomCourseId selects which saved exercises file is read.
        savedJson = dbManager.findRandomCourseId();
        if (StringArrays.isNotEmpty(savedJson)) {
            String jsonData = FileStorage.readFileText(FilePaths.getExercisesFile(savedJson));

            try {
                JSONArray array = new JSONArray(jsonData);
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject resultEntry = array.getJSONObject(i);
                    // Entries with contrastInfoKey are skipped. Subtype 100 takes its audio from
                    // sentenceVoice and subtype 104 from voice, and both use only the first
                    // element of the list.
                    if (resultEntry.has("contrastInfoKey"))
                        continue;
                    if (StringArrays.equals("100", resultEntry.getString("subtype"))) {
                        JSONArray list = resultEntry.getJSONArray("list");
                        if (list.length() > 0) {
                            JSONObject listEntry = list.getJSONObject(0);
                            ExerciseItem item = new ExerciseItem();
                            item.setAudio(listEntry.getString("sentenceVoice"));
                            item.setImage(listEntry.getString("image"));
                            item.setWord(listEntry.getString("english"));
                            item.setType(1);
                            slideItems.add(item);
                        }
                    } else if (StringArrays.equals("104", resultEntry.getString("subtype"))) {
                        JSONArray list = resultEntry.getJSONArray("list");
                        if (list.length() > 0) {
                            JSONObject listEntry = list.getJSONObject(0);
                            ExerciseItem item = new ExerciseItem();
                            item.setAudio(listEntry.getString("voice"));
                            item.setImage(listEntry.getString("image"));
                            item.setWord(listEntry.getString("english"));
                            item.setType(1);
                            slideItems.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.reportError(e);
            }
        }
    }

    private boolean hasEnoughStorage() {
        File data = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(data.getPath());
        long blockSize = stat.getBlockSize();
        long availableSize = blockSize * stat.getAvailableBlocks();
        // 50 * 1024 * 1024 is 52,428,800 bytes of free space.
        return availableSize >= 50 * 1024 * 1024;
    }

    public void showCancelDialog() {
        // The dialog is built once and reused on later back presses; only the right button has a
        // listener attached.
        if (cancelDialog == null) {
            cancelDialog = new MessageDialog(activity);
            AnimationType animType = AnimationType.Slidetop;
            cancelDialog.setOutsideDismissible(false).setMessage(getString(R.string.tip_cancel_download))
                    .setCancelableOnTouchOutside(false).setAnimDuration(700).setAnimType(animType)
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm)).setLeftListener((View.OnClickListener) null).
                    setRightListener(new CancelClickListener());
        }
        // The dialog is not shown once the activity is finishing.
        if (cancelDialog == null || activity.isFinishing())
            return;
        cancelDialog.show();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            // Shuts down the shared download pool before leaving the page.
            TaskManager.getPoolProxy().shutdown();
            finish();
        }
    }

    public void postBusMessage(AudioPlayer item) {
        // An AudioPlayer with no path set is what the pause, exit and destroy paths post.
        BusHelper.getBus().post(item);
    }

}
