/*
 * Maps chat users, looked up by their chat username in the local user store, to display names and
 * avatar images, and also picks a display name for a student record. getName and setUserAvatar
 * both go through getUserInfo. When no stored user exists, getName falls back to a stranger label
 * and setUserAvatar to the default avatar. setUserAvatar with a null name shows the signed-in
 * teacher's own avatar instead. Every avatar load uses Picasso at 50 by 50, with the default
 * avatar drawable as placeholder.
 */
package com.alvodex.teacher.utils.tools;

import android.widget.ImageView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.EMChatUser;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.model.StudentInfo;
import com.squareup.picasso.Picasso;
import cn.selvonia.commons.tools.StringU;

/**
 * 用户工具类
 */
public class UserUtils {

    /**
     * Reads from the EMChatUserService singleton bound to the application context.
     */
    public static EMChatUser getUserInfo(String emUsername){
        EMChatUserService emChatUserService = EMChatUserService.getInstance(TeacherApplication.context());
        return emChatUserService.displayByEMName(emUsername);
    }

    public static String getName(String emUsername){
        return getName(getUserInfo(emUsername));
    }

    /**
     * Priority is alias, then real name, nickname and username, and the first non-empty one wins.
     * A null user gives the stranger string resource, and a user with all four empty gives an
     * empty string.
     */
    public static String getName(EMChatUser emChatUser){
        String username = "";
        if (emChatUser == null){
            username = TeacherApplication.context().getString(R.string.stanger);
        } else if (StringU.isNotEmpty(emChatUser.getAlias())){
            username = emChatUser.getAlias();
        } else if (StringU.isNotEmpty(emChatUser.getReal_name())){
            username = emChatUser.getReal_name();
        }  else if (StringU.isNotEmpty(emChatUser.getNickname())){
            username = emChatUser.getNickname();
        } else if (StringU.isNotEmpty(emChatUser.getUsername())){
            username = emChatUser.getUsername();
        }
        return username;
    }

    public static void setUserAvatar(String emUsername, ImageView imageView){
        // A null name means the current teacher, whose picture URL comes from the locally stored
        // TeacherInfo.
        if (emUsername ==null){
            String avatarPath = UsermeU.getTeacherInto().getFigure_url();
            if (StringU.isNotEmpty(avatarPath)) {
                Picasso.with(TeacherApplication.context()).load(avatarPath).placeholder(R.drawable.default_avator).resize(50, 50).into(imageView);
            } else {
                Picasso.with(TeacherApplication.context()).load(getDefaultAvatar()).placeholder(R.drawable.default_avator).resize(50, 50).into(imageView);
            }
        }else{
            EMChatUser emChatUser = getUserInfo(emUsername);
            if (emChatUser != null){
                // Customer service accounts pass their figure URL through
                // ResourceU.getAvatarByPath rather than loading it directly.
                if (StringU.equals(emChatUser.getType(), "CustomerService")) {
                    Picasso.with(TeacherApplication.context()).load(ResourceU.getAvatarByPath(emChatUser.getFigure_url())).placeholder(R.drawable.default_avator).resize(50, 50).into(imageView);
                }else if (StringU.isNotEmpty(emChatUser.getFigure_url())){
                    Picasso.with(TeacherApplication.context()).load(emChatUser.getFigure_url()).placeholder(R.drawable.default_avator).resize(50, 50).into(imageView);
                }else{
                    Picasso.with(TeacherApplication.context()).load(ResourceU.getDefaultAvatar()).placeholder(R.drawable.default_avator).resize(50, 50).into(imageView);
                }
            }else{
                    Picasso.with(TeacherApplication.context()).load(ResourceU.getDefaultAvatar()).placeholder(R.drawable.default_avator).resize(50, 50).into(imageView);
            }
        }
    }

    private static String getDefaultAvatar() {
        return ResourceU.getDefaultAvatar();
    }

    /**
     * Tries real name, then nickname, then username. A null student gives an empty string, but a
     * student with all three empty gives null.
     */
    public static String getDisplayName(StudentInfo studentInfo) {
        if (studentInfo == null) {
            return "";
        } else if (StringU.isNotEmpty(studentInfo.getRealname())) {
            return studentInfo.getRealname();
        } else if (StringU.isNotEmpty(studentInfo.getNickname())) {
            return studentInfo.getNickname();
        }else if (StringU.isNotEmpty(studentInfo.getUsername())) {
            return studentInfo.getUsername();
        }
        return null;
    }
}
