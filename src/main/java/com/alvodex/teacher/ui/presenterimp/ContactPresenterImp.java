/*
 * Carries out contact actions on the server and then mirrors each one into the local chat-user
 * store. Both actions first check the network and show the server_error tip if it is unavailable,
 * and the local store is changed only inside the success callback, so a failed request leaves
 * local data as it was.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IContactView;
import com.alvodex.teacher.ui.presenter.ContactPresenter;

public class ContactPresenterImp extends BasePresenterImp implements ContactPresenter {

    IContactView contactView;
    FaqInteractors faqInteractors;
    EMChatUserService emChatUserService;

    public ContactPresenterImp(IContactView contactView, FaqInteractors faqInteractors, EMChatUserService emChatUserService) {
        this.contactView = contactView;
        this.faqInteractors = faqInteractors;
        this.emChatUserService = emChatUserService;
    }

    @Override
    public void deleteFriend(final String userID) {
        if (!TeacherApplication.isRealNet()) {
            contactView.onTip(getString(R.string.server_error));
            return;
        }
        faqInteractors.deleteFriend(userID, new StringCallback() {
            @Override
            public void success(String response) {
                // The local row is removed only after the server confirms, so the displayed
                // contact list never drops a friend the server still holds.
                emChatUserService.deleteById(userID);
                contactView.onDeleteFriend();
            }

            @Override
            public void failure(RetrofitError error) {
                contactView.interError(error);
            }
        });
    }

    @Override
    public void changeAlias(final String userID, final String alias) {
        if (!TeacherApplication.isRealNet()) {
            contactView.onTip(getString(R.string.server_error));
            return;
        }
        faqInteractors.changeAlias(userID, alias, new StringCallback() {
            @Override
            public void success(String response) {
                // Read-modify-write on the stored user: it requires a row for userID to exist
                // already, then writes the updated alias back with insertOrReplace.
                EMChatUser emChatUser = emChatUserService.displayById(userID);
                emChatUser.setAlias(alias);
                emChatUserService.insertOrReplace(emChatUser);
                contactView.onChangeAlias();
            }

            @Override
            public void failure(RetrofitError error) {
                contactView.interError(error);
            }
        });
    }
}
