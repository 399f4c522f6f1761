/*
 * Joins several child adapters into one list, each section led by a title row whose view comes
 * from the subclass. Every position lookup walks the sections in order and subtracts each
 * section's size, its child count plus one, until the position falls inside a section. Titles use
 * view type 0, and each child's types are shifted past those of all earlier children.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.alvodex.teacher.model.TeacherGuideOpera;

import java.util.ArrayList;
import java.util.List;

public abstract class TeacherGuideAdapter extends BaseAdapter {

    private List<TeacherGuideOpera> categories = new ArrayList<TeacherGuideOpera>();

    public void addCategory(String title, Adapter adapter) {
        categories.add(new TeacherGuideOpera(title, adapter));
    }

    @Override
    public int getCount() {
        int total = 0;
        for (TeacherGuideOpera category : categories) {
            total += category.getAdapter().getCount() + 1; // Aggiungi 1 per il titolo
        }
        return total;
    }

    /**
     * Take two sections with 2 and 3 items, giving positions 0 (title A), 1 to 2 (A items), 3
     * (title B) and 4 to 6 (B items). For position 4, section A has size 3, so position becomes 1.
     * Section B has size 4, so it returns B's item 0. Positions of 7 or more give null.
     */
    @Override
    public Object getItem(int position) {
        for (TeacherGuideOpera category : categories) {
            if (position == 0) return category;
            int size = category.getAdapter().getCount() + 1;
            if (position < size) return category.getAdapter().getItem(position - 1);
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The extra 1 is the title type. With children having 2 and 1 types this returns 4, so valid
     * types are 0 to 3.
     */
    @Override
    public int getViewTypeCount() {
        int total = 1;
        for (TeacherGuideOpera category : categories) {
            total += category.getAdapter().getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // With the 2-and-1 example, A's items map to types 1 to 2 and B's item maps to type 3, so
        // types never collide across sections.
        int typeOffset = 1;
        for (TeacherGuideOpera category : categories) {
            if (position == 0) return 0; // Titolo dell'elemento
            int size = category.getAdapter().getCount() + 1;
            if (position < size)
                return typeOffset + category.getAdapter().getItemViewType(position - 1);
            position -= size;
            typeOffset += category.getAdapter().getViewTypeCount();
        }
        // -1 is returned for a position beyond all sections.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int i = 0;
        for (TeacherGuideOpera category : categories) {
            // The index i counts sections from 0, so the subclass can style each title by its
            // section.
            if (position == 0) return getTitleView(category.getTitle(), i, convertView, parent);
            int size = category.getAdapter().getCount() + 1;
            if (position < size) {
                // Because types do not overlap, a recycled convertView handed to a child had the
                // same view type from that child.
                return category.getAdapter().getView(position - 1, convertView, parent);
            }
            position -= size;
            i++;
        }
        return null;
    }

    protected abstract View getTitleView(String title, int index, View convertView, ViewGroup parent);

}
