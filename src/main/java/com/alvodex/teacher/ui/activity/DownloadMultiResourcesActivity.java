/*
 * Downloads the resource files of several courses passed in as JSON, while playing background
 * music and a slide show of words. prepareResources requests each course's code list. Answers are
 * parsed off the main thread and counted in addResource, and the last one runs checkMD5. checkMD5
 * collects the files whose MD5 check fails and either starts a download round or marks the courses
 * done and finishes. Tasks report to DownHandler on the main thread, which shows progress, retries
 * rounds with failures, or finishes, while a Timer task reads the shared byte counters each second
 * to show speed.
 */
package com.alvodex.teacher.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.event.NetStateChanged;
import com.alvodex.teacher.utils.tools.L;
import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.database.model.CourseList;
import com.alvodex.teacher.database.model.Resources;
import com.alvodex.teacher.database.service.CourseListService;
import com.alvodex.teacher.database.service.CourseUpdateService;
import com.alvodex.teacher.database.service.ResourcesService;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.ShowDownloadFinish;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.DownloadPlayer;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.alvodex.teacher.util.BitmapUtil;
import com.alvodex.teacher.utils.tools.PathU;
import cn.selvonia.commons.tools.RandomU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.dialog.AlvodexDialog;
import com.alvodex.teacher.views.dialog.SingleAlvodexDialog;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.progress.NumberProgressBar;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :下载页面Activity
 */
