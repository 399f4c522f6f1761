/*
 * Drives the preference settings screen for grade, textbook and English level. Preference data is
 * read from a local file when it exists and passes CourseU.isCorrectContent; otherwise it is
 * fetched, written to that file and reread through the local path. Submitting preferences writes
 * the server's result to the same file, notifies the view and logs an event. haveChecked schedules
 * a one-second delayed page change through a Timer that posts to a Handler, and CancelTime stops
 * it; the remaining methods filter books by grade and build selectable grade and level lists for
 * the view.
 */
package com.alvodex.teacher.ui.presenterimp;

import android.os.Handler;
import android.os.Message;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.event.UpdateProfile;
import com.alvodex.teacher.interactors.PreferenceSettingInteractors;
import com.alvodex.teacher.model.BasePreferenceModel;
import com.alvodex.teacher.model.Preference;
import com.alvodex.teacher.database.model.PreferenceBook;
import com.alvodex.teacher.model.PreferenceData;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IPreferenceSettingView;
import com.alvodex.teacher.ui.presenter.PreferenceSettingPresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PreferenceSettingPresenterImp extends BasePresenterImp implements
		PreferenceSettingPresenter {
	IPreferenceSettingView viewInterface;
	PreferenceSettingInteractors interactors;
	/**
	 * Created with the presenter, so timer results are delivered on that thread; a message with
	 * what 1 moves the pager to arg1, and any other message is ignored.
	 */
	private Handler nextHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				viewInterface.gotoNextPager(msg.arg1);
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Only the most recent timer and task are kept; each checkTime replaces them, so CancelTime
	 * can stop only the latest one.
	 */
	private Timer nextTimer;
	private TimerTask nextTimerTask;

	public PreferenceSettingPresenterImp(IPreferenceSettingView viewInterface,
			PreferenceSettingInteractors interactor) {
		this.viewInterface = viewInterface;
		this.interactors = interactor;
	}

	@Override
	public void postSettingResulting(final String grade,final String book,
			final String selectBookValue, final String[] difficulty,
			final String[] selectDiffValues,final boolean isFirst) {
		// A missing grade is rejected first, then an empty difficulty array; difficulty must be
		// non-null because its length is read. The book is not checked.
		if (StringU.equals(grade, null)) {
			viewInterface.onTip(getString(R.string.choose_grade));
		} else if (!(difficulty.length > 0)) {
			viewInterface.onTip(getString(R.string.choose_level));
		} else {
			if (!TeacherApplication.isRealNet()) {
				viewInterface.onTip(getString(R.string.server_error));
			} else {
				viewInterface.showLoadingDialog(getString(R.string.set_preference));
				interactors.postSettingResult(grade, selectBookValue,
						difficulty, new GsonCallback<Preference>() {
							@Override
							public void success(final Preference result) {
								// Writing the result before notifying the view means a later
								// loadingPreferenceData finds it locally instead of fetching.
								FileU.writeDataToFile(FilePathU.getPreferenceFile(),GsonU.string(result));
								viewInterface.success();
								// Arguments map by position: grade becomes the "grade" property,
								// book becomes "publication" and selectBookValue becomes
								// "publication_value".
								savePreferenceEvent(grade, difficulty, book, selectBookValue,isFirst);
								viewInterface.hideLoadingDialog();
							}

							@Override
							public void failure(RetrofitError error) {
								viewInterface.hideLoadingDialog();
								viewInterface.interError(error);
							}
						});
			}

		}
	}
	
	/**
	 * 保存偏好设定提交事件
	 * @param selectBookValue 年级
	 * @param difficulty 选择的英语水平
	 * @param selectBook 选择的教材
	 * @param preferenceBook 选择的教材值
	 * @param isFirst 是否为第一次选择
	 */
	public void savePreferenceEvent(String selectBookValue, String[] difficulty,
			String selectBook, String preferenceBook, boolean isFirst) {
		if (TeacherApplication.openCountly()) {
			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("grade", selectBookValue);
			propertiesMap.put("english_levels", difficulty);
			propertiesMap.put("publication", selectBook);
			propertiesMap.put("publication_value", preferenceBook);
			// The profile update is posted on the Otto bus before is_first is put, and the logged
			// event gets the map with is_first added.
			UpdateProfile updateProfile = new UpdateProfile();
			updateProfile.setPropertiesMap(propertiesMap);
			OttoManager.getInstance().post(updateProfile);
			propertiesMap.put("is_first", isFirst);
			saveNewLogEvent("track", "save_preferences", propertiesMap);
		}
	}

	@Override
	public void haveChecked(int pager) {
		checkTime(pager);
	}

	/**
	 * TimerTask runs on the Timer's own thread, so the page change goes through nextHandler. For
	 * pager 2, after 1000 ms a message with what 1 and arg1 2 leads to gotoNextPager(2).
	 */
	public void checkTime(final int pager) {
		nextTimer = new Timer();
		nextTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = nextHandler.obtainMessage();
				message.what = 1;
				message.arg1 = pager;
				nextHandler.sendMessage(message);
			}
		};
		nextTimer.schedule(nextTimerTask, 1000L);
	}

	@Override
	public void CancelTime() {
		// If no timer was ever scheduled, this does nothing.
		if (nextTimer != null && nextTimerTask != null) {
			nextTimer.cancel();
			nextTimerTask.cancel();
		}
	}

	@Override
	public void loadingPreferenceData() {
		final String fileName = FilePathU.getPreferenceFile();
		if (FileU.isExist(fileName)) {
			loadingPreferenceDataByLocal(fileName);
		} else {
			loadingPreferenceDataByNet(fileName);
		}
	}

	public void loadingPreferenceDataByLocal(String fileName) {
		String content = FileU.readDataFromFile(fileName);
		// A cached file that fails the content check is deleted and refetched; fetched data comes
		// back through this method, so it is checked the same way.
		if (!CourseU.isCorrectContent(content)) {
			FileU.deleteFile(new File(fileName));
			loadingPreferenceDataByNet(fileName);
		} else {
			Preference list = GsonU.convert(content, Preference.class);
			viewInterface.refreshView(list);
		}
	}

	public void loadingPreferenceDataByNet(final String fileName) {
		// When offline nothing is loaded and the view gets no refresh call.
		if (TeacherApplication.isRealNet()) {
			interactors.loadingPreference(null,
					new GsonCallback<Preference>() {

						@Override
						public void success(Preference result) {
							FileU.writeDataToFile(fileName,
									GsonU.string(result));
							loadingPreferenceDataByLocal(fileName);
						}

						@Override
						public void failure(RetrofitError error) {
							// The view must accept a null Preference here.
							viewInterface.refreshView(null);
							viewInterface.interError(error);
						}
					});
		}

	}

	@Override
	public void getBookList(String selectGrade,
			List<PreferenceBook> bookSource, List<BasePreferenceModel> pubSource) {
		List<PreferenceBook> bookList = new ArrayList<PreferenceBook>();
		List<BasePreferenceModel> pubList = new ArrayList<BasePreferenceModel>();
		// Books whose grade equals selectGrade are kept, and for each one every publisher whose
		// text equals the book's text is added. For grade "3" with books A and B and publishers A
		// and C, the result is books [A, B] and publishers [A]; two books with the same text add
		// that publisher twice.
		for (PreferenceBook book : bookSource) {
			String grade = book.getGrade();
			if (StringU.equals(grade, selectGrade)) {
				bookList.add(book);
				String pubValue = book.getText();
				for (BasePreferenceModel pub : pubSource) {
					if (StringU.equals(pub.getText(), pubValue)) {
						pubList.add(pub);
					}
				}
			}
		}
		viewInterface.showBookList(bookList, pubList);
	}

	@Override
	public void getSlectedPub(List<BasePreferenceModel> pubList,
			String selectBook) {
		// Every match calls the view, not just the first; with no match the view is not called.
		for (BasePreferenceModel pub : pubList) {
			String pubKey = pub.getText();
			if (StringU.equals(pubKey, selectBook)) {
				String pubValue = pub.getValue();
				viewInterface.getSelectedPub(pubValue);
			}
		}
	}

	@Override
	public void initHistoryGradeView(List<BasePreferenceModel> gradelist,
			String grade) {
		// Stays -1 when grade is empty or matches no value; with no break, the last matching index
		// wins, and that item is also marked selected.
		int grandId = -1;
		List<PreferenceData> data = new ArrayList<PreferenceData>();
		int listSize = gradelist.size();
		for (int i = 0; i < listSize; i++) {
			BasePreferenceModel model = gradelist.get(i);
			PreferenceData datas = new PreferenceData();
			datas.setTitle(model.getText());
			// The id is the item's position in the list, so it stays valid only while the list
			// order is unchanged.
			datas.setId(i);
			datas.setIsSelect(false);
			if (StringU.isNotEmpty(grade)
					&& StringU.equals(model.getValue(), grade)) {
				grandId = i;
				datas.setIsSelect(true);
			}
			data.add(datas);
		}
		viewInterface.refreshGradeView(grandId, data);
	}

	@Override
	public void initHistoryDiffView(List<BasePreferenceModel> difficultylist) {
		// Every level starts unselected; no earlier choice is applied here.
		List<PreferenceData> data = new ArrayList<PreferenceData>();
		int listSize = difficultylist.size();
		for (int i = 0; i < listSize; i++) {
			BasePreferenceModel model = difficultylist.get(i);
			PreferenceData datas = new PreferenceData();
			datas.setTitle(model.getText());
			datas.setId(i);
			datas.setIsSelect(false);
			data.add(datas);
		}
		viewInterface.refreshDiffView(data);
	}
}
