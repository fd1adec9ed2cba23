package engine.game.data;

/**
 * Base of DCG, DBGM and DStoryCollection. DCollection fills these fields after the subclass
 * constructor returns.
 */
public class DCollectionItem {//DCG, DBGM, DStoryCollection
	public int ID;//对应项ID
	public String name;
	public int type;
	public DButtonIndex button;
	public int playType;//播放顺序
}
