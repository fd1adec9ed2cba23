/*
 * Tab indexes 0, 1 and 2 that the flower ranking page stores and switches between.
 */
package main.opalyer.business.detailspager.rankflower;

public class RankFlowerConstant {
    //总排名
    public static final int TOTAL_RANK_FLOWER = 0;
    //周排名
    public static final int WEEK_RANK_FLOWER = 1;
    //近期访客
    public static final int RECERNT_VISITOR = 2;
}
