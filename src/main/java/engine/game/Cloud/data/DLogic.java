/*
 * Story position of a save frame, with sub-stories nested through SubStory. YunLoadFile sets
 * allDepth, the count of nested levels below, only on the top node.
 */
package engine.game.Cloud.data;

//用于记录该部剧情的所在位置等
public class DLogic {
	//该SRPG文件一共有多少层	
	public int allDepth;
	//当前剧情所在的层数
	public int Depth;
	//当前剧情所在的文件号
	public int StoryId;
	//所在文件的具体位置
	public int Pos;
	//是否包含子剧情
	public int IsHaveSub;
	//具体的缩进数据
	public String[] IndentStacks;
	//子剧情数据
	public DLogic SubStory;
	
	public DLogic(int Depth, int StoryId, int Pos, int IsHaveSub, String[] IndentStacks, DLogic SubStory) {
		this.Depth = Depth;
		this.StoryId = StoryId;
		this.Pos = Pos;
		this.IsHaveSub = IsHaveSub;
		this.IndentStacks = IndentStacks;
		this.SubStory = SubStory;
	}
	
	public DLogic() {
		allDepth = 0;
		Depth = allDepth;
	}
}
