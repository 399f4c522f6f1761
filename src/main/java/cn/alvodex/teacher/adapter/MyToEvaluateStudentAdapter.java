/*
 * Shows lessons that await an evaluation, each with a cover, a name, the class time, an age notice
 * and a state button. The RecyclerArrayAdapter base creates holders through OnCreateViewHolder and
 * hands each item to the holder's setData, which fills the row. The button state comes first from
 * the item's uploading flag. Otherwise it comes from an upload record cached on disk under the
 * work order id, which can turn the row into a resubmit prompt and mark the item as needing to be
 * sent.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.model.OssUploadBean;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.util.TimeFormatter;
import cn.selvonia.commons.tools.GsonU;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyToEvaluateStudentAdapter extends RecyclerArrayAdapter<EvaluationPage.EvaluationContent> {

    public boolean loading = false;
    private Context context;
    private EvaluateItemClickListener itemClickListener;
    private int textLimit = 48;

    public MyToEvaluateStudentAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.item_need_evaluate_list, parent, false);
        // The listener is copied into each holder when the holder is created. setItemClickListener
        // must therefore run before rows are created, and holders made earlier keep the old value.
        return new ViewHolder(view, this.context, itemClickListener);
    }

    public void setItemClickListener(EvaluateItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends BaseViewHolder<EvaluationPage.EvaluationContent> {

        @BindView(ResourceIds.Id.course_cover)
        SimpleDraweeView cover;
        @BindView(ResourceIds.Id.rl_item)
        RelativeLayout item;
        @BindView(ResourceIds.Id.course_name)
        TextView tvName;
        @BindView(ResourceIds.Id.course_time)
        TextView courseTime;
        @BindView(ResourceIds.Id.tv_notice)
        TextView tvNotice;
        @BindView(ResourceIds.Id.btn_evaluation_state)
        Button btnEvaluationState;

        private final Context context;
        EvaluateItemClickListener listener;


        public ViewHolder(View itemView, Context context, EvaluateItemClickListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(EvaluationPage.EvaluationContent content) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(content);
                    }
                }
            });
            cover.setImageURI(UriUtil.parseUriOrNull(content.getCover()));
            tvName.setText(content.getEnglishName());
            courseTime.setText(TimeFormatter.formatDateTime(content.getClassTime()));
            // The same formatted class time is parsed back inside updateNoticeVisibility to
            // measure how long ago the class was.
            updateNoticeVisibility(tvNotice, TimeFormatter.formatDateTime(content.getClassTime()));
            // An item flagged as uploading shows that state and does not look at the cache file at
            // all.
            if (content.isUploading()) {
                btnEvaluationState.setTextColor(context.getResources().getColor(ResourceIds.Color.correct_green));

                btnEvaluationState.setBackground(context.getResources().getDrawable(ResourceIds.Color.transparent));
                btnEvaluationState.setText("Uploading");
            } else {
                // A cached upload record for this work order decides between Resubmit and
                // Evaluate; without one the row offers Evaluate.
                if (FileStorage.isExist(TeacherUtils.getCacheFilePath((long) content.getWorkOrderId()))) {
                    OssUploadBean bean = GsonU.convert(
                            TeacherUtils.readFileText(TeacherUtils.getCacheFilePath((long) content.getWorkOrderId())),
                            OssUploadBean.class);
                    // A file that does not convert into a record is deleted, so the next bind
                    // takes the no-file branch; this bind still shows Evaluate.
                    if (bean == null) {
                        FileStorage.deleteFile(new File(TeacherUtils.getCacheFilePath((long) content.getWorkOrderId())));
                    }
                    // Resubmit needs all three video urls to be present and at least one of the
                    // three videos not marked successful. For example, urls 1 to 3 set with video
                    // 2 failed gives Resubmit, while any empty url gives Evaluate.
                    if (bean != null &&
                            (!bean.isVideo1Success() || !bean.isVideo2Success() || !bean.isVideo3Success()) && StringArrays.isNotEmpty(bean.getUrlVideo1()) && StringArrays.isNotEmpty(bean.getUrlVideo2()) && StringArrays.isNotEmpty(bean.getUrlVideo3())) {
                        btnEvaluationState.setTextColor(context.getResources().getColor(ResourceIds.Color.white));
                        btnEvaluationState.setBackground(context.getResources().getDrawable(ResourceIds.Drawable.shape_circle_corner_red));
                        btnEvaluationState.setText("Resubmit");
                        // Marks the data item itself, so the flag stays on it after the row is
                        // recycled.
                        content.setNeedSend(true);
                    } else {
                        btnEvaluationState.setTextColor(context.getResources().getColor(ResourceIds.Color.black));
                        btnEvaluationState.setBackground(context.getResources().getDrawable(ResourceIds.Drawable.shape_circle_corner));
                        btnEvaluationState.setText("Evaluate");
                    }
                } else {
                    Logger.d("File not exist");
                    btnEvaluationState.setTextColor(context.getResources().getColor(ResourceIds.Color.black));
                    btnEvaluationState.setBackground(context.getResources().getDrawable(ResourceIds.Drawable.shape_circle_corner));
                    btnEvaluationState.setText("Evaluate");
                }
            }
        }

        /**
         * Sorts the class by how long ago it took place. Under 12 hours hides the notice, between
         * 12 and 24 hours shows Attention, and over 24 hours shows Expired. A future class and the
         * exact 12-hour and 24-hour marks fall through to hidden.
         */
        private void updateNoticeVisibility(TextView view, String timeStr) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            // If parsing fails, date keeps the moment taken just before the parse, so the elapsed
            // time is about zero and the notice is hidden.
            try {
                date = format.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Time elapsed since the class, compared against 12 and 24 hours
            long properTime = new Date().getTime() - date.getTime();
            // 12 * 60 * 60 * 1000 is 43,200,000 ms and the 24-hour bound is 86,400,000 ms; a class
            // 18 hours ago gives 64,800,000 and lands in the Attention branch.
            if (properTime > 0 && properTime < 12 * 60 * 60 * 1000) {
                view.setVisibility(View.GONE);
            } else if (properTime < 24 * 60 * 60 * 1000 && properTime > 12 * 60 * 60 * 1000) {
                view.setVisibility(View.VISIBLE);
                view.setText("  Attention ");
            } else if (properTime > 24 * 60 * 60 * 1000) {
                view.setVisibility(View.VISIBLE);
                view.setText("  Expired ");
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public interface EvaluateItemClickListener {
        void itemClick(EvaluationPage.EvaluationContent lesson);
    }
}
