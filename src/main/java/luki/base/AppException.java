/*
 * Checked exception that wraps another throwable as its cause.
 */
package luki.base;

/**
 * 网络或数据异常
 */
public class AppException extends Exception {
	private static final long serialVersionUID = 1L;

	public AppException(Throwable cause) {
		super(cause);
	}
}
