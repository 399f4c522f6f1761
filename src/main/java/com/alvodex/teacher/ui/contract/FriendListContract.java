/*
 * Declares the friend list view: shelf entries with their providers and a blacklist flag, loading
 * and empty states, plus PairView callbacks.
 */
package com.alvodex.teacher.ui.contract;

import com.alvodex.teacher.model.BooksShelf;
import com.alvodex.teacher.ui.view.PairView;

import java.util.List;

public interface FriendListContract {
    interface FriendListView extends PairView{
        /**
         * isBlackListCallBack tells the view whether this list came from a blacklist request.
         */
        void showFriends(List<BooksShelf> booksShelfs, List<String> flousProviders, boolean isBlackListCallBack);
        void showLoading();
        void hideLoading();
        void showEmpty();
    }
}
