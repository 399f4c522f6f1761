/*
 * Validates a new nickname and, if it passes, sends it to the server through
 * PersonSettingInteractors, then updates the stored teacher info; it can also log a
 * nickname-change event. The checks run in a fixed order and stop at the first failure, each
 * showing its own tip, so only one message appears.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IChangeNicknameView;
import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;

import java.util.HashMap;
import java.util.Map;

public class ChangeNicknamePresenterImp extends BasePresenterImp implements ChangeNicknamePresenter{

    private IChangeNicknameView viewInterface;
    private PersonSettingInteractors personSettingInteractors;

    public ChangeNicknamePresenterImp(IChangeNicknameView viewInterface, PersonSettingInteractors personSettingInteractors) {
        this.viewInterface = viewInterface;
        this.personSettingInteractors = personSettingInteractors;
    }

    /**
     * 修改名字
     * @param teacherInfo
     */
    @Override
    public void changeNickname(final String nickname, final TeacherInfo teacherInfo) {
        if (StringU.isEmpty(nickname)) {
            viewInterface.onTip(getString(R.string.nickname_not_null));
        } else {
            String errorChar = StringU.stripEmoji(nickname);
            // Any non-empty result from StringU.stripEmoji counts as disallowed characters.
            if (StringU.isNotEmpty(errorChar)) {
                viewInterface.onTip(getString(R.string.nickname_not_allow));
            } else {
                // A length of 20 is accepted and 21 is rejected, as measured by StringU.length.
                if (StringU.length(nickname) > 20) {
                    viewInterface.onTip(getString(R.string.nikename_lenth_max_limit));
                } else {
                    if (!TeacherApplication.isRealNet()) {
                        viewInterface.onTip(getString(R.string.server_error));
                    } else {
                        viewInterface.showLoadingDialog(getString(R.string.modifying_nickname));
                        personSettingInteractors.changeNickname(nickname, new StringCallback() {
                            @Override
                            public void success(String result) {
                                // With a null teacherInfo the server change is still reported as a
                                // success, but nothing local is updated.
                                if (teacherInfo != null) {
                                    teacherInfo.setNickname(nickname);
                                    // Stored through UsermeU so the saved teacher info carries the
                                    // nickname the server accepted.
                                    UsermeU.setTeacherInfo(teacherInfo);
                                }
                                viewInterface.hideLoadingDialog();
                                viewInterface.changNickNameSuccess(getString(R.string.success_modify));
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
        }
    }

    /**
     * 保留修改昵称日志
     *
     * @param newNikeName
     * @param oldNikeName
     */
    @Override
    public void saveChangeNicknameEvent(String newNikeName, String oldNikeName) {
        // Does nothing unless TeacherApplication.openCountly() returns true; the "track" event
        // "change_nickname" carries both the new and the old name.
        if (TeacherApplication.openCountly()) {
            Map<String, Object> segmentation = new HashMap<>();
            segmentation.put("nickname", newNikeName);
            segmentation.put("old_nickname", oldNikeName);
            saveNewLogEvent("track", "change_nickname", segmentation);
        }
    }
}
