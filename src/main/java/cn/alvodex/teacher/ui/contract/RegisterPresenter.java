/*
 * Declares registration submission, which takes an OSS upload binder, a user name, a phone number,
 * a password and an upload flag.
 */
package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.service.oss.OSSUploadService;

public interface RegisterPresenter {
    void submitRegistration(OSSUploadService.UploadBinder binder, String userName, String phone, String password, boolean upLoad);
}
