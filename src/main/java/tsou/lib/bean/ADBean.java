/*
 * Advertisement record that adds nothing to TsouBean's fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 广告
 */
public class ADBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
