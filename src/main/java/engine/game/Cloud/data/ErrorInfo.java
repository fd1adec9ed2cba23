/*
 * Pairs an ErrorCode value with its descriptive message.
 */
package engine.game.Cloud.data;

public class ErrorInfo {
	/**
	 * 当前产生的错误类型
	 */
	public ErrorCode currentErrorCode;
	/**
	 * 当前产生错误的描述
	 */
	public String currentErrorMessage;
}
