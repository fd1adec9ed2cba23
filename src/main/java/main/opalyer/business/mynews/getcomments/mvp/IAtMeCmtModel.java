/*
 * Contract for fetching a page of list_at data and marking entries read.
 */
package main.opalyer.business.mynews.getcomments.mvp;

import main.opalyer.business.mynews.getcomments.data.DAtData;

public interface IAtMeCmtModel {
    DAtData getListAt(int page, int limit);

    void setAtCommentRead(String atIds);
}
