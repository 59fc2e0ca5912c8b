/*
 * Names the server's content types and a few type IDs as string constants, which other code
 * compares against Intent extras such as ExtraType and ExtraTypeID.
 */
package tsou.lib.config;

/**
 * 服务器的类型(type)与类型编号(typeid)
 */
public class TypeConstant {
	public static final String NEWS = "news";
	public static final String IMAGE = "image";
	public static final String PRODUCT = "product";
	public static final String SHOW = "show";
	public static final String COMPANY = "company";
	public static final String BLOG = "blog";
	public static final String NEEDS = "needs";
	public static final String GROUP = "group";
	public static final String MENU = "menu";
	public static final String SEARCH = "search";

	/**
	 * The ID constants are strings, so callers compare them with equals against typeid text, never
	 * as numbers; TsouListView checks ID_1 to choose the second news adapter.
	 */
	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_5 = "5";
	public static final String ID_10 = "10";
}
