/*
 * Shows evaluation medals in a recycler list and records the level picked for each in levelMap,
 * keyed by medal name. Each row offers a gold and a silver checkbox. Binding restores the choice
 * from the map or defaults it to gold, and the click handlers switch between the two. The
 * creativity medal, id 0, shows only gold and keeps its on or off state in the shared
 * CreativityBean rather than in a level.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.model.CreativityBean;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.model.MedalUploadBean;
import cn.alvodex.teacher.views.CircleCheckbox;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class MedalsAdapter extends RecyclerView.Adapter {
    // 是否可以选择
    public boolean selectable = false;
    // 用于存储：当前全部的强化及其等级
    private HashMap<String, MedalUploadBean> levelMap;
    // 强化是否被点赞
    private CreativityBean stateStore;

    private Context context;

    private List<EvaluationMedal.EvaluationModal> medals;

    private int medalSize = 48;

    public MedalsAdapter(Context context, List<EvaluationMedal.EvaluationModal> medals, HashMap<String, MedalUploadBean> levelMap, CreativityBean stateStore) {
        this.context = context;
        this.medals = medals;
        this.levelMap = levelMap;
        this.stateStore = stateStore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medal_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        final EvaluationMedal.EvaluationModal medal = medals.get(position);
        holder.medalName.setText(medal.getName());
        holder.medalDesc.setText(medal.getDesc());
        // 既有金牌又有银牌
        holder.goldName.setText("Fantastic");
        holder.silverName.setText("Good");
        // 创造力
        if (medal.getId() == 0) {
            holder.silverCheckbox.setVisibility(View.GONE);
            holder.goldName.setVisibility(View.GONE);
            holder.sMedal.setVisibility(View.GONE);
            holder.silverName.setVisibility(View.GONE);
            holder.gMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.creative));
            if (!levelMap.containsKey(medal.getName())) {
                stateStore.setState(1);
            }
        } else {
            holder.silverCheckbox.setVisibility(View.VISIBLE);
            holder.goldName.setVisibility(View.VISIBLE);
            holder.sMedal.setVisibility(View.VISIBLE);
            holder.silverName.setVisibility(View.VISIBLE);
        }
        // bean
        MedalUploadBean prev = levelMap.get(medal.getName());
        final MedalUploadBean b = prev != null ? prev : new MedalUploadBean();
        if (prev == null) {
            b.setId(medal.getId());
            // 默认点的是金牌
            b.setLevel(1);
        }
        // Ids other than 0 to 4 get no images set here, so a recycled row keeps the images of the
        // medal it showed before.
        switch (medal.getId()) {
            case 1:
                // 会表达
                holder.gMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.talk_king_gold));
                holder.sMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.talk_king_silver));
                break;
            case 2:
                // 会解决
                holder.gMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.problem_sloving_gold));
                holder.sMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.problem_sloving_silver));
                break;
            case 3:
                // 有批判性
                holder.gMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.critical_gold));
                holder.sMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.critical_sliver));
                break;
            case 4:
                // 有知识
                holder.gMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.knowledge_gold));
                holder.sMedal.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.knowledge_sliver));
                break;
            default:
                break;
        }

        // 默认金牌是被点亮的
        holder.goldCheckbox.setChecked(medal.getId() == 0 ? stateStore.getState() == 1 : b.getLevel() == 1);
        holder.silverCheckbox.setChecked(medal.getId() != 0 && b.getLevel() == 2);
        // 当前页面全部的id及状态
        levelMap.put(medal.getName(), b);
        //点击一共两次机会，checkbox在未被点时可以被点击
        holder.goldCheckbox.setOnClickListener(view -> onGoldChecked(holder, medal, b, view));
        holder.silverCheckbox.setOnClickListener(view -> onSilverChecked(holder, b, medal, view));
    }

    /**
     * Clicking a checked gold box turns creativity off; for other medals it moves to silver only
     * when silver is also checked, and otherwise leaves gold on. Clicking an unchecked gold box
     * checks gold, clears silver and sets state 1 or level 1. The bean is then stored again and
     * its level logged.
     */
    private void onGoldChecked(ViewHolder holder, EvaluationMedal.EvaluationModal medal, MedalUploadBean b, View view) {
        if (holder.goldCheckbox.isChecked()) {
            //第二此点击
            if (medal.getId()==0){
                holder.goldCheckbox.setChecked(false);
                stateStore.setState(0);
            } else{ if (holder.silverCheckbox.isChecked()) {
                holder.goldCheckbox.setChecked(false);
                b.setLevel(2);
            }
            } //第一次点击
        } else {
            holder.goldCheckbox.setChecked(true);
            holder.silverCheckbox.setChecked(false);
            if (medal.getId()==0){
                stateStore.setState(1);
            } else{
                b.setLevel(1);
            }

        }
        levelMap.put(medal.getName(), b);
        Logger.d(this.levelMap.get(medal.getName()).getLevel());
    }

    /**
     * An unchecked silver box becomes checked, gold is cleared and the level is set to 2. A
     * checked silver box is cleared back to level 1 only if gold is checked too; otherwise nothing
     * changes.
     */
    private  void  onSilverChecked(ViewHolder holder,MedalUploadBean b,EvaluationMedal.EvaluationModal medal,View view){
        if (holder.silverCheckbox.isChecked()) {
            //第二次点击：金牌已选中时取消银牌
            if (holder.goldCheckbox.isChecked()) {
                holder.silverCheckbox.setChecked(false);
                b.setLevel(1);
            }
        } else {
            //第一次点击：未被点时可以点
            holder.silverCheckbox.setChecked(true);
            holder.goldCheckbox.setChecked(false);
            b.setLevel(2);
        }
        levelMap.put(medal.getName(), b);
        Logger.d(this.levelMap.get(medal.getName()).getLevel());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return medals == null ? 0 : medals.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gold_medal) SimpleDraweeView gMedal;
        @BindView(R.id.silver_medal) SimpleDraweeView sMedal;

        @BindView(R.id.tv_gold_medal_name) TextView goldName;
        @BindView(R.id.tv_silver_medal_name) TextView silverName;

        CircleCheckbox goldCheckbox;
        CircleCheckbox silverCheckbox;

        @BindView(R.id.medal_desc) TextView medalDesc;
        @BindView(R.id.medal_name) TextView medalName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            goldCheckbox = (CircleCheckbox) itemView.findViewById(R.id.cb_gold);
            silverCheckbox = (CircleCheckbox) itemView.findViewById(R.id.cb_silver);
        }
    }
}
