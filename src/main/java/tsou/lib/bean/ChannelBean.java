/*
 * Channel record adding typeid, which has only a getter and is filled by parsing.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 栏目，type 与 typeid 决定它的列表样式
 */
public class ChannelBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	private String typeid;

	public String getTypeid() {
		return typeid;
	}
}
