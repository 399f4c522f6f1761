/*
 * Runs a two-level choice with the presenter. A grade click calls selectGrade, which loads the
 * static book relation and edition files and asks the presenter to filter them, and showBooks
 * fills the parallel book lists. A book click asks the presenter for the book's value, which comes
 * back through setSelectedBookValue. loadData requests the current preference, whose
 * showBookDetail checks the grade and picks the saved book again, and save sends the selection
 * with the saved levels. The presenter is injected in initComponents, which must run before
 * loadData or any click.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookItem;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.StaticResources;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.PreferenceSettingComponentImpl;
import com.alvodex.teacher.di.module.PreferenceSettingModule;
import com.alvodex.teacher.model.Lesson;
import com.alvodex.teacher.ui.presenter.SelectionView;
import com.alvodex.teacher.ui.view.BookPageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 偏好设置 (opened for a result from the "me" tab): the teacher picks a grade, then one of the
 * books of that grade, and saves; the saved preference closes the screen with RESULT_OK. The
 * current preference is shown when the screen opens.
 */
public class PreferenceSettingActivity extends BaseActivity implements BookPageView {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_preference_current)
    TextView tvPreferenceCurrent;
    @BindView(R.id.lv_preference_grade)
    ListView lvPreferenceGrade;
    @BindView(R.id.lv_preference_book)
    ListView lvPreferenceBook;

    /**
     * Set by PreferenceSettingComponentImpl's inject in initComponents, and null before that.
     */
    SelectionView presenter;

    /** true when opened right after the first login (extra "isfistlogin"). */
    private boolean firstPreference;
    /**
     * Grade options from CourseHelper, filled in bindViews; the grade list's row positions index
     * into it.
     */
    private List<BasePreferenceModel> grades = new ArrayList<>();
    private final List<BookItem> bookTitles = new ArrayList<>();
    /**
     * The presenter's book values: they are passed back to it on a book click to turn the chosen
     * title into a value, and repickBook searches them.
     */
    private final List<BasePreferenceModel> bookValues = new ArrayList<>();
    private final List<String> gradeTexts = new ArrayList<>();
    /**
     * Backs bookAdapter, which holds this same list, so it is cleared and refilled in place and
     * never reassigned.
     */
    private final List<String> bookTexts = new ArrayList<>();
    private ArrayAdapter<String> bookAdapter;
    /**
     * Value of the chosen grade, not its text; null until a grade is picked or the preference is
     * shown.
     */
    private String selectedGrade;
    private String selectedBookText;
    /**
     * Set only by setSelectedBookValue or repickBook, and reset to null whenever a grade is
     * chosen, so a new grade forces a new book pick.
     */
    private String selectedBookValue;
    /** The levels of the saved preference, sent again with the new grade and book. */
    private String[] levels = new String[0];

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        firstPreference = getIntent().getBooleanExtra("isfistlogin", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_preference_setting;
    }

    @Override
    protected void initComponents() {
        PreferenceSettingComponentImpl.newBuilder()
                .setModule(new PreferenceSettingModule(this))
                .build().inject(this);
    }

    @Override
    protected void bindViews() {
        tvHeaderTitle.setText(getString(R.string.preference_setting));
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(getString(R.string.save));
        grades = CourseHelper.getFitGradeOptions();
        // The grade list shows the texts, and a click maps its position back into grades to get
        // the value.
        for (BasePreferenceModel grade : grades) {
            gradeTexts.add(grade.getText());
        }
        lvPreferenceGrade.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvPreferenceGrade.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, gradeTexts));
        bookAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, bookTexts);
        lvPreferenceBook.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvPreferenceBook.setAdapter(bookAdapter);
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish(), ErrorLogger::reportError);
        // throttleFirst keeps only the first click in each window: two save taps 200 ms apart send
        // one save, while taps 600 ms apart send two.
        RxView.clicks(btnHeaderRight).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(v -> save(), ErrorLogger::reportError);
        lvPreferenceGrade.setOnItemClickListener(this::onGradeClicked);
        lvPreferenceBook.setOnItemClickListener(this::onBookClicked);
    }

    @Override
    protected void loadData() {
        presenter.loadPreference();
    }

    private void onGradeClicked(AdapterView<?> parent, View view, int position, long id) {
        selectGrade(grades.get(position).getValue());
    }

    /** Lists the books of the grade (the presenter answers with showBooks). */
    private void selectGrade(String grade) {
        selectedGrade = grade;
        // The earlier book does not belong to the new grade, so both book fields are cleared until
        // a book is picked again.
        selectedBookText = null;
        selectedBookValue = null;
        List<BookItem> books = StaticResources.loadGradeTexts("staticres/preference/teacher_relation_book_v2.json");
        List<BasePreferenceModel> editions = StaticResources.loadItemList("staticres/preference/book_edition.json");
        presenter.filterBooksByGrade(gradeText(grade), books, editions);
    }

    /** The grade's text ("一年级") for its value ("1"): the book relation file is keyed by the text. */
    private String gradeText(String value) {
        for (BasePreferenceModel item : grades) {
            if (value != null && value.equals(item.getValue())) {
                return item.getText();
            }
        }
        // An unknown or null value is returned unchanged; for example "13" with no matching grade
        // stays "13".
        return value;
    }

    private void onBookClicked(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into bookTitles because showBooks built bookTexts from it in
        // the same order.
        selectedBookText = bookTitles.get(position).getText();
        // the presenter answers with setSelectedBookValue(the book's value)
        presenter.selectBook(bookValues, selectedBookText);
    }

    private void save() {
        // With no grade picked, saving goes ahead with the current nulls; only a grade without a
        // book is stopped.
        if (selectedGrade != null && selectedBookValue == null) {
            showError(getString(R.string.choose_book));
            return;
        }
        // levels holds the saved preference's levels or an empty array; the null argument and
        // firstPreference are passed as they are.
        presenter.savePreference(selectedGrade, selectedBookText, selectedBookValue, levels, null, firstPreference);
    }

    /** The preference in use: its grade and book are shown and picked in the lists. */
    @Override
    public void showBookDetail(Preference p) {
        if (p == null) {
            return;
        }
        if (p.getDiff() != null) {
            levels = p.getDiff();
        }
        tvPreferenceCurrent.setText(p.getBookText() == null ? "" : p.getBookText());
        for (int i = 0; i < grades.size(); i++) {
            // Only the grade whose value equals the saved grade is checked; its books are listed
            // and the saved book is picked again.
            if (grades.get(i).getValue() != null && grades.get(i).getValue().equals(p.getGrade())) {
                lvPreferenceGrade.setItemChecked(i, true);
                selectGrade(p.getGrade());
                // repickBook searches bookValues, so it finds the book only if showBooks has
                // already run for this grade.
                repickBook(p.getBook());
            }
        }
    }

    /** The preference was saved. */
    @Override
    public void showBookEdit(Preference p) {
        // MainActivity's showNothing opens this screen for a result and reloads the preference and
        // catalog on RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showBooks(List<BookItem> titles, List<BasePreferenceModel> books) {
        bookTitles.clear();
        bookTitles.addAll(titles);
        bookValues.clear();
        bookValues.addAll(books);
        bookTexts.clear();
        for (BookItem title : titles) {
            bookTexts.add(title.getText());
        }
        // Old checks are cleared because the row positions now refer to a different book list.
        lvPreferenceBook.clearChoices();
        bookAdapter.notifyDataSetChanged();
    }

    /** Picks again the book of the saved preference once its grade's books are listed. */
    private void repickBook(String value) {
        for (BasePreferenceModel book : bookValues) {
            if (value != null && value.equals(book.getValue())) {
                selectedBookText = book.getText();
                selectedBookValue = value;
                lvPreferenceBook.setItemChecked(bookTexts.indexOf(selectedBookText), true);
            }
        }
    }

    /** The value of the book picked, sent when saving. */
    @Override
    public void setSelectedBookValue(String bookValue) {
        selectedBookValue = bookValue;
    }

    @Override
    public void showPage(int filterCatalogId, List<Lesson> books) {
        // The catalog id is used as a row position, so it scrolls the list only when it falls
        // inside the book list.
        showPosition(filterCatalogId);
    }

    @Override
    public void showItems(List<Lesson> items) {
    }

    /** Scrolls the book list to this row (none for -1). */
    @Override
    public void showPosition(int position) {
        // A position past the last book is ignored as well; for example 5 with 3 books does
        // nothing.
        if (position >= 0 && position < bookTexts.size()) {
            lvPreferenceBook.setSelection(position);
        }
    }
}
