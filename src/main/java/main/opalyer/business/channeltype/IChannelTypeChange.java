package main.opalyer.business.channeltype;

import main.opalyer.homepager.first.hall.data.HeadTitleData;

/**
 * 栏目分类的回调接口
 *
 */
public interface IChannelTypeChange {
	/**
	 * 栏目分类改变
	 *
	 * @param data 数据
	 * @param type 类型
	 */
	void channelTypeChange(HeadTitleData data, int type);

	/**
	 * x轴滑动改变
	 *
	 * @param data 数据
	 */
	void scrollXChange(HeadTitleData data);
}
