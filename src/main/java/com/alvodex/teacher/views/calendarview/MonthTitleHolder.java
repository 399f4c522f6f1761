/*
 * Shows a month title by casting the item view to a TextView and setting the year, then the 年
 * character, then the month.
 */
package com.alvodex.teacher.views.calendarview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class MonthTitleHolder extends RecyclerView.ViewHolder {

    public MonthTitleHolder(View inflate) {
        super(inflate);
    }

    public void setData(MonthTitleModel monthModel) {
        ((TextView)itemView).setText(monthModel.year + "年" + monthModel.month);
    }
}
