/*
 * Checks whether the logged-in teacher is active and, only for an active teacher, whether they are
 * a rehearsal teacher, storing the returned type per user ID in TeacherConfigService.
 * isActiveTeacher calls isRehearsalTeacher from its success callback, so the second request starts
 * only after the first succeeds. Both responses are read from their "data" field and converted
 * with GsonU.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.interactors.PersonInteractor;
import com.alvodex.teacher.model.ActiveTeacher;
import com.alvodex.teacher.model.TeacherType;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IPerson;
import com.alvodex.teacher.ui.presenter.PersonPresenter;

public class PersonPresenterImp extends BasePresenterImp implements
		PersonPresenter {
	IPerson viewInterface;
	PersonInteractor interactor;

	public PersonPresenterImp(IPerson viewInterface,
			PersonInteractor interactor) {
		this.viewInterface = viewInterface;
		this.interactor = interactor;
	}

	@Override
	public void isActiveTeacher() {
		interactor.isActiveTeacher(
				new XsonCallback() {
					@Override
					public void success(XsonObject xsonObject) {
						ActiveTeacher activeTeacher = GsonU.convert(
								xsonObject.getString("data"),
								ActiveTeacher.class);
						// A null or inactive result makes no view call and skips the rehearsal
						// check.
						if (activeTeacher != null && activeTeacher.isActive()) {
							viewInterface.isActiveTeacher();
							isRehearsalTeacher();
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						viewInterface.interError(retrofitError);
					}
				});
	}

	/**
	 * 在活跃老师的基础上判断老师是否为预录老师
	 */
	@Override
	public void isRehearsalTeacher() {
		interactor.isRehearsalTeacher(new XsonCallback() {

			@Override
			public void success(XsonObject xsonObject) {
				TeacherType type = GsonU.convert(xsonObject.getString("data"),
						TeacherType.class);
				// An unparsable type leaves the stored value unchanged.
				if (type == null) {
					return;
				}
				TeacherConfigService teacherConfigService = TeacherConfigService
						.getInstance(context);
				teacherConfigService.setTeacherIsRehearsal(
						TeacherApplication.userID(), type.getType());
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				viewInterface.interError(retrofitError);
				// On failure the fixed value 3 is stored in place of a server type, so a failed
				// request still overwrites any earlier stored value for this user.
				TeacherConfigService teacherConfigService = TeacherConfigService
						.getInstance(context);
				teacherConfigService.setTeacherIsRehearsal(
						TeacherApplication.userID(), 3);
			}
		});

	}
}
