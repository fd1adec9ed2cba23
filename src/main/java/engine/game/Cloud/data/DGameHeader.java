package engine.game.Cloud.data;

/**
 * When IsFreeLimit is missing from the save, loading gives 0, which means purchase is allowed.
 */
public class DGameHeader {
	//运行游戏的平台
	public String Platform;
	//存档版本
	public String Version;
	//存档名
	public String Name;
	//剧本名
	public String StoryName;
	//最后一次保存的时间
	public long SaveTime;
	//云存档免费商城数量限制,-1为不检测,0为允许购买(在Map中存在数据则不允许再购买)，1为限制购买(在Map不存在数据时不允许购买)
	public int IsFreeLimit;
}
