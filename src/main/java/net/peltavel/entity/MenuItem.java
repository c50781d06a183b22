/*
 * Menu entry holding an id, a display name, an icon id and a flag for unread news. The
 * constructors fill growing subsets of these fields, and the four-argument one calls the
 * three-argument one before setting hasNews.
 */
package net.peltavel.entity;

/**
 * 菜单实体类
 *
 */
public class MenuItem {

	// 菜单id
	private int id;
	// 菜单名称
	private String name;
	// 是否有消息
	private boolean hasNews = false;
	// 图标
	private int iconResId;

	public MenuItem() {

	}

	/**
	 * name stays null, so callers showing the label must handle a missing name.
	 */
	public MenuItem(int id, int iconResId) {
		this.id = id;
		// Goes through the setter rather than assigning the field, so an override of setIconResId
		// also runs during construction.
		setIconResId(iconResId);
	}

	public MenuItem(int id, String name, int iconResId) {
		this.id = id;
		this.name = name;
		setIconResId(iconResId);
	}

	public MenuItem(int id, String name, int iconResId, boolean hasNews) {
		// Chains to the three-argument constructor first so id, name and icon are set before
		// hasNews.
		this(id, name, iconResId);
		this.hasNews = hasNews;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isHasNews() {
		return hasNews;
	}

	public void setHasNews(boolean hasNews) {
		this.hasNews = hasNews;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

}
