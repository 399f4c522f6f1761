/*
 * Loads the class roster from local JSON files. grade.bf lists the classes, each class has its own
 * file, and a nogroup file lists unassigned students. checkAndLoad shows the classes and then the
 * unassigned students, or only the students when grade.bf is missing, and passes each list to the
 * optional ItemListView. The observables are built with Observable.just and run on the calling
 * thread unless a caller adds schedulers. countStudents relies on that to gather its counts
 * synchronously for an analytics event.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.selvonia.commons.tools.FileU;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class StudentRosterLoader extends BaseRepository {

    /**
     * May be null; loading then still reads the files, but nothing is shown.
     */
    ItemListView listener;

    public StudentRosterLoader() {
        this(null);
    }

    public StudentRosterLoader(ItemListView classView) {
        listener = classView;
    }

    /**
     * 获取班级列表
     */
    public Observable<List<ClassItem>> observeGroups() {
        // Emits nothing when grade.bf is absent, because the false flag is filtered out; otherwise
        // it emits the parsed list, which may be empty.
        return checkGradeFileExists()
                .filter(StudentRosterLoader::passThrough)
                .map(this::parseGroups);
    }

    /**
     * The flag is ignored; grade.bf is read again by its path.
     */
    private List parseGroups(Boolean aBoolean) {
        return GsonU.convert(FileStorage.readFileText(getGradeFilePath()),
                new TypeToken<List<ClassItem>>() {
                }.getType());
    }

    /**
     * 获取未分组学生
     */
    public Observable<List<ClassMate>> observeStudents() {
        // Completes without emitting when the file is missing or holds no students.
        return Observable.just(FilePaths.getClassFile("nogroup"))
                .filter(FileU::isExist)
                .map(this::parseStudents)
                .filter(ListU::notEmpty);
    }

    private List<ClassMate> parseStudents(String s) {
        return GsonU.convert(FileStorage.readFileText(s), new TypeToken<List<ClassMate>>() {
        }.getType());
    }


    /**
     * 检测关系文件是否存在
     */
    private Observable<Boolean> checkGradeFileExists() {
        return Observable.just(getGradeFilePath()).map(FileU::isExist);
    }

    private String getGradeFilePath() {
        return FilePaths.getBaseChildPath("grade.bf");
    }

    /**
     * 检测并加载班级
     */
    public void checkAndLoad() {
        checkGradeFileExists().subscribe(this::onGradeFileChecked);
    }

    private void onGradeFileChecked(Boolean isExists) {
        // A missing grade.bf skips straight to the unassigned students.
        if (isExists) {
            loadGroups();
        } else {
            loadStudents();
        }
    }

    /**
     * 加载班级关系
     */
    public void loadGroups() {
        // If the class list is empty or no listener is set, the chain stops here, and this path
        // never loads the unassigned students.
        observeGroups()
                .filter(ListU::notEmpty)
                .filter(this::hasListener)
                .subscribe(this::notifyGroupsLoaded);
    }

    private Boolean hasListener(List s) {
        return !(listener == null);
    }

    /**
     * 显示班级后再加载未分组学生
     */
    private void notifyGroupsLoaded(List classItems) {
        listener.showItems(classItems);
        loadStudents();
    }

    /**
     * 加载未分组学生
     */
    public void loadStudents() {
        observeStudents().subscribe(this::notifyStudentsLoaded);
    }

    private void notifyStudentsLoaded(List classMates) {
        if (listener != null) {
            listener.showOtherItems(classMates);
        }
    }

    /**
     * Sends the per-class counts, followed by the unassigned count, as one list under
     * students_count.
     */
    protected void reportStudentCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("students_count", countStudents());
        Analytics.getInstance().logEvent("profile_set", null, map);
    }

    /**
     * counts is filled by the subscribes before it is returned, because the observables run
     * synchronously here. Example: two classes of 3 and 5 with 2 unassigned students give [3, 5,
     * 2]; with no nogroup file, or an empty one, the last entry is absent.
     */
    protected List<Integer> countStudents() {
        List<Integer> counts = new ArrayList<>();
        observeGroups()
                .filter(ListU::notEmpty)
                .flatMap(Observable::from)
                .map(this::countGroupStudents)
                .subscribe(counts::add);
        observeStudents()
                .map(List::size)
                .subscribe(counts::add);
        return counts;
    }

    private Integer countGroupStudents(ClassItem group) {
        String path = FilePaths.getClassFile(String.valueOf(group.getId()));
        int count = countStudentsInFile(path);
        return count;
    }

    /**
     * A file that parses to an empty list counts as 0.
     */
    protected int countStudentsInFile(String path) {
        List<ClassMate> metas = GsonU.convert(FileStorage.readFileText(path),
                new TypeToken<List<ClassMate>>() {
                }.getType());
        if (ListU.isEmpty(metas)) {
            return 0;
        }
        return metas.size();
    }

    /**
     * Identity filter: the value passes only when the flag is true.
     */
    private static Boolean passThrough(Boolean value) {
        return value;
    }
}
