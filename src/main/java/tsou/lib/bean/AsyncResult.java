/*
 * List wrapper, plus the SUCCESS or FAIL status used by Async callbacks.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * 异步任务的结果
 */
public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;

	public AsyncResult(List<T> list) {
		this.list = list;
	}
}
