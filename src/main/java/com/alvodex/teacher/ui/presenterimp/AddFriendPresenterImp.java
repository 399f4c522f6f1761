/*
 * Sends a friend request with a short message and reports the outcome to the add-friend view.
 * addFriend checks connectivity and message length before it opens a loading dialog and passes the
 * request to the FAQ interactor. The callback either hands the server's "message" field to the
 * view or forwards the error, and it closes the dialog on both paths.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IAddFriendView;
import com.alvodex.teacher.ui.presenter.AddFriendPresenter;
import com.alvodex.teacher.utils.tools.JsonU;

public class AddFriendPresenterImp extends BasePresenterImp implements AddFriendPresenter {
    private FaqInteractors faqInteractors;
    private IAddFriendView viewInterface;

    public AddFriendPresenterImp(final IAddFriendView viewInterface, FaqInteractors faqInteractors) {
        this.viewInterface = viewInterface;
        this.faqInteractors = faqInteractors;
    }

    @Override
    public void addFriend(String userId, String message) {
        // These early returns happen before the loading dialog is shown, so there is nothing to
        // hide.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        // A message longer than 32 characters is rejected before any request is made, and exactly
        // 32 passes; message must be non-null for length() to be called.
        if (message.length() > 32) {
            viewInterface.onTip(getString(R.string.reinput));
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.send_addfriend_request));
        faqInteractors.addFriend(userId, message, new StringCallback() {
            @Override
            public void success(String o) {
                // The response body is read as JSON, and only its "message" field reaches the
                // view.
                String msg = JsonU.getString(o, "message");
                viewInterface.onAddFriend(msg);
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
