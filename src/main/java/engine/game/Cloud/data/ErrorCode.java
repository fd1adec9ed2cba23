package engine.game.Cloud.data;

/**
 * Error categories for cloud save handling.
 */
public enum ErrorCode {
	/**
	 * 无错误
	 */
	None,
	/**
	 * 网络请求错误
	 */
	NetError,
	/**
	 * 解析错误
	 */
	ParseError,
	/**
	 * 反解析错误
	 */
	DeParseError
}
