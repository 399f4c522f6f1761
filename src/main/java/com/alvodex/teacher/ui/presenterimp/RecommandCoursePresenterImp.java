/*
 * Loads recommended courses for a catalog, either the default list or one per grade, from a cached
 * JSON file when it exists and otherwise from the network. Network requests send the stored ETag;
 * on success the response is written to the matching file, parsed from that file and the base
 * class's getETag value is stored for next time. checkAndLoad picks the file from the selected
 * grade ID and class count, and loadClassListView builds the class list with an extra
 * smart-recommendation entry and marks the previously chosen class.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.CourseRecommend;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.interactors.RecommandCourseInteractors;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.ui.commons.BaseGetClassPresenterImp;
import com.alvodex.teacher.ui.features.IRecommandCourseView;
import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RecommandCoursePresenterImp extends BaseGetClassPresenterImp
		implements RecommandCoursePresenter {
	IRecommandCourseView viewInterface;
	RecommandCourseInteractors interactors;
	TeacherConfigService configService;

	public RecommandCoursePresenterImp(IRecommandCourseView viewInterface,
			RecommandCourseInteractors interactors) {
		this.viewInterface = viewInterface;
		this.interactors = interactors;
		// Uses the inherited context, so it must be set before this constructor runs.
		this.configService = TeacherConfigService.getInstance(context);

	}

	@Override
	public void loadDetaultRecommand(final long catalogID,final String catalogName) {
		if (!TeacherApplication.isRealNet()) {
			viewInterface.onTip(getString(R.string.server_error));
		} else {
			viewInterface.showLoadingDialog(getString(R.string.get_course));
			interactors.getDetaultRecommand(
					configService.getDefaultRecommandETag(catalogID),catalogID, new StringCallback() {
						@Override
						public void success(String response) {
							// The response is written before it is parsed, so the view always sees
							// data read back from the cache file.
							FileU.writeDataToFile(FilePathU.getDefaultRecommandFile(catalogName),response);
							getLocalDataByType(FilePathU.getDefaultRecommandFile(catalogName));
							// The ETag is saved only after the file is written, so a stored ETag
							// has a matching file.
							configService.setDefaultRecommandETag(catalogID, getETag());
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
	public void loadGradeRecommand(final long catalogID, final long gradeID,final String typeName) {
		if (!TeacherApplication.isRealNet()) {
			viewInterface.onTip(getString(R.string.server_error));
		} else {
			viewInterface.showLoadingDialog(getString(R.string.get_course));

			interactors.getGradeRecommand(
					configService.getGradeRecommandETag(catalogID,gradeID), catalogID,gradeID, new StringCallback() {
						@Override
						public void success(String response) {
							FileU.writeDataToFile(FilePathU.getGradeRecommandFile(typeName,gradeID),response);
							getLocalDataByType(FilePathU.getGradeRecommandFile(typeName,gradeID));
							configService.setGradeRecommandETag(catalogID, gradeID, getETag());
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
	public void checkAndLoad(long catalogID,String typeName ,int classsize,int SelectGradeId) {
		// With no grade chosen and more than one class, a popup asks for a choice and nothing
		// loads; with at most one class the default list is used.
		if (SelectGradeId == -1) {
			if (classsize > 1) {
				viewInterface.showPopwindow();
			} else {
				String filePath = FilePathU.getDefaultRecommandFile(typeName);
				loadRecommand(catalogID,typeName,SelectGradeId,filePath);
			}
		} else if (SelectGradeId == 0) {
			String filePath = FilePathU.getDefaultRecommandFile(typeName);
			loadRecommand(catalogID,typeName,SelectGradeId,filePath);
		} else {
			// Any other ID selects that grade's own cache file.
			String filePath = FilePathU.getGradeRecommandFile(typeName,SelectGradeId);
			loadRecommand(catalogID,typeName,SelectGradeId,filePath);
		}
	}

	/**
	 * Only the file's existence decides; its content is not checked before parsing.
	 */
	public void loadRecommand(long catalogID,String typeName,long gradeID,String fliePath) {
		if (FileU.isExist(fliePath)) {
			getLocalDataByType(fliePath);
		} else {
			loadRecommandFromNet(catalogID,typeName,gradeID);
		}
	}
	
	private void loadRecommandFromNet(long catalogID,String typeName,long SelectGradeId){
		if(SelectGradeId == -1){
			loadDetaultRecommand(catalogID,typeName);
		}else{
			loadGradeRecommand(catalogID,SelectGradeId,typeName);
		}
	}

	public void getLocalDataByType(String filePath) {
		String content = FileU.readDataFromFile(filePath);
		// Courses are read from the "courses" key; a missing or empty list gives a
		// no-recommendation tip and the view is not refreshed.
		List<CourseRecommend> data = GsonU.getListByKey(content, "courses",
				new TypeToken<List<CourseRecommend>>() {
				}.getType());
		if (ListU.isEmpty(data)) {
			viewInterface.onTip(getString(R.string.no_recommand));
		} else {
			viewInterface.refreshView(data);
		}
	}

	@Override
	public void loadClassListView() {
		String lastClass = configService.getLastClass();
		int selectId = -1;
		List<Grade> classList = loadingClass();
		// An empty or missing class list is replaced with a new list so the smart-recommendation
		// entry can still be added.
		if (ListU.isEmpty(classList)) {
			classList = new ArrayList<Grade>();
		}
		Grade recommand = new Grade();
		recommand.setName(getString(R.string.smart_recommand));
		classList.add(recommand);
		if (!StringU.isEmpty(lastClass)) {
			int listSize = classList.size();
			for (int i = 0; i < listSize; i++) {
				Grade grade = classList.get(i);
				// selectId is the matching class's ID, not its index, and stays -1 when lastClass
				// is empty or matches nothing. A lastClass of "12" matches a class with ID 12 and
				// gives 12.
				if (StringU.equals(String.valueOf(grade.getId()), lastClass)) {
					selectId = grade.getId();
					break;
				}
			}
		}
		viewInterface.loadClassListView(classList, selectId);
	}
}
