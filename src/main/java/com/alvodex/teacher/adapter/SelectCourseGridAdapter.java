/*
 * Shows bookshelf entries in a RecyclerView grid, each cell sized from the screen width and
 * showing a Picasso-loaded cover, a name label and a lock marker. Data arrives through
 * setDataRefresh; until then the grid reports zero items. Clicking an unlocked cover plays a click
 * sound from the assets and opens BookCatalogActivity with the book's id, name and the adapter's
 * typeName. Clicking a locked cover hands the id to the LockCallback instead. The name label is
 * hidden only after a cover of a type other than CUSTOM loads successfully.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.callbacks.LockCallback;
import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.ui.activity.BookCatalogActivity;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.List;

public class SelectCourseGridAdapter extends
    RecyclerView.Adapter<SelectCourseGridAdapter.ViewHolder> {

  private Context mActivity;
  private List<Bookshelf> bookShelfList;
  /**
   * Only one player is kept at a time: playSound releases the previous one before creating the
   * next.
   */
  private MediaPlayer myMediaPlayer;
  /**
   * Cell size in pixels, computed once in the constructor and reused for every cell and image
   * resize.
   */
  int imgWidth;
  int imgHeight;
  String typeName;
  LockCallback authenticationCallBack;

  public SelectCourseGridAdapter(Context context, String typeName,
      LockCallback authenticationCallBack) {
    this.typeName = typeName;
    this.mActivity = context;
    this.authenticationCallBack = authenticationCallBack;
    measureItemHeight();
  }

  /**
   * Stores the list reference as given and redraws the whole grid; there is no per-item change
   * notice.
   */
  public void setDataRefresh(List<Bookshelf> bookShelfList) {
    this.bookShelfList = bookShelfList;
    this.notifyDataSetChanged();
  }

  private void measureItemHeight() {
    // Width is 107/360 of the screen, and height is 4/3 of that width, using integer division. For
    // a 720 px screen: 720 * 107 / 360 = 214 wide, and 214 * 4 / 3 = 285 high.
    imgWidth = TeacherApplication.getScreenWidth() * 107 / 360;
    imgHeight = imgWidth * 4 / 3;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = View.inflate(mActivity, R.layout.selection_course_grid_cell, null);
    // Inflating with a null parent leaves the view without layout params, so they are created
    // here. The else branch covers a layout that already has them.
    if (view.getLayoutParams() == null) {
      view.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
    } else {
      view.getLayoutParams().width = imgWidth;
      view.getLayoutParams().height = imgHeight;
    }
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    Bookshelf bk = bookShelfList.get(position);
    if (holder.ivItemCourseGridCell.getLayoutParams() == null) {
      holder.ivItemCourseGridCell
          .setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
    } else {
      holder.ivItemCourseGridCell.getLayoutParams().width = imgWidth;
      holder.ivItemCourseGridCell.getLayoutParams().height = imgHeight;
    }

    holder.tvItemGridName.setText(bk.getName());
    String imgPath = bk.getCover_v2();
    // An empty path or the value "cover/.jpg" falls back to the bundled default cover, with the
    // name label shown.
    if (StringU.isEmpty(imgPath) || cn.selvonia.commons.tools.StringU.equals("cover/.jpg", imgPath)) {
      Picasso.with(TeacherApplication.context()).load(ResourceU.getDefaultCoverP())
          .placeholder(R.drawable.default_cover).resize(imgWidth, imgHeight).noFade()
          .into(holder.ivItemCourseGridCell);
      holder.tvItemGridName.setVisibility(View.VISIBLE);
    } else {
      // CUSTOM covers load without a callback, so the name label is shown here.
      if (StringU.equals("CUSTOM", bk.getType())) {
        holder.tvItemGridName.setVisibility(View.VISIBLE);
        Picasso.with(mActivity)
            .load("http://assets.courses.example/res/" + URLEncoder.encode(imgPath))
            .resize(imgWidth, imgHeight)
            .noFade().placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover)
            .into(holder.ivItemCourseGridCell);
      } else {
        // These covers get a callback: on success it hides the name; on failure it loads the
        // default cover and shows the name.
        Picasso.with(mActivity)
            .load("http://assets.courses.example/res/" + URLEncoder.encode(imgPath))
            .resize(imgWidth, imgHeight)
            .noFade().placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover)
            .into(holder.ivItemCourseGridCell,
                new ImageLoadListener(holder.ivItemCourseGridCell, holder.tvItemGridName));
      }
    }
    // A new listener on each bind captures this position's entry, so a recycled holder opens the
    // entry it currently shows.
    holder.ivItemCourseGridCell.setOnClickListener(new CataListener(bk));
    holder.ivItemCourseGridCell.setTag(position);
    // Visibility is set in both branches because holders are reused; otherwise a recycled cell
    // could keep the previous entry's marker.
    if (bk.isLocked()) {
      holder.ibSelectionCourseGridCell.setVisibility(View.VISIBLE);
    } else {
      holder.ibSelectionCourseGridCell.setVisibility(View.GONE);
    }
  }

  class ImageLoadListener implements Callback {

    ImageView imageView;
    TextView textView;

    public ImageLoadListener(ImageView imageView, TextView textView) {
      this.imageView = imageView;
      this.textView = textView;
    }

    @Override
    public void onSuccess() {
      textView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
      Picasso.with(TeacherApplication.context()).load(ResourceU.getDefaultCoverP())
          .resize(imgWidth, imgHeight).noFade()
          .into(imageView);
      textView.setVisibility(View.VISIBLE);
    }
  }

  class CataListener implements View.OnClickListener {

    Bookshelf shelf;

    public CataListener(Bookshelf shelf) {
      this.shelf = shelf;
    }

    @Override
    public void onClick(View v) {
      long bookId = shelf.getId();
      // Lock state is read at click time from the captured entry, not from when the cell was
      // bound.
      if (!shelf.isLocked()) {
        playSound("light_switch.mp3");
        Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(bookId));
        intent.putExtra("book_name", shelf.getName());
        intent.putExtra("book_type", typeName);
        intent.setClass(mActivity, BookCatalogActivity.class);
        mActivity.startActivity(intent);
      } else {
        // A locked entry only reports its id; what happens next is up to the callback.
        authenticationCallBack.isLock(bookId);
      }
    }
  }

  @Override
  public int getItemCount() {
    // Returns zero until setDataRefresh supplies a list, so onBindViewHolder is not reached while
    // bookShelfList is null.
    return bookShelfList == null ? 0 : bookShelfList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_item_course_grid_cell)
    ImageView ivItemCourseGridCell;
    @BindView(R.id.ib_selection_course_grid_cell)
    ImageView ibSelectionCourseGridCell;
    @BindView(R.id.tv_item_grid_name)
    TextView tvItemGridName;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  /**
   * Any failure, such as a missing asset, is printed and swallowed, so the click still opens the
   * catalog without sound.
   */
  public void playSound(String path) {
    try {
      AssetManager assetMg = TeacherApplication.getInstance().getAssets();
      // Releasing first frees the earlier player, so quick repeated clicks do not leave several
      // players alive.
      release();
      AssetFileDescriptor fileDescriptor = assetMg.openFd(path);
      myMediaPlayer = new MediaPlayer();
      myMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
          fileDescriptor.getStartOffset(), fileDescriptor.getLength());
      myMediaPlayer.prepare();
      myMediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing when no player exists, so repeated calls have no effect. Otherwise it frees the
   * player and gives up audio focus.
   */
  public void release() {
    if (myMediaPlayer != null) {
      myMediaPlayer.reset();
      myMediaPlayer.release();
      myMediaPlayer = null;
      AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
      am.abandonAudioFocus(null);
    }
  }


}
