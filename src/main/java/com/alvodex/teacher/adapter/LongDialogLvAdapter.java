/*
 * Lists dialog lines, with each row showing an actor's avatar, name and script text with markup
 * removed. The avatar path comes from actGos entries of the form name:path, matched against the
 * row's actor name after quotes are stripped from the name part. When nothing matches, the empty
 * path and the default actor go to ResourceU to choose the image.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.Actors;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LongDialogLvAdapter extends BaseAdapter{

    private List<Actors> actorsScripts;
    private LayoutInflater inflater;
    /**
     * Each entry is split on a colon, and the part after it is taken as the avatar path.
     */
    private String[] actors;
    ViewHolder viewHolder;

    public LongDialogLvAdapter(Context context, List<Actors> actorsScripts, String[] actGos) {
        this.actorsScripts = actorsScripts;
        this.actors = actGos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return actorsScripts.size();
    }

    @Override
    public Actors getItem(int position) {
        return actorsScripts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.actors_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Actors actor = getItem(position);
        String headPath = "";
        if (actors != null) {
            // Every entry is checked, so with duplicate names the last match wins.
            for (String acts : actors) {
                String[] acs = StringU.split(acts, ":");
                if (StringU.equals(RegexHelper.removeQuotes(acs[0]),actor.getActor())) {
                    headPath = acs[1];
                }
            }
        }

        // headPath stays empty when actGos is null or has no entry for this actor.
        setImage(viewHolder.ivActors, ResourceU.getActorNameByPathF(headPath,actor.getActor(),ResourceU.getDefaultActor()));
        viewHolder.tvActorName.setText(actor.getActor());
        viewHolder.tvScripts.setText(RegexHelper.removeMarkupChars(actor.getScript()));

        return convertView;

    }

    private void setImage(SimpleDraweeView imageView, String path) {
        // The avatar is requested resized to 28 by 28 through FrescoFactory.resize.
        int size = 28;
        imageView.setController(FrescoFactory.resize(path, size, size));
    }

    static class ViewHolder {
        @BindView(R.id.iv_actors)
        SimpleDraweeView ivActors;
        @BindView(R.id.tv_actor_name)
        TextView tvActorName;
        @BindView(R.id.tv_scripts)
        TextView tvScripts;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
