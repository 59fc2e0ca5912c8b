/*
 * Record for image-style lists that adds two prices, a sale count, a gid and an end time, all
 * read-only and filled by parsing; ProductAdapter displays price2.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 图片、产品、企业、团购列表的数据
 */
public class ImageListBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	private String price1;
	private String price2;
	private String numsale;
	private String gid;
	private String endtime;

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getNumsale() {
		return numsale;
	}

	public String getGid() {
		return gid;
	}

	public String getEndtime() {
		return endtime;
	}
}
