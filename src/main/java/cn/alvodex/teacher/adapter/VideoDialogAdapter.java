/*
 * Renders the lines of a video dialogue in a ListView as chat rows, each with script text, an
 * optional translation and an actor avatar. getItemViewType and getView apply the same rule to
 * choose the right-hand or left-hand layout, so a recycled row always carries the holder type its
 * position expects. roleMappings entries of the form key:value are matched against each line's
 * actor to pick the value passed to StaticResources when building the avatar URL.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoDialogAdapter extends BaseAdapter {

    private Context context;
    private List<DialogActorBean> lines;
    /**
     * Entries are split on ":" into actor and value; the array may be null, in which case no
     * mapping is used.
     */
    private String[] roleMappings;
    /**
     * Decides whether translations are VISIBLE or INVISIBLE; INVISIBLE keeps the row height the
     * same either way.
     */
    private boolean showTranslation;

    public VideoDialogAdapter(Context context, List<DialogActorBean> lines, String[] roleMappings) {
        this.context = context;
        this.lines = lines;
        this.roleMappings = roleMappings;
    }


    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int i) {
        return lines.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // The right layout (type 0) is used only for even positions in a dialogue of at most two
        // lines: with 2 lines, position 0 is right and 1 is left; with 3 or more lines every row
        // is left.
        return getCount() <= 2 && i % 2 == 0 ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DialogActorBean dialog = lines.get(i);
        ViewHolderLeft holderLeft = null;
        ViewHolderRight holderRight = null;
        // A new view stores its holder as the tag; a recycled view comes from the same view type,
        // so the tag cast matches.
        if (view == null) {
            if (getCount() <= 2 && i % 2 == 0) {
                view = View.inflate(context, R.layout.item_video_dialog_right, null);
                holderRight = new ViewHolderRight(view);
                view.setTag(holderRight);
            } else {
                view = View.inflate(context, R.layout.item_video_dialog_left, null);
                holderLeft = new ViewHolderLeft(view);
                view.setTag(holderLeft);
            }
        } else {
            if (getCount() <= 2 && i % 2 == 0) {
                holderRight = (ViewHolderRight) view.getTag();
            } else {
                holderLeft = (ViewHolderLeft) view.getTag();
            }
        }
        String roleMapping = "";
        if (roleMappings != null) {
            // There is no break, so when several entries match the actor the last one wins: A:x
            // followed by A:y gives y for actor A. With no match, roleMapping stays empty.
            for (String roleMappingStr : roleMappings) {
                String[] roleMappingArr = StringU.split(roleMappingStr, ":");
                if (StringU.equals(RegexHelper.removeQuotes(roleMappingArr[0]), dialog.getActor())) {
                    roleMapping = roleMappingArr[1];
                }
            }
        }
        if (getCount() <= 2 && i % 2 == 0) {
            assert holderRight != null;
            holderRight.tvContentRight.setText(dialog.getScript());
            holderRight.tvTranslationRight.setText(dialog.getTranslation());
            if (showTranslation) {
                holderRight.tvTranslationRight.setVisibility(View.VISIBLE);
            } else {
                holderRight.tvTranslationRight.setVisibility(View.INVISIBLE);
            }
            // Right rows fall back to default actor path 0, left rows to path 1.
            loadAvatar(holderRight.ivAvatarRight, StaticResources.getStaticUrlOrDefault(roleMapping, dialog.getActor(), StaticResources.getDefaultActorPath0()));
        } else {
            assert holderLeft != null;
            holderLeft.tvContentLeft.setText(dialog.getScript());
            holderLeft.tvTranslationLeft.setText(dialog.getTranslation());
            if (showTranslation) {
                holderLeft.tvTranslationLeft.setVisibility(View.VISIBLE);
            } else {
                holderLeft.tvTranslationLeft.setVisibility(View.INVISIBLE);
            }
            loadAvatar(holderLeft.ivAvatarLeft, StaticResources.getStaticUrlOrDefault(roleMapping, dialog.getActor(), StaticResources.getDefaultActorPath1()));
        }
        return view;
    }

    /**
     * 设置头像
     */
    private void loadAvatar(SimpleDraweeView avatarLeft, String url) {
        // The avatar is requested at 28 by 28 through FrescoFactory.resize and set as the view's
        // controller.
        DraweeController controller = FrescoFactory.resize(url, 28, 28);
        avatarLeft.setController(controller);
    }

    static class ViewHolderRight {
        @BindView(R.id.tv_content_right)
        TextView tvContentRight;
        @BindView(R.id.tv_translation_right)
        TextView tvTranslationRight;
        @BindView(R.id.iv_avatar_right)
        SimpleDraweeView ivAvatarRight;

        ViewHolderRight(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderLeft {
        @BindView(R.id.tv_content_left)
        TextView tvContentLeft;
        @BindView(R.id.tv_translation_left)
        TextView tvTranslationLeft;
        @BindView(R.id.iv_avatar_left)
        SimpleDraweeView ivAvatarLeft;

        ViewHolderLeft(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
