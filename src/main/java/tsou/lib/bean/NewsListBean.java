/*
 * Adds no fields; BlogAdapter and NeedsAdapter display it.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 新闻、博客、供求列表的数据
 */
public class NewsListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
