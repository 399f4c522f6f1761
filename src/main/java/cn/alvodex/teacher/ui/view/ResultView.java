package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;

/**
 * Invitation result contract; showResults also passes the invitation id that the list belongs to.
 */
public interface ResultView extends ErrorView {

    void showResult(long id, String name, String imageUrl);

    void showResults(List<InvitedInfo.InvitedResults.InvitedResultContent> result, int invitationId);

    void refresh();

    void clearResults();
}
