/*
 * Keeps one lazily created shared instance that adds up word and click counts for a chapter and
 * remembers the previous map's id and position. getIntenface builds it with double-checked
 * locking. dispose drops it, so the next call starts again from zero.
 */
package engine.rbrs;

public class MapEmbedding {
    public  int wordNumber; // 章节字数
    public  int clickNumber; // 章节点击次数
    public  int lastStoryId; // 前一张地图的ID
    public  int lastPos; // 前一张地图的平移位置的ID

    public static MapEmbedding mapEmbedding;


    public static void dispose() {

        if (mapEmbedding != null) {
            mapEmbedding = null;
        }

    }

    public static MapEmbedding getIntenface() {
        if (mapEmbedding == null) {
            synchronized (MapEmbedding.class) {
                if (mapEmbedding == null) {
                    mapEmbedding = new MapEmbedding();
                }
            }
        }

        return mapEmbedding;
    }

    public void addClick() {
        ++clickNumber;
    }

    public void addWord(int number) {
        wordNumber = wordNumber + number;
    }

    /**
     * Only the two counters are reset; lastStoryId and lastPos keep the values last passed to
     * sendMsg.
     */
    public void clear() {
        wordNumber = 0;
        clickNumber = 0;
    }

    public void sendMsg(int storyId, int pos) {
        lastStoryId = storyId;
        lastPos = pos;
    }

}
