/*
 * Lists the lines of a dialog, each row showing the speaker's avatar, name and script with
 * tappable annotations. getView matches the actor against the role map to find a local name for
 * the avatar URL. It then hands the script, the shared annotations and a listener to the text
 * view. Annotation taps and tip dismissals go to the ScriptListener, and the shared callback
 * reaches the OnNextListener through notifyNext.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.model.ActorScript;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LongDialogLvAdapter extends BaseAdapter {
  /**
   * Holder of the most recently bound row, reassigned on each getView call.
   */
  ViewHolder holder;
  private LayoutInflater inflater;
  private List<ActorScript> actors;
  /**
   * Entries in the form key:localName, where the key is compared with the actor name.
   */
  private String[] roleMap;
  private SparseArray<String> annotations;
  private ScriptListener scriptListener;
  private OnNextListener nextListener;
  private BFAnnotationTextView.AnnotationCallback annotationCallback;

  public LongDialogLvAdapter(Context context, List<ActorScript> actors, String[] roleMap) {
    this.actors = actors;
    this.roleMap = roleMap;
    this.inflater = LayoutInflater.from(context);
    this.annotations = new SparseArray<>();
    // Set in the constructor so the callback exists before any row is bound.
    bindNextCallback();
  }

  public ActorScript getActorAt(int index) {
    return actors.get(index);
  }

  @Override
  public Object getItem(int position) {
    return getActorAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getCount() {
    return actors.size();
  }

  public void setAnnotations(SparseArray<String> annotations) {
    this.annotations = annotations;
  }

  public interface ScriptListener {
    void onScriptClick(int position);

    void onScriptFinished();
  }

  public void setScriptListener(ScriptListener listener) {
    this.scriptListener = listener;
  }

  public interface OnNextListener {
    void onNext();
  }

  public void setNextListener(OnNextListener listener) {
    this.nextListener = listener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view;
    if (convertView == null) {
      view = inflater.inflate(R.layout.actors_view, null);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ViewHolder) view.getTag();
    }

    ActorScript actorScript = getActorAt(position);


    // Stays empty when there is no role map or no entry matches. The loop does not stop at a
    // match, so with duplicate keys the last entry wins. For an entry Anna:anna and actor Anna,
    // the local name is anna, provided the key still reads Anna after removeQuotes.
    String actorLocalName = "";
    if (this.roleMap != null) {
      for (String role : this.roleMap) {
        String[] strings = StringU.split(role, ":");
        if (StringU.equals(RegexHelper.removeQuotes(strings[0]), actorScript.getActor())) {
          actorLocalName = strings[1];
        }
      }
    }
    String url = StaticResources.getStaticUrlOrDefault(actorLocalName, actorScript.getActor(),
        StaticResources.getDefaultActorPath0());
    loadActorImage(holder.ivActors, url);
    holder.tvActorName.setText(actorScript
        .getActor());
    holder.tvScripts.setAnnotatedText(actorScript.getScript(),
        annotations, new BFAnnotationTextView.AnnotationListener() {
          @Override
          public void onAnnotationClick(int position) {
            if (scriptListener != null) {
              scriptListener.onScriptClick(position);
            }
          }

          @Override
          public void onTipDismissed() {
            scriptListener.onScriptFinished();
          }
        }, position == getCount() - 1, annotationCallback);
    return view;
  }

  /**
   * Requests the image from the URL at 28 by 28 through a controller built by FrescoFactory.
   */
  private void loadActorImage(SimpleDraweeView view, String url) {
    view.setController(FrescoFactory.resize(url, 28, 28));
  }

  private void bindNextCallback() {
    // The method reference is bound to this adapter, so the callback reads nextListener when it
    // fires and picks up a listener set after construction.
    annotationCallback = this::notifyNext;
  }

  private void notifyNext() {
    nextListener.onNext();
  }


  static class ViewHolder {
    @BindView(R.id.iv_actors) SimpleDraweeView ivActors;
    @BindView(R.id.tv_actor_name) TextView tvActorName;
    @BindView(R.id.tv_scripts) BFAnnotationTextView tvScripts;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
