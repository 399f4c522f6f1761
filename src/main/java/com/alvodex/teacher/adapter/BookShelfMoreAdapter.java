/*
 * Adapter for a list of bookshelves where each row shows the shelf name and a nested
 * BookShelfAdapter list of its books. A row with more than two books first shows two of them and
 * reveals a toggle that swaps the nested list between those two and the full list. Tapping a book
 * calls the authentication callback with true when the book is locked. Otherwise it opens
 * BookCatalogActivity with the book's id, name and this adapter's type name.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.BooksShelf;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.alvodex.teacher.ui.activity.BookCatalogActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

public final class BookShelfMoreAdapter extends RecyclerArrayAdapter<BooksShelf> {

    /**
     * Shared by every ViewHolder this adapter creates and invoked from the nested list's item
     * clicks.
     */
    private Function1<? super Boolean, Unit> authenticationCallBack;
    private String typeName;

    public BookShelfMoreAdapter(Context context, String typeName, Function1<? super Boolean, Unit> authenticationCallBack) {
        super(context);
        this.typeName = typeName;
        this.authenticationCallBack = authenticationCallBack;
    }

    @Override
    public BaseViewHolder<?> OnCreateViewHolder(ViewGroup view, int i) {
        return new ViewHolder(view, typeName, authenticationCallBack);
    }

    public static final class ViewHolder extends BaseViewHolder<BooksShelf> {

        private String typeName;
        private Function1<? super Boolean, Unit> authenticationCallBack;

        public ViewHolder(ViewGroup viewGroup, String typeName, Function1<? super Boolean, Unit> authenticationCallBack) {
            super(viewGroup, R.layout.item_bookshelf_more);
            this.authenticationCallBack = authenticationCallBack;
            this.typeName = typeName;
        }

        /**
         * Read by the item click listener to fill the "book_type" extra.
         */
        public final String getTypeName() {
            return typeName;
        }

        @Override
        public void setData(BooksShelf bookShelf) {
            super.setData(bookShelf);

            // Kotlin Ref holders let the anonymous listeners below reach the shortened list, the
            // full list and the nested adapter.
            final Ref.ObjectRef<ArrayList<TeacherBaseBean>> displayBooks = new Ref.ObjectRef<>();
            displayBooks.element = new ArrayList<>();
            final Ref.ObjectRef<List<TeacherBaseBean>> allBooks = new Ref.ObjectRef<>();
            allBooks.element = bookShelf.getBooks();

            boolean showUpBtn = false;
            // IntRange(0, 1) is inclusive, so a shelf of 5 books shows the books at indices 0 and
            // 1; a shelf of 0 to 2 books shows them all and gets no toggle.
            if (allBooks.element.size() > 2) {
                showUpBtn = true;
                for (int i : new IntRange(0, 1)) {
                    displayBooks.element.add(allBooks.element.get(i));
                }
            } else {
                displayBooks.element.addAll(allBooks.element);
            }

            String title = bookShelf.getName();
            ((TextView) itemView.findViewById(R.id.tv_bookshelf_title)).setText(title);

            final TextView tvCourseUp = (TextView) itemView.findViewById(R.id.tv_course_up);
            // INVISIBLE rather than GONE keeps the toggle's space in the row while it is hidden.
            tvCourseUp.setVisibility(showUpBtn ? View.VISIBLE : View.INVISIBLE);

            /**************************** 图书列表 **********************************************/
            Context context = getContext();
            // Each bind builds a new layout manager and nested adapter, so a recycled row shows
            // none of the previous shelf's books.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            EasyRecyclerView ervBookshelfMore = (EasyRecyclerView) itemView.findViewById(R.id.erv_bookshelf_more);
            ervBookshelfMore.setLayoutManager(linearLayoutManager);

            final Ref.ObjectRef<BookShelfAdapter> adapterRef = new Ref.ObjectRef<>();
            adapterRef.element = new BookShelfAdapter(context);
            ervBookshelfMore.setAdapter(adapterRef.element);
            adapterRef.element.addAll((Collection<TeacherBaseBean>) displayBooks.element);

            /**************************************事件监听**********************************************/
            tvCourseUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle's state lives in its text. When it reads up_all_course, the list
                    // collapses to the two shown books and the text becomes check_all. Any other
                    // text expands the list to all books and sets up_all_course.
                    if (tvCourseUp.getText().equals(getContext().getResources().getString(R.string.up_all_course))) {
                        adapterRef.element.clear();
                        adapterRef.element.addAll((Collection<TeacherBaseBean>) displayBooks.element);
                        tvCourseUp.setText(getContext().getString(R.string.check_all));
                    } else {
                        adapterRef.element.clear();
                        adapterRef.element.addAll((Collection<TeacherBaseBean>) allBooks.element);
                        tvCourseUp.setText(getContext().getResources().getString(R.string.up_all_course));
                    }
                }
            });

            // Registered on the nested adapter, so positions here index books in that list, not
            // shelves.
            adapterRef.element.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // NO_POSITION, and any position above getCount() - 1, is ignored before an item is
                    // read.
                    if (position != RecyclerView.NO_POSITION && position <= (adapterRef.element.getCount() - 1)) {
                        TeacherBaseBean bookBean = adapterRef.element.getItem(position);

                        // A null item is skipped; a locked book stops at
                        // authenticationCallBack.invoke(true) and the catalog is not opened.
                        if (bookBean != null) {
                            if (bookBean.isLocked()) {
                                authenticationCallBack.invoke(true);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("id", bookBean.getId());
                                intent.putExtra("book_name", bookBean.getName());
                                intent.putExtra("book_type", getTypeName());
                                intent.setClass(getContext(), BookCatalogActivity.class);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

}
