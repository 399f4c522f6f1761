/*
 * Binds the four views of a contact row (the section header text, the avatar image, the name and
 * the new-count text) to the matching holder fields by id, and nulls them on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ViewHolder target;

  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row or the view found has a different type.
    target.catalog = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'catalog'", TextView.class);
    target.ivItemChatContantIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_chat_contant_icon, "field 'ivItemChatContantIcon'", SimpleDraweeView.class);
    target.tvItemChatContantName = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_contant_name, "field 'tvItemChatContantName'", TextView.class);
    target.tvItemChatContantNew = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_contant_new, "field 'tvItemChatContantNew'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    // Throws if unbind has already run, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catalog = null;
    target.ivItemChatContantIcon = null;
    target.tvItemChatContantName = null;
    target.tvItemChatContantNew = null;
  }
}
