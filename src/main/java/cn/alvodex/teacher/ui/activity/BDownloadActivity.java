/*
 * Runs a course download screen that checks a course's cached file list with MD5 and downloads
 * each file that fails the check. While it downloads, it plays a slideshow of images, words and
 * speech over background music. prepareDownloadList builds the pending file list and the slideshow
 * playlist, and startDownloads queues one task per pending file on a shared pool. Each task
 * reports back through DownloadHandler, which moves the progress bar and settles the result. A
 * Timer shows bytes per second, and a self-reposting Runnable drives zoom and slide changes.
 * Subclasses supply playSpeech.
 */
package cn.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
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
import butterknife.OnClick;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.IdentityEvent;
import cn.alvodex.teacher.event.ResultFlag;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.ExerciseItem;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.alvodex.teacher.ui.dialogs.SingleButtonDialog;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.BitmapLoader;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.RandomSelector;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.progress.NumberProgressBar;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.download.TaskManager;
import cn.selvonia.commons.download.interfaces.ProgressListener;
import cn.selvonia.commons.download.model.DLTask;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.MD5CallBack;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BDownloadActivity extends BaseActivity {
  /**
   * This handler is static, so every instance shares it. onDestroy removes every callback and
   * message on it, and that is what ends the animation loop.
   */
  private static Handler mainHandler = new Handler();
  @BindView(ResourceIds.Id.npb_download)
  public NumberProgressBar npbDownload;
  @BindView(ResourceIds.Id.ib_header_back)
  public ImageButton ivTitleBtnLeft;
  /** Bound (from tv_header_left) by the app layer's DownloadActivity_ViewBinding. */
  public TextView tvHeaderTitle;
  private SingleButtonDialog messageDialog;
  @BindView(ResourceIds.Id.btn_header_right)
  public Button btnHeaderRight;
  @BindView(ResourceIds.Id.tv_download_schma)
  public TextView tvDownloadSchma;
  @BindView(ResourceIds.Id.tv_download_speed)
  public TextView tvDownloadSpeed;
  String courseId;
  /**
   * These are incremented from the download listeners and compared with totalTasks in
   * DownloadHandler. startDownloads sets them up fresh, so the handler must not run a completion
   * check before that.
   */
  private AtomicInteger successCount;
  private AtomicInteger failCount;
  CourseUpdateManager courseDao;
  long downloadOffset;
  CourseUpdateState course;
  SpeedTimerTask speedTimerTask;
  /**
   * This carries two message codes to the handler's thread: 8014 holds a byte count to add to
   * bytesDownloaded, and 8012 marks one task as done, whether it passed or failed. loadData must
   * create it before startDownloads, because the listeners use it.
   */
  DownloadHandler downloadHandler;
  Timer speedTimer = new Timer();
  /**
   * prepareDownloadList first sets this to 1, then sets it to the number of pending files once the
   * list is read.
   */
  int totalTasks = 0;
  int currentIndex = 0;
  MessageDialog loadingDialog = null;
  private MediaPlayer bgMusicPlayer;
  private int playIndex = 0;
  @BindView(ResourceIds.Id.iv_download_image)
  public ParallaxImageView ivDownloadImage;
  @BindView(ResourceIds.Id.tv_download_text)
  public TextView tvDownloadText;
  /**
   * While true, showNextImage does nothing, but the animation keeps running and playIndex keeps
   * rising. onResume therefore resets playIndex to 0.
   */
  private boolean paused = false;
  private int itemCount = 10;
  /**
   * These arrays are only placeholders until loadData replaces them with resource arrays.
   * buildDefaultItems reads indexes 0 to 9, so each resource array needs at least 10 entries.
   */
  private String[] imageNames = new String[itemCount], soundNames = new String[itemCount], textNames = new String[itemCount], bgMusicNames = new String[4];
  String courseData = null;
  /**
   * This holds the list entries whose stored file failed the MD5 check. Only these are downloaded.
   */
  List<String> pendingFiles = new ArrayList<>();
  List<String> fileList = new ArrayList<>();
  String currentFile = "";
  /**
   * The handler's thread adds to this and the timer thread reads it. lastBytes holds the value
   * seen at the timer's previous tick.
   */
  long bytesDownloaded = 0;
  long lastBytes = 0;
  List<ExerciseItem> playlist = new ArrayList<>();
  /**
   * Once set, the finish paths in this class skip finish(), and the cancel paths also skip
   * setResult. finishAfterDownload still sets RESULT_OK.
   */
  private boolean exitConfirmed;
  /**
   * Each 100 ms tick moves the zoom by 0.005. Going up from 1.0, it passes 1.2 after about 40
   * ticks (about 4 s), then reverses and shows the next slide. When it comes back down to 1.0, it
   * advances again. The loop stops reposting only when ivDownloadImage is null.
   */
  private Runnable animationRunnable = new Runnable() {
    float scaleFactor = 1f;
    boolean growing = true;

    public void run() {
      if (ivDownloadImage == null) {
        return;
      }
      if (growing) {
        scaleFactor += 0.005f;
      } else {
        scaleFactor -= 0.005f;
      }
      ivDownloadImage.setParallaxIntensity(scaleFactor);
      if (scaleFactor > 1.2f) {
        playIndex++;
        growing = false;
        showNextImage();
      }
      if (scaleFactor <= 1.0f) {
        playIndex++;
        growing = true;
        showNextImage();
      }
      mainHandler.postDelayed(animationRunnable, 100L);
    }
  };

  @Override
  public void onPreCreate(Bundle savedInstanceState) {
    // On a fresh start nothing is read here. Only a restore reloads courseId from the intent and
    // course from the saved state.
    if (savedInstanceState == null) return;
    courseId = getIntent().getStringExtra("courseid");
    course = (CourseUpdateState) savedInstanceState.getSerializable("courseJson");
  }

  @Override
  protected void bindViews() {
    OnlineCourseTracker.reportDebugMessage(" 进入下载课程页面 ");
    // If free space is under the 50 MiB limit, the dialog is shown and the image sizing below is
    // skipped. Confirming the dialog finishes the activity.
    if (!hasEnoughStorage()) {
      messageDialog = new SingleButtonDialog(activity);
      messageDialog.setOutsideClickDismiss(false).setTitleText(getString(ResourceIds.StringRes.tip)).setMessageText(getString(ResourceIds.StringRes.available_not_enough)).setCancelableOnOutside(false).setConfirmText(getString(ResourceIds.StringRes.sure)).setConfirmListener(this::onDialogConfirm).show();
      return;
    }
    int width = CustomApplication.getScreenWidth();
    ViewGroup.LayoutParams params = ivDownloadImage.getLayoutParams();
    params.width = width;
    // The image is kept at a 4:3 ratio of the screen width. For example, a width of 1080 gives a
    // height of 810.
    params.height = width * 3 / 4;
    ivDownloadImage.setLayoutParams(params);
  }

  private void onDialogConfirm(View view1) {
    if (messageDialog != null && messageDialog.isShowing()) {
      messageDialog.dismiss();
    }
    if (!exitConfirmed) {
      finish();
    }
  }

  /**
   * The cached list must already exist for courseId. An empty or unreadable list ends the activity
   * with RESULT_CANCELED.
   */
  private void prepareDownloadList() {
    bytesDownloaded = 0;
    currentIndex = 0;
    totalTasks = 1;
    // The course's own exercises are tried first, and the ten resource-array defaults are used
    // only if that yields nothing. This means the playlist is never empty when startAnimation
    // reads it.
    if (StringArrayUtil.isEmpty(playlist)) {
      loadPlaylistFromJson();
    }
    if (StringArrayUtil.isEmpty(playlist)) {
      buildDefaultItems();
    }
    Collections.shuffle(playlist);
    npbDownload.setProgress(0);
    try {
      fileList = CourseHelper.readCachedList(courseId);
    } catch (JSONException e) {
      ErrorLogger.reportError(e);
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
    if (StringArrayUtil.notEmpty(fileList)) {
      for (String s : fileList) {
        String filePath = AppDirs.getResourceDir() + FileStorage.getSavePath(s);
        // A file that fails this check is queued for download, and any stale copy at that path is
        // deleted first. Files that pass are skipped, so a full cache leaves pendingFiles empty.
        if (!MD5.checkFileMd5(filePath, s, new MD5CallBack() {
          @Override
          public void message(String message) {
            OnlineCourseTracker.reportDebugMessage("checkFileMd5|" + message);
          }
        })) {
          pendingFiles.add(s);
          if (FileStorage.isExist(filePath)) {
            FileStorage.deleteFile(new File(filePath));
          }
        }
      }
      totalTasks = pendingFiles.size();
      npbDownload.setMax(totalTasks); //初始化总量
      // The label starts at file 1 of totalTasks. DownloadHandler then shows the success count
      // plus one.
      tvDownloadSchma.setText(String.format(getString(ResourceIds.StringRes.download_progress), 1, totalTasks));
      downloadOffset = 0;
      currentFile = "";
    } else {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }

  private void startDownloads() {
    successCount = new AtomicInteger(0);
    failCount = new AtomicInteger(0);
    // The node comes from preferences and falls back to "cn". It is sent as the server query
    // parameter.
    String downloadNode = PreferenceU.getInstance(context).getString("downloadNode", "cn");

    for (int i = 0; i < pendingFiles.size(); i++) {
      String info = pendingFiles.get(i);

      // A timestamp is added to each URL, so each request has a distinct query string.
      String url = CustomApplication.getCurrentServerConfig().getApiUrl() + "/teacher/exercise/" + courseId + "/data/" + info + "?access_token=" + CustomApplication.getAccessToken() + "&server=" + downloadNode + "&timestamp=" + System.currentTimeMillis();
      String pathName = AppDirs.getResourceDir() + FileStorage.getShardedPath(info);
      DLTask task = new DLTask();
      task.setListener(new ProgressListener() {
        @Override
        public void update(long read, long contentLength) {
          Message message = downloadHandler.obtainMessage();
          // The listener does not touch views. It only posts messages to downloadHandler, which
          // applies the changes on its own thread.
          message.obj = read;
          message.what = 8014;
          message.sendToTarget();
        }

        @Override
        public void success(DLTask task) {
          successCount.getAndIncrement();
          downloadHandler.sendEmptyMessage(8012);
        }

        @Override
        public void fail(DLTask task, String message) {
          OnlineCourseTracker.reportDebugMessage("download failed |" + task.toString() + "|" + message);
          failCount.getAndIncrement();
          downloadHandler.sendEmptyMessage(8012);
        }
      });
      task.setSaveDir(pathName);
      task.setUrl(url);
      task.setBaseUrl(CustomApplication.getCurrentServerConfig().getApiUrl());
      TaskManager.getPoolProxy().execute(task);
    }
    // With nothing to download, no listener will ever fire. This single 8012 lets the handler see
    // 0 + 0 >= totalTasks (0) and complete with RESULT_OK.
    if (pendingFiles.isEmpty()) {
      downloadHandler.sendEmptyMessage(8012);
    }
  }

  @Override
  protected void initComponents() {
  }

  /**
   * This reads the exercises file for courseData and keeps only subtypes "100" and "104", taking
   * the first entry of each one's list. It uses sentenceVoice or voice as the audio. Entries with
   * contrastInfoKey are skipped. Type 1 marks items whose image and audio come from downloaded
   * files. Any parse error stops the loop but keeps the items already added.
   */
  void loadPlaylistFromJson() {
    if (StringU.isNotEmpty(courseData)) {
      String exercisesJson = FileStorage.readFileText(FilePaths.getExercisesFile(courseData));
      try {
        JSONArray exercises = new JSONArray(exercisesJson);

        int size = exercises.length();
        for (int i = 0; i < size; ++i) {
          JSONObject exercise = exercises.getJSONObject(i);
          if (exercise.has("contrastInfoKey")) {
            continue;
          }
          if (StringU.equals("100", exercise.getString("subtype"))) {
            JSONArray readingList = exercise.getJSONArray("list");
            if (readingList.length() > 0) {
              JSONObject obj = readingList.getJSONObject(0);
              ExerciseItem item = new ExerciseItem();
              item.setAudio(obj.getString("sentenceVoice"));
              item.setImage(obj.getString("image"));
              item.setWord(obj.getString("english"));
              item.setType(1);
              playlist.add(item);
            }
          } else if (StringU.equals("104", exercise.getString("subtype"))) {
            JSONArray listAssessments = exercise.getJSONArray("list");
            if (listAssessments.length() > 0) {
              JSONObject obj = listAssessments.getJSONObject(0);
              ExerciseItem item = new ExerciseItem();
              item.setAudio(obj.getString("voice"));
              item.setImage(obj.getString("image"));
              item.setWord(obj.getString("english"));
              item.setType(1);
              playlist.add(item);
            }
          }
        }
      } catch (Exception e) {
        ErrorLogger.reportError(e);
      }
    }
  }

  /**
   * This builds ten type 0 items from the resource arrays. showNextImage loads type 0 images from
   * assets.
   */
  private void buildDefaultItems() {
    playlist.clear();
    ExerciseItem item;
    for (int i = 0; i < 10; i++) {
      item = new ExerciseItem();
      item.setWord(textNames[i]);
      item.setImage(imageNames[i]);
      item.setAudio(soundNames[i]);
      item.setType(0);
      playlist.add(item);
    }
  }

  /**
   * The order matters. The arrays are loaded before prepareDownloadList because its fallback reads
   * them. prepareDownloadList fills pendingFiles before startDownloads reads it. The speed timer
   * first fires after 1 s and then every second.
   */
  @Override
  protected void loadData() {
    imageNames = getResources().getStringArray(ResourceIds.ArrayRes.download_image_name);
    soundNames = getResources().getStringArray(ResourceIds.ArrayRes.download_sound_name);
    textNames = getResources().getStringArray(ResourceIds.ArrayRes.download_text_name);
    bgMusicNames = getResources().getStringArray(ResourceIds.ArrayRes.download_backgroundmusics_name);
    speedTimerTask = new SpeedTimerTask();
    courseDao = CourseUpdateManager.getInstance();
    bgMusicPlayer = new MediaPlayer();
    downloadHandler = new DownloadHandler(this);
    prepareDownloadList();
    startDownloads();
    speedTimer.schedule(speedTimerTask, 1000, 1000);
    startAnimation();
  }

  @OnClick(ResourceIds.Id.ib_header_back)
  public void onViewClick(View view) {
    // The click is handled only when the view is the bound back button.
    if (view == ivTitleBtnLeft) {
      showCancelDialog();
    }
  }

  public void showCancelDialog() {
    showTipConfirmDialog(context.getResources().getString(ResourceIds.StringRes.tip_cancel_download), getString(ResourceIds.StringRes.sure), this::dismissSafely);
  }

  /**
   * This posts a ResultFlag and an IdentityEvent on the bus, and shuts down the shared download
   * pool before leaving with RESULT_CANCELED.
   */
  private void dismissSafely(SweetAlertDialog dialog) { //showCancelDialog中的点击确定事件
    BusHelper.getBus().post(new ResultFlag(true));
    TaskManager.getPoolProxy().shutdown();
    BusHelper.getBus().post(new IdentityEvent());
    if (!exitConfirmed) {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }

  /**
   * This sets RESULT_OK at once. It stops the music and hands playSpeech an AudioPlayer with no
   * path set, then finishes on the main thread after 500 ms. Any error on that timer goes to
   * ErrorLogger.
   */
  private void finishAfterDownload() {
    setResult(Activity.RESULT_OK);
    stopBgMusic();
    playSpeech(new AudioPlayer());
    Observable.timer(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCompleteDelayed, ErrorLogger::reportError);
  }

  private void onCompleteDelayed(Long ignored) {
    if (!exitConfirmed) {
      finish();
    }
  }

  @Override
  public int getLayoutId() {
    return ResourceIds.Layout.aty_download;
  }

  @Override
  public void bindEvents() {
  }

  /**
   * This is called with each slide's player. It is also called with a fresh AudioPlayer that has
   * no path set, on completion and in onDestroy.
   */
  public abstract void playSpeech(AudioPlayer player);

  private void startAnimation() {
    showNextImage();
    mainHandler.post(animationRunnable);
  }

  private void showNextImage() {
    if (paused) {
      return;
    }
    // The wrap check uses ==, so playIndex goes back to 0 only when it lands exactly on the size.
    // For example, with ten items, index 10 becomes 0.
    if (playIndex == playlist.size()) {
      playIndex = 0;
    }
    ExerciseItem item = playlist.get(playIndex);
    AudioPlayer player = new AudioPlayer();
    // Type 1 reads the image from the saved-file path and sets audio source type 0. Other types
    // read the image from assets and use source type 1.
    if (item.getType() == 1) {
      ivDownloadImage.setImageBitmap(BitmapLoader.decodeFileSafe(StaticResources.getSavedFilePath(item.getImage())));
      tvDownloadText.setText(item.getWord());
      player.setSourceType(0);
      player.setAudioPath(item.getAudio());
    } else {
      ivDownloadImage.setImageBitmap(BitmapLoader.loadAssetBitmap(activity, item.getImage()));
      tvDownloadText.setText(item.getWord());
      player.setSourceType(1);
      player.setAudioPath(item.getAudio());
    }
    playSpeech(player);
  }

  private void startBgMusic() {
    try {
      // stopBgMusic nulls the player after it stops, so a new one is built here on the next
      // resume.
      if (bgMusicPlayer == null) {
        bgMusicPlayer = new MediaPlayer();
      }

      AssetFileDescriptor fileDescriptor = getApplicationContext().getAssets().openFd(pickRandomMusic());

      // The inner try reports player setup failures on their own. The outer try catches a missing
      // or unreadable asset.
      try {
        bgMusicPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
        bgMusicPlayer.prepare();
        bgMusicPlayer.setLooping(true);
        bgMusicPlayer.start();
      } catch (Exception e) {
        ErrorLogger.reportError(e);
      }
    } catch (Exception e) {
      ErrorLogger.reportError(e);
    }
  }

  private String pickRandomMusic() {
    // The result of randomNum(4) is used directly as an index into the background music array.
    return bgMusicNames[RandomSelector.randomNum(4)];
  }

  private void stopBgMusic() {
    // Only a playing player is stopped and released. It is then nulled so startBgMusic builds a
    // fresh one.
    if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
      bgMusicPlayer.stop();
      bgMusicPlayer.release();
      bgMusicPlayer = null;
    }
  }

  @Override
  public void onBackPressed() {
    showCancelDialog();
  }

  /**
   * This runs on the Timer thread once per second, so the byte difference is a per-second rate.
   * For example, going from 1,048,576 to 3,145,728 shows convertFileSize(2,097,152) followed by "
   * / s". When the difference is zero, the last text is left as it is.
   */
  class SpeedTimerTask extends TimerTask {
    @Override
    public void run() {
      long bytesDelta = bytesDownloaded - lastBytes;
      if (bytesDelta != 0 && activity != null) {
        // TextView changes must run on the UI thread, so the text is posted there. The posted code
        // checks for null in case the views are already unbound.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (tvDownloadSpeed == null) return;
            tvDownloadSpeed.setText(FileStorage.convertFileSize(bytesDelta) + " / s");
          }
        });
        lastBytes = bytesDownloaded;
      }
    }
  }

  @Override
  protected void onResume() {
    paused = false;
    playIndex = 0;
    // The music restarts on each resume, and the slideshow restarts from the first item.
    startBgMusic();
    super.onResume();
  }

  @Override
  protected void onPause() {
    paused = true;
    stopBgMusic();
    super.onPause();
  }

  /**
   * The timer and both handlers are cleared, so no tick or posted update reaches this activity
   * after it is destroyed.
   */
  @Override
  protected void onDestroy() {
    ivDownloadImage.clearAnimation();
    stopBgMusic();
    playSpeech(new AudioPlayer());
    speedTimer.cancel();
    speedTimer.purge();
    if (downloadHandler != null)
      downloadHandler.removeCallbacksAndMessages(null);
    if (mainHandler != null)
      mainHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private boolean hasEnoughStorage() {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long blockSize = statFs.getBlockSize();
    long blocks = statFs.getAvailableBlocks();
    // For example, 4096-byte blocks times 12,800 free blocks is 52,428,800 bytes. That exactly
    // meets the 50 * 1024 * 1024 limit, and since >= is used, it passes.
    long available = blockSize * blocks;
    int minAvailable = 50 * 1024 * 1024;
    return available >= minAvailable;
  }

  /**
   * It is static and holds the activity only through a WeakReference, so queued messages do not
   * keep the activity in memory. Messages that arrive after the activity is collected are dropped.
   */
  private static class DownloadHandler extends Handler {
    private final WeakReference<BDownloadActivity> activityRef;

    public DownloadHandler(BDownloadActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      BDownloadActivity activity = activityRef.get();
      if (activity == null) return;
      switch (msg.what) {
        case 8012:
          // Once finishing has started, later completions are ignored, so finish and setResult are
          // not repeated.
          if (activity.isFinishing()) return;
          // While tasks remain, only progress is shown. For example, with 3 successes and 1
          // failure out of 10, the bar is at 3 and the label shows 4 of 10. Once every task is
          // counted, a single failure cancels the whole run, and only an all-success run reaches
          // finishAfterDownload.
          if (activity.failCount.get() + activity.successCount.get() < activity.totalTasks) {
            AlvodexLog.logInfoWithTag("DownloadMultiActivity", "成功：" + activity.successCount.get() + ";失败：" + activity.failCount.get());
            activity.npbDownload.setProgress(activity.successCount.get());
            activity.tvDownloadSchma.setText(String.format(activity.getString(ResourceIds.StringRes.download_progress),
                    (activity.successCount.get() + 1),
                    activity.totalTasks));
          } else {
            if (activity.failCount.get() > 0) {
              AlvodexLog.logInfoWithTag("DownloadMultiActivity", "开启第二次下载");
              if (!activity.exitConfirmed) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
              }
            } else {
              activity.finishAfterDownload();
            }
          }
          break;
        case 8014:
          // msg.obj holds the boxed byte count from update. It is parsed back through its string
          // form.
          activity.bytesDownloaded += Long.parseLong(msg.obj.toString());
          break;
      }
    }
  }

  /**
   * This only sets the flag. Downloads, timers and playback are left running.
   */
  public void setExitConfirmed() {
    this.exitConfirmed = true;
  }
}
