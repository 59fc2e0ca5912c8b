/*
 * Event record adding address, start time, end time and status as strings, all read-only and
 * filled when parsed.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 营销活动的数据
 */
public class ShowBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	private String address;
	private String starttime;
	private String endtime;
	private String status;

	public String getAddress() {
		return address;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getStatus() {
		return status;
	}
}
