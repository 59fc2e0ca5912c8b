/*
 * Common fields of one server record. It is Serializable so a bean can travel in an Intent extra,
 * as ContentActivity reads one. Async's Gson parsing fills the fields by name, which is how uid,
 * iid, proid and bid get values without setters.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * 服务器返回的一条数据，各类型的Bean在此基础上增加字段
 */
public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String logo;
	private String des;
	private String regtime;
	private String chid;
	private String type;
	private String uid;
	private String iid;
	private String proid;
	private String bid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getChid() {
		return chid;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public String getIid() {
		return iid;
	}

	public String getProid() {
		return proid;
	}

	public String getBid() {
		return bid;
	}
}