public class DownloadMultiResourcesActivity extends BaseActivity {
    /**
     * Sum of the values reported by the task update callbacks. DownHandler adds to it on the main
     * thread, and CalculateDownloadSpeed reads it once a second on the Timer thread.
     */
    long downSize = 0L;
    /**
     * Value of downSize at the last speed tick that posted text; the next tick's difference from
     * it is the shown speed.
     */
    long downOldSize = 0L;
    CalculateDownloadSpeed downloadSpeed;
    DownHandler downHandler;
    /**
     * Set to list.size() by setInitData. DownHandler compares successes plus failures against it
     * to decide when a round is over.
     */
    int size = 0;//总任务数
    CourseUpdateService updateService;
    /**
     * These three parallel arrays are read index by index in setDefaultPlayer, so each needs at
     * least ten entries.
     */
    private String[] images;//随机图片名
    private String[] sounds;//随机语音
    private String[] texts;//随机单词
    private List<CourseList> courseLists;
    private MediaPlayer mediaPlayer;
    /**
     * Position in playerList of the item on screen. The animation loop bumps it, and
     * setDownloadImage wraps it.
     */
    private int index = 0;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.ib_header_back)
    ImageButton ivTitleBtnLeft;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.iv_download_image)
    ParallaxImageView ivDownloadImage;
    @BindView(R.id.tv_download_text)
    TextView tvDownloadText;
    @BindView(R.id.npb_download)
    NumberProgressBar npbDownload;
    @BindView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tv_download_schma)
    TextView tvDownloadSchma;
    /**
     * Slide show items, taken from a random course's exercises or from the ten bundled defaults,
     * and shuffled in setInitData.
     */
    List<DownloadPlayer> playerList = new ArrayList<>();
    /**
     * True between onPause and onResume; setDownloadImage does nothing while it is set.
     */
    private boolean isPause = false;
    String soundCourseID = null;
    /**
     * Resources whose files failed the MD5 check in the current round; checkMD5 rebuilds it and
     * downloadData reads it.
     */
    List<Resources> list = new ArrayList<>();
    Timer timer = new Timer();
    /**
     * Per-round counters recreated by downloadData; they are atomic so the task callbacks can
     * increment them from any thread.
     */
    private AtomicInteger successInteger;
    private AtomicInteger failInteger;
    AlvodexDialog cancelDownloadDialog = null;
    /**
     * Replaced in initView by the resource array of music asset names.
     */
    private String[] backgroundMusics = new String[4];
    /**
     * Resources from every course answer, gathered by addResource; checkMD5 checks this full set
     * again on each retry.
     */
    private List<Resources> resourcesList;
    /**
     * Count of course answers handled, including those with no data; addResource compares it with
     * courseLists.size().
     */
    private int successNum;
    /**
     * Number of retry rounds started. DownHandler allows two, so at most three rounds run.
     */
    private int retryNum;

    @Override
    public void getArgs(Bundle bundle) {
        // Reads the course list as a JSON string under multi_courses. With no bundle, courseLists
        // stays null and prepareResources sends no request.
        if (bundle != null) {
            String json = bundle.getString("multi_courses");
            courseLists = GsonU.convert(json, new TypeToken<List<CourseList>>() {
            }.getType());
        }
    }

    @Override
    public int setView() {
        return R.layout.aty_download;
    }

    @Override
    public void initView() {
        backgroundMusics = getResources().getStringArray(R.array.download_backgroundmusics_name);
        // With less than 50 MiB free on external storage, a dialog is shown whose button closes
        // the page, and none of the download setup below runs.
        boolean available = checkAvailableSize();
        if (!available) {
            singleAlvodexDialog
                    .seTouchViewtCancle(false)
                    .withTitle(getString(R.string.tip))
                    .withMessage(getString(R.string.available_not_enough))
                    .isCancelableOnTouchOutside(false)
                    .withButtonText(getString(R.string.confirm))
                    .setButtonClick(v -> {
                        singleAlvodexDialog.dismiss();
                        finish();
                    }).show();
        } else {
            downloadSpeed = new CalculateDownloadSpeed();
            updateService = CourseUpdateService.getInstance(context);
            mediaPlayer = new MediaPlayer();
            // The no-arg Handler binds to the looper of the thread running initView, which also
            // sets view layout params, so DownHandler's view updates run on that same thread.
            downHandler = new DownHandler();
            resourcesList = new ArrayList<>();

            // 设置图片布局
            int screenWidth = TeacherApplication.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = ivDownloadImage.getLayoutParams();
            layoutParams.width = screenWidth;
            // Keeps the image box at a 4:3 shape at full screen width; for example, a width of
            // 1080 gives a height of 810.
            layoutParams.height = (screenWidth * 3) / 4;
            ivDownloadImage.setLayoutParams(layoutParams);

            images = getResources().getStringArray(R.array.download_images);
            sounds = getResources().getStringArray(R.array.download_sound);
            texts = getResources().getStringArray(R.array.download_text);
            prepareResources();
            // Speed ticks start one second after setup and repeat every second on the Timer's own
            // thread.
            timer.schedule(downloadSpeed, 1000, 1000);
        }
    }

    private void prepareResources() {
        // The dialog stays up until the last course answer reaches addResource, or until a request
        // fails.
        showLoadingDialog(getString(R.string.loading));
        if (ListU.notEmpty(courseLists)) {
            for (CourseList courselist : courseLists) {
                // Requests are enqueued one after another and their answers may arrive in any
                // order; addResource only counts them.
                getResource(courselist.getCourseId());
            }
        }
    }

    /**
     * Called on the main thread once per course answer, with null when the course had no data or
     * its JSON failed to parse. The count goes up on null too, so the last answer still reaches
     * checkMD5. An empty answer adds nothing and does not stop the count.
     */
    private void addResource(List<Resources> resources) {
        successNum++;
        L.i("resources = " + (resources == null ? 0 : resources.size()));
        L.i("courseLists = " + courseLists.size());
        L.i("successNum = " + successNum);
        if (ListU.notEmpty(resources) && resourcesList != null) {
            resourcesList.addAll(resources);
        } else {
            L.i("resources empty");
        }
        // Because the test is ==, it fires once, on the answer that brings the count up to the
        // number of courses.
        if (successNum == courseLists.size()) {
            hideLoadingDialog();
            checkMD5();
        }
    }

    @Override
    public void setListener() {
        // throttleFirst keeps only the first tap in each 800 ms window, so a double tap opens the
        // confirm dialog once.
        RxView.clicks(ivTitleBtnLeft)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> back()
                        , throwable -> BaseException.print(throwable));

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 下载资料
     */
    private void downloadData() {
        // Fresh counters for each round, so a retry round counts only its own tasks.
        successInteger = new AtomicInteger(0);
        failInteger = new AtomicInteger(0);
        for (int i = 0; i < list.size(); i++) {
            Resources resource = list.get(i);
            // The returned directory is prefixed with the resource root two lines below to form
            // the save directory.
            String newPath = FileU.autoCreateDir(resource.getCode());
            // The URL is built from the host, then teacher/exercise/, then the course id stored in
            // resourceTable, then /data/, then the code, then the token as access_token.
            String url = TeacherApplication.serverInfo().getServerHost() + "teacher/exercise/" + resource.getResourceTable() + "/data/" + resource.getCode() + "?access_token=" + TeacherApplication.token();
            newPath = PathU.getInstance().getResourcePath() + newPath;

            DLTask studentTask = new DLTask();
            studentTask.setListener(new ProgressListener() {
                @Override
                public void update(long downLoaded, long length) {
                    // Sends the reported value with what 8014; DownHandler adds it to downSize.
                    Message msg = downHandler.obtainMessage();
                    msg.obj = downLoaded;
                    msg.what = 8014;
                    msg.sendToTarget();
                }

                @Override
                public void success(DLTask dlTask) {
                    // The counter is increased before the message is sent, so when DownHandler
                    // reads the counters they already include this task.
                    successInteger.getAndIncrement();
                    downHandler.sendEmptyMessage(8012);
                }

                @Override
                public void fail(DLTask dlTask) {
                    failInteger.getAndIncrement();
                    downHandler.sendEmptyMessage(8012);
                }
            });
            studentTask.setSaveDir(newPath);
            studentTask.setUrl(url);
            studentTask.setBaseUrl(TeacherApplication.serverInfo().getServerHost());
            // Tasks run on TaskManager's pool, so this method returns before any of them finishes.
            TaskManager.getPoolProxy().execute(studentTask);
        }
    }

    /**
     * 下载初始化数据
     */
    private void setInitData() {
        // Resets the byte total for the new round.
        downSize = 0L;
        size = 1;
        // startDownload has just run setCoursePlayer, so this adds course items only if that call
        // found none. The bundled defaults are the last fallback.
        if (ListU.isEmpty(playerList)) {
            setCoursePlayer();
        }
        if (ListU.isEmpty(playerList)) {
            setDefaultPlayer();
        }
        Collections.shuffle(playerList);
        npbDownload.setProgress(0);
        size = list.size();
        // The bar's max is the file count, and DownHandler sets its progress to the success count;
        // for example, 7 of 20 done gives progress 7 against max 20.
        npbDownload.setMax(size);
        // The header starts at item 1 of size.
        tvDownloadSchma.setText(String.format(getString(R.string.download_title), 1, size));
    }

    public void getResource(final  String courseID) {
        // Each call builds its own API object and sends the course id together with the user
        // token.
        HttpApi httpApi = RestApiAdapter.getResourceRxStringInstance().create(HttpApi.class);
        Call<String> resource = httpApi.getResource(courseID, TeacherApplication.token());
        resource.enqueue(new StringCallback() {
            @Override
            public void success(String response) {
                L.line();
                handleResources(response,courseID);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure, addResource is not reached for this course; interError handles the
                // error instead.
                hideLoadingDialog();
                interError(retrofitError);
            }
        });
    }

    private void handleResources( String response,String courseID) {
        // parseJson, including its database write, runs on the io scheduler, and addResource then
        // runs on the main thread.
        Observable.just(response)
                .compose(bindToLifecycle())
                .map(s -> parseJson(s, courseID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<Resources>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Resources> resources) {
                        addResource(resources);
                    }
                });
    }

    /**
     * Runs after the last course answer and again on each retry round, rebuilding list from the
     * full resourcesList each time.
     */
    private void checkMD5() {
        if (ListU.notEmpty(resourcesList)) {
            list.clear();
            for (Resources resource : resourcesList) {
                // The save path is derived from the resource code, so each code maps to one file
                // under the resource root.
                String path = PathU.getInstance().getResourcePath() + FileU.getSavePath(resource.getCode());
                // A file that fails checkFileMd5 against its code is queued, and if it exists it
                // is deleted so the download writes a fresh copy.
                if (!MD5.checkFileMd5(path, resource.getCode())) {
                    list.add(resource);
                    if (FileU.isExist(path))
                        FileU.deleteFile(new File(path));
                }
            }
            // When nothing is left to fetch, the courses are marked done and the page closes at
            // once, without starting any music or slide show.
            if (ListU.notEmpty(list)) {
                startDownload();
            } else {
                OttoManager.getInstance().post(new ShowDownloadFinish());
                updateCourseList(courseLists);
                L.line();
                finish();
            }
        } else {
            // When no course returned any code, the courses are marked done and the page closes
            // without ShowDownloadFinish being posted.
            L.line();
            updateCourseList(courseLists);
            finish();
        }
    }

    //下载完成后修改数据库
    private void updateCourseList(List<CourseList> courseLists) {
        // Sets status 1 on every passed course and saves them in one transaction; a null or empty
        // list saves nothing.
        if (!ListU.isEmpty(courseLists)) {
            for (CourseList c : courseLists) {
                c.setCourseStatus(1);
            }
            CourseListService.getInstance().insertOrReplaceTx(courseLists);
        }
    }

    private void startDownload() {
        // The order matters: index and playerList are set before playImageAnimation reads them,
        // and setInitData sets size before any task can report to DownHandler.
        index = 0;
        playBackgroundMusic();
        setCoursePlayer();
        setInitData();
        downloadData();
        playImageAnimation();
    }

    /**
     * Builds one Resources per string in data, each tagged with the course id and status 0, and
     * stores them through ResourcesService; for example, {"data":["a1","b2"]} gives two entries
     * with codes a1 and b2. It returns null when data is missing or null, when the array is empty,
     * or when the JSON fails to parse.
     */
    private List<Resources> parseJson(String json, String courseID) {
        List<Resources> list = null;
        try {
            JSONObject object = new JSONObject(json);
            if (!object.isNull("data")) {
                list = new ArrayList<>();
                JSONArray array = object.getJSONArray("data");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Resources resources = new Resources();
                    resources.setStatus("0");
                    resources.setResourceTable(courseID);
                    resources.setCode(array.getString(i));
                    list.add(resources);
                }
                if (ListU.notEmpty(list)) {
                    ResourcesService.getInstance().addList(list);
                } else {
                    list = null;
                }
            }
        } catch (Exception e) {
            BaseException.print(e);
            list = null;
        }
        return  list;
    }

    private void checkout() {
        // Music is stopped and the same empty MediaOttoPlay as in onPause is played before the
        // half-second delay that leads to ShowDownloadFinish and finish.
        stopPlayMusic();
        play(new MediaOttoPlay());
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(timer())
                .subscribe(aLong -> {
                    OttoManager.getInstance().post(new ShowDownloadFinish());
                    finish();
                }, throwable -> BaseException.print(throwable));
    }

    @Subscribe
    public void netChanged(NetStateChanged stateChanged) {
        // Only a lost connection acts here: it shows a dialog whose button closes the page, and no
        // pool shutdown is called.
        if (!stateChanged.isconnected()) {
            netError();
        }
    }

    public void showFinishSingleDialog(String message) {
        // A new dialog is built on each call and replaces the field used by initView's space
        // dialog; sureFinishListener dismisses whichever one the field holds last.
        singleAlvodexDialog = new SingleAlvodexDialog(activity);
        AnimationType effect = AnimationType.Slidetop;
        singleAlvodexDialog
                .seTouchViewtCancle(false)
                .withTitle(getString(R.string.tip))
                .withMessage(message)
                .isCancelableOnTouchOutside(false)
                .withDuration(700)
                .withEffect(effect)
                .withButtonText(getString(R.string.confirm))
                .setButtonClick(new sureFinishListener());
        singleAlvodexDialog.show();
    }

    public void netError() {
        showFinishSingleDialog(getString(R.string.server_error));
    }

    private void playImageAnimation() {
        // Shows the current item now; the loop started below changes it later.
        setDownloadImage();
        mHandler.post(mRunnable);
    }

    Handler mHandler = new Handler();
    /**
     * Raises the image's parallax intensity in 0.005 steps every 100 ms from 1.0 to just over 1.2,
     * then lowers it back, so each sweep takes about 41 ticks, roughly four seconds. At each turn
     * it moves to the next item. It stops reposting once the image view is null.
     */
    Runnable mRunnable = new Runnable() {
        float intensity = 1.0f;
        boolean isScaleBig = true;
        @Override
        public void run() {
            if (ivDownloadImage == null) return;
            if (isScaleBig) {
                intensity += 0.005f;
            } else {
                intensity -= 0.005f;
            }
            ivDownloadImage.setParallaxIntensity(intensity);
            // At the top, the direction reverses and the next item is shown; the check below does
            // the same at the bottom, so the intensity goes about 1.0 up to 1.205 and back to 1.0.
            if (intensity > 1.2f) {
                index++;
                isScaleBig = false;
                setDownloadImage();
            }
            if (intensity <= 1.0f) {
                index++;
                isScaleBig = true;
                setDownloadImage();
            }
            mHandler.postDelayed(mRunnable, 100);
        }
    };

    /**
     * 随机展示图片和单词
     */
    private void setDownloadImage() {
        // While paused nothing changes, but the loop still bumps index. onResume resets it so the
        // wrap test below, which matches only exactly playerList.size(), stays reachable.
        if (isPause) return;
        if (index == playerList.size()) {
            index = 0;
        }
        DownloadPlayer dp = playerList.get(index);
        MediaOttoPlay ottoPlay = new MediaOttoPlay();
        // Type 1 items come from course files and load as sampled bitmaps; other items are bundled
        // assets loaded by Picasso. The play event type is 0 for course audio and 1 for asset
        // audio, the reverse of the item type.
        if (1 == dp.getType()) {
            //设置图片路径
            ivDownloadImage.setImageBitmap(BitmapUtil.decodeFileSampled(ResourceU.getResourcePath(dp.getImage())));
            tvDownloadText.setText(dp.getWord());
            ottoPlay.setType(0);
            ottoPlay.setMediaPath(dp.getAudio());
        } else {
            Picasso.with(context)
                    .load("file:///android_asset/" + dp.getImage())
                    .into(ivDownloadImage);
            tvDownloadText.setText(dp.getWord());
            ottoPlay.setType(1);
            ottoPlay.setMediaPath(dp.getAudio());
        }
        // Each image change also plays that item's audio.
        play(ottoPlay);
    }

    private void playBackgroundMusic() {
        // Reuses the existing player or creates one, loads a random music asset and loops it; any
        // error is printed and the download goes on without music.
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            AssetManager assetMg = this.getApplicationContext().getAssets();
            AssetFileDescriptor fileDescriptor = assetMg.openFd(getRandomBackgroundMusic());
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            mediaPlayer.prepare();
            //设置循环播放
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    private String getRandomBackgroundMusic() {
        int index;
        // The value from randomNum(4) is used directly as an index into backgroundMusics.
        index = RandomU.randomNum(4);
        return backgroundMusics[index];
    }

    private void stopPlayMusic() {
        // The player is released only while it is playing; setting it to null lets
        // playBackgroundMusic build a new one after a pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        // Only a return from onPause restarts the music and resets the slide show index; the first
        // resume does nothing here.
        if (isPause) {
            isPause = false;
            index = 0;
            playBackgroundMusic();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isPause = true;
        stopPlayMusic();
        play(new MediaOttoPlay());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ivDownloadImage.clearAnimation();
        stopPlayMusic();
        play(new MediaOttoPlay());
        // Stops the speed ticks so CalculateDownloadSpeed no longer posts to this activity.
        timer.cancel();
        timer.purge();
        System.gc();
        super.onDestroy();
    }

    /**
     * Ten bundled items are built from the image, sound and text arrays, all of type 0 so that
     * setDownloadImage loads them from assets.
     */
    private void setDefaultPlayer() {
        playerList.clear();
        for (int i = 0; i < 10; i++) {
            DownloadPlayer player = new DownloadPlayer();
            player.setWord(texts[i]);
            player.setImage(images[i]);
            player.setAudio(sounds[i]);
            player.setType(0);
            playerList.add(player);
        }
    }

    /**
     * 从随机课程的练习中获取图片、语音和单词
     */
    void setCoursePlayer() {
        // Picks a random course id. With none, nothing is added and setInitData falls back to the
        // defaults.
        soundCourseID = updateService.getRandom();
        if (StringU.isNotEmpty(soundCourseID)) {
            // Items are appended to playerList without clearing it first.
            String content = FileU.readDataFromFile(FilePathU.getCourseExercises(soundCourseID));
            try {
                JSONArray jsonArray = new JSONArray(content);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only exercises without contrastInfoKey and with subtype 100 or 104 give an
                    // item, taken from the first entry of their list. Subtype 100 reads
                    // sentenceVoice and subtype 104 reads voice.
                    if (!jsonObject.has("contrastInfoKey")) {
                        if (StringU.equals("100", jsonObject.getString("subtype"))) {
                            JSONArray array = jsonObject.getJSONArray("list");
                            if (array.length() > 0) {
                                JSONObject object = array.getJSONObject(0);
                                DownloadPlayer player = new DownloadPlayer();
                                player.setAudio(object.getString("sentenceVoice"));
                                player.setImage(object.getString("image"));
                                player.setWord(object.getString("english"));
                                player.setType(1);
                                playerList.add(player);
                            }
                        } else if (StringU.equals("104", jsonObject.getString("subtype"))) {
                            JSONArray array = jsonObject.getJSONArray("list");
                            if (array.length() > 0) {
                                JSONObject object = array.getJSONObject(0);
                                DownloadPlayer player = new DownloadPlayer();
                                player.setAudio(object.getString("voice"));
                                player.setImage(object.getString("image"));
                                player.setWord(object.getString("english"));
                                player.setType(1);
                                playerList.add(player);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A missing key or bad JSON stops the scan, and items added before it stay in
                // playerList.
                BaseException.print(e);
            }
        }
    }

    /**
     * 检查外部存储剩余空间
     */
    private boolean checkAvailableSize() {
        //50M
        long needSize = 50 * 1024 * 1024;
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both values are stored in longs before the multiply, so a large disk does not overflow
        // int; for example, 4096-byte blocks times 12,800 free blocks gives 52,428,800 bytes,
        // exactly the 50 MiB needed.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long availableSize = availableBlocks * blockSize;
        return availableSize >= needSize;
    }

    /**
     * Handles the two task messages: 8014 adds bytes to downSize, and 8012 is sent after every
     * finished task, whether it succeeded or failed.
     */
    class DownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A round is over once successes plus failures reach size. A failure starts
                // another checkMD5 round, at most two times, then the failure dialog closes the
                // page; a round with no failures marks the courses and leaves.
                case 8012:
                    // Messages that arrive after the page starts finishing are ignored, so no
                    // dialog or new round follows a close.
                    if (activity != null
                            && !activity.isFinishing()) {
                        if (failInteger.get() + successInteger.get() >= size) {
                            if (failInteger.get() > 0) {
                                // retryNum goes from 0 to 1 and from 1 to 2, running a new
                                // checkMD5 round each time; at 2 the failure dialog shows instead.
                                if (retryNum < 2) {
                                    retryNum++;
                                    L.i("DownloadMultiActivity", "开启第二次下载");
                                    checkMD5();
                                } else {
                                    showFinishSingleDialog(getString(R.string.download_failed));
                                }
                            } else {
                                updateCourseList(courseLists);
                                checkout();
                            }
                        } else {
                            L.i("DownloadMultiActivity", "成功：" + successInteger.get() + ";失败：" + failInteger.get());
                            // Mid-round, the bar shows successes and the header shows the next
                            // item; for example, size 20 with 4 done and 1 failed gives progress 4
                            // and item 5 of 20.
                            npbDownload.setProgress(successInteger.get());
                            tvDownloadSchma.setText(String.format(getString(R.string.download_title), successInteger.get() + 1, size));
                        }
                    }
                    break;
                case 8014:
                    // msg.obj holds the long boxed by update, parsed back from its text.
                    downSize += Long.parseLong(msg.obj.toString());
                    break;
            }
        }
    }

    /**
     * Runs once a second on the Timer thread. The local size is the bytes added since the last
     * posted tick; for example, 3,145,728 minus 1,048,576 shows 2,097,152 bytes, formatted by
     * convertFileSize, per second. A zero difference leaves the old text in place.
     */
    class CalculateDownloadSpeed extends TimerTask {
        @Override
        public void run() {
            final long size = downSize - downOldSize;
            if (size == 0) return;
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDownloadSpeed != null)
                            tvDownloadSpeed.setText(FileU.convertFileSize(size) + " / 秒");
                    }
                });
                // The baseline moves only when text was posted.
                downOldSize = downSize;
            }
        }
    }

    /**
     * Used by the finish dialogs to close the dialog and then the page.
     */
    class sureFinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            singleAlvodexDialog.dismiss();
            finish();
        }
    }

    public void back() {
        // The confirm dialog is built once and reused; its left button gets a null listener, and
        // its right button cancels the download.
        if (cancelDownloadDialog == null) {
            cancelDownloadDialog = new AlvodexDialog(activity);
            AnimationType effect = AnimationType.Slidetop;
            cancelDownloadDialog
                    .seTouchViewtCancle(false)
                    .withMessage(getString(R.string.tip_cancel_download))
                    .isCancelableOnTouchOutside(false)
                    .withDuration(700)
                    .withEffect(effect)
                    .withButtonLeftText(getString(R.string.cancel))
                    .withButtonRightText(getString(R.string.confirm))
                    .setButtonLeftClick(null)
                    .setButtonRightClick(new CancelDownListener());
        }
        // The dialog is not shown once the page is finishing.
        if (cancelDownloadDialog != null && !activity.isFinishing()) {
            cancelDownloadDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press goes through the same confirm dialog instead of closing the page at once.
        back();
    }

    class CancelDownListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (cancelDownloadDialog != null && cancelDownloadDialog.isShowing()) {
                cancelDownloadDialog.dismiss();
            }
            // Shuts down TaskManager's pool before closing the page.
            TaskManager.getPoolProxy().shutdown();
            DownloadMultiResourcesActivity.this.finish();
        }
    }
}
