/*
 * Resolves chat contacts from ChatUserRepository into a display name and an avatar image.
 * getDisplayNameById looks a contact up and then falls back through its name fields. loadAvatar
 * picks a URL by contact type and hands it to loadAvatarUrl, which binds it to a Fresco view.
 */
package com.alvodex.teacher.tools;

import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.UserHelper;
import cn.alvodex.teacher.util.FrescoImages;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactUtil {
    public static ChatUser findUserById(String userId) {
        return ChatUserRepository.getInstance().findFirst(userId);
    }

    public static String getDisplayNameById(String friendId) {
        ChatUser user = ContactUtil.findUserById(friendId);
        return getDisplayName(user);
    }

    public static String getDisplayName(ChatUser user) {
        if (user == null) {
            // An unknown contact, including an id the repository cannot find, shows the
            // R.string.stanger text.
            return ChineseApplication.getInstance().getString(R.string.stanger);
        }

        // Takes the first non-empty value of alias, real name, nickname and username, and returns
        // an empty string if all four are empty.
        return StringU.isNotEmpty(user.getAlias()) ? user.getAlias() :
                StringU.isNotEmpty(user.getReal_name()) ? user.getReal_name() :
                        StringU.isNotEmpty(user.getNickname()) ? user.getNickname() :
                                StringU.isNotEmpty(user.getUsername()) ? user.getUsername() : "";
    }

    public static void loadAvatar(ChatUser user, SimpleDraweeView avatarView) {
        // With no contact, the current user's own picture is shown, or the default picture when
        // there is no current user or that user has no picture.
        if (user == null) {
            UserInfo currentUser = UserHelper.getCurrentUser();
            if (currentUser != null && StringU.isNotEmpty(currentUser.getFigure_url())) {
                loadAvatarUrl(currentUser.getFigure_url(), avatarView);
            } else {
                loadAvatarUrl(StaticResources.getDefaultFigureUrl(), avatarView);
            }
        } else {
            // NewApplication entries always go through the static asset URL, even when their
            // figure URL is empty; CustomerService entries do so only when the figure URL is set.
            if (StringU.equals(user.getType(), "NewApplication")) {
                loadAvatarUrl(StaticResources.getStaticResAssetUrl(user.getFigure_url()), avatarView);
            } else {
                if (StringU.isNotEmpty(user.getFigure_url())) {
                    if (StringU.equals(user.getType(), "CustomerService")) {
                        loadAvatarUrl(StaticResources.getStaticResAssetUrl(user.getFigure_url()), avatarView);
                    } else {
                        loadAvatarUrl(user.getFigure_url(), avatarView);
                    }
                } else {
                    loadAvatarUrl(StaticResources.getDefaultFigureUrl(), avatarView);
                }
            }
        }
    }

    public static void loadAvatarUrl(String avatarUrl, SimpleDraweeView avatarView) {
        DraweeController controller = FrescoImages.loadController(avatarUrl, 50, 50);
        // Replaces any controller already on the view, so the latest call decides which image is
        // shown.
        avatarView.setController(controller);
    }

}
