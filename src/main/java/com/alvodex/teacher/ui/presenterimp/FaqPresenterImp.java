/*
 * Fetches the contact list from the server, gives each contact a sort letter and replaces the
 * local EMChatUserService store with the result. getContact checks the network, shows a loading
 * dialog and calls the interactor. The success callback rebuilds the store. Both callbacks hide
 * the dialog and post a BackgroundRefreshContactEvent on OttoManager that says whether the refresh
 * worked.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.event.BackgroundRefreshContactEvent;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IFaqView;
import com.alvodex.teacher.ui.presenter.FaqPresenter;
import com.alvodex.teacher.tools.PinyinConverter;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class FaqPresenterImp extends BasePresenterImp implements FaqPresenter {

    IFaqView IFaqView;
    FaqInteractors faqInteractors;
    EMChatUserService emChatUserService;

    public FaqPresenterImp(IFaqView IFaqView,FaqInteractors faqInteractors,EMChatUserService emChatUserService){
        this.IFaqView = IFaqView;
        this.faqInteractors = faqInteractors;
        this.emChatUserService = emChatUserService;
    }

    @Override
    public void getContact() {
        if(!TeacherApplication.isRealNet()){
            IFaqView.onTip(getString(R.string.server_error));
        }else {
            IFaqView.showLoadingDialog(getString(R.string.get_friend_list));
            faqInteractors.getContact(new GsonCallback<List<EMChatUser>>() {
                @Override
                public void success(List<EMChatUser> emChatUser) {
                    // The store is cleared before the list is checked, so an empty or null server
                    // list leaves it empty.
                    emChatUserService.delAll();
                    List<EMChatUser> temp = new ArrayList<>();
                    if (ListU.notEmpty(emChatUser)) {
                        for (EMChatUser user : emChatUser) {
                            String sort_letters ;
                            // All teachers share one fixed group label from resources instead of a
                            // letter.
                            if (StringU.equals(user.getUser_type(), "TEACHER")) {
                                sort_letters = getString(R.string.my_teacher); //教师添加按照字母“我的辅导老师”排序
                            }else {
                                String pinyin = StringU.isEmpty(UserUtils.getName(user)) ? "#" : UserUtils.getName(user);
                                // Only the first character of the converted name is kept and
                                // upper-cased; for example, a pinyin starting with "z" gives "Z".
                                String sortString = PinyinConverter.getInstance().toPinyin(pinyin).substring(0, 1).toUpperCase();
                                // Anything that is not a single letter from A to Z, such as a
                                // digit or a symbol, goes into the "#" group.
                                if (sortString.matches("[A-Z]")) {
                                    sort_letters = sortString.toUpperCase();
                                } else {
                                    sort_letters = "#";
                                }
                            }
                            user.setSort_letters(sort_letters);
                            temp.add(user);
                        }
                    }
                    // The whole sorted batch is inserted in one call after the loop.
                    emChatUserService.insertOrReplaceTx(temp);
                    IFaqView .hideLoadingDialog();
                    // The event is posted before onGetContact, with true here and false on
                    // failure, so subscribers learn whether the local contacts were refreshed.
                    OttoManager.getInstance().post(new BackgroundRefreshContactEvent(true));
                    IFaqView.onGetContact();
                }

                @Override
                public void failure(RetrofitError error) {
                    IFaqView .hideLoadingDialog();
                    // On failure the store is left as it was, because delAll runs only on success.
                    OttoManager.getInstance().post(new BackgroundRefreshContactEvent(false));
                    IFaqView.interError(error);
                }
            });
        }
    }
}
