/*
 * Uploads a new avatar image to OSS storage, records it with the backend and updates the locally
 * cached teacher info; it also checks the teacher's authentication status and logs avatar-change
 * events. sendImageFile checks the network, builds an object key under the current user, gets a
 * policy from the base class and hands the file to sendImageFileToOss. The success callback in
 * uploadInBackground passes the stored object key to sendAvatar, which posts it through the
 * interactor and writes the returned figure_url into the cached TeacherInfo before telling the
 * view. The loading dialog opened in sendImageFile is hidden on every failure path shown here and
 * on final success.
 */
package com.alvodex.teacher.ui.presenterimp;

import android.os.Handler;
import android.os.Message;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.model.OssPolicy;
import com.alvodex.teacher.ui.commons.BaseOssPresenterImp;
import com.alvodex.teacher.ui.features.IPersonInfoView;
import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoPresenterImp extends BaseOssPresenterImp implements
		PersonInfoPresenter {
	private IPersonInfoView viewInterface;
	private PersonSettingInteractors personSettingInteractors;
	/**
	 * Upload failures reach the view through this Handler instead of a direct call, so the tip is
	 * shown on the thread the Handler was created on, which is the thread that built the
	 * presenter.
	 */
	private ErrorHandler handler = new ErrorHandler();

	/**
	 * msg.obj must be non-null because toString is called on it; the only sender here fills it
	 * with a string resource.
	 */
	class ErrorHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			viewInterface.onTip(msg.obj.toString());
		}
	}

	public PersonInfoPresenterImp(IPersonInfoView viewInterface,
			PersonSettingInteractors personSettingInteractors) {
		this.viewInterface = viewInterface;
		this.personSettingInteractors = personSettingInteractors;
	}

	@Override
	public void sendImageFile(String filePath) {
		// The network is checked before the dialog is shown, so an offline attempt only shows a
		// tip and leaves no dialog open.
		if (!TeacherApplication.isRealNet()) {
			viewInterface.onTip(getString(R.string.server_error));
		} else {
			viewInterface.showLoadingDialog(getString(R.string.avatar_uploading));
			// The key is built from the literal "user" and the current user ID, so user 42 passes
			// the arguments "user" and "42".
			String key = makeAvatarDirectory("user",
					String.valueOf(TeacherApplication.userID()));
			OssPolicy ossPolicy = getOssPolicy();
			// Without a policy nothing is uploaded; the dialog just opened is closed before the
			// failure tip.
			if (ossPolicy == null) {
				viewInterface.hideLoadingDialog();
				viewInterface.onTip(getString(R.string.upload_failure));
				return;
			}
			sendImageFileToOss(ossPolicy, key, filePath);
		}

	}

	@Override
	public void uploadInBackground(OSSFile ossFile, final String preview) {
		// Progress is ignored, so the view shows no percentage while uploading.
		ossFile.uploadInBackground(new SaveCallback() {
			@Override
			public void onSuccess(String objectKey) {
				sendAvatar(objectKey);
			}

			@Override
			public void onProgress(String objectKey, int byteCount,
					int totalSize) {
			}

			@Override
			public void onFailure(String objectKey, OSSException ossException) {
				viewInterface.hideLoadingDialog();
				// Only the failure tip goes through the handler; hideLoadingDialog above is called
				// directly.
				Message message = handler.obtainMessage();
				message.obj = getString(R.string.change_avatar_error);
				message.sendToTarget();
			}
		});
	}

	/**
	 * 将头像路径传到后台属性中
	 * 
	 * @param figureUrl
	 */
	private void sendAvatar(String figureUrl) {
		// The network is checked again after the upload; if it is gone, the dialog is closed and
		// the object key is dropped without being sent.
		if (!TeacherApplication.isRealNet()) {
			viewInterface.hideLoadingDialog();
			viewInterface.onTip(getString(R.string.server_error));
		} else {
			personSettingInteractors.changeAvatar(figureUrl,
					new StringCallback() {
						@Override
						public void success(final String response) {
							// The cached and displayed URL is the figure_url from the server's
							// response, not the object key passed in; the local name hides the
							// parameter.
							String figureUrl = JsonU.getString(response,
									"figure_url");
							TeacherInfo teacherInfo = UsermeU.getTeacherInto();
							// With no cached teacher info nothing is saved locally, but the view
							// is still told the change succeeded.
							if (teacherInfo != null) {
								teacherInfo.setFigure_url(figureUrl);
								UsermeU.setTeacherInfo(teacherInfo);
							}
							viewInterface.hideLoadingDialog();
							viewInterface.onChangeAvatar(
									getString(R.string.success_modify_avatar),
									figureUrl);
						}

						@Override
						public void failure(RetrofitError error) {
							viewInterface.hideLoadingDialog();
							viewInterface.interError(error);
						}
					});
		}
	}

	@Override
	public void getAuthenticationResult() {
		if (!TeacherApplication.isRealNet()) {
			viewInterface.onTip(getString(R.string.server_error));
		} else {
			viewInterface.showLoadingDialog(getString(R.string.checking));
			personSettingInteractors.getAuthentication(new StringCallback() {
				@Override
				public void success(String response) {
					String status = JsonU.getString(response, "status");
					// Only VERIFY_WAIT and VERIFY_PASS count as authenticated; any other status
					// string leads to noAuthentication.
					if (StringU.equals(status, "VERIFY_WAIT")
							|| StringU.equals(status, "VERIFY_PASS")) {
						String msg = JsonU.getString(response, "msg");
						viewInterface.haveAuthentication(msg);
					} else {
						viewInterface.noAuthentication();
					}
					// On success the dialog is hidden after the view callback; on failure it is
					// hidden first.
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
	@Override
	public void saveChangeAvatarEvent(String avator, String old_avator) {
		// The event records both the new and the previous avatar, and is logged only when
		// openCountly returns true.
		if (TeacherApplication.openCountly()) {
			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("avatar", avator);
			propertiesMap.put("old_avatar", old_avator);
			saveNewLogEvent("track", "change_avatar", propertiesMap);
		}
	}
}
