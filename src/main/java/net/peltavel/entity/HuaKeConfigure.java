/*
 * One selectable configuration option, such as a category or region, with its parent id and a
 * choosed flag that only the setter changes. The two-argument constructor fills the id and name
 * and leaves the parent null.
 */
package net.peltavel.entity;

/**
 * 配置实体类（分类、省市等）
 */
public class HuaKeConfigure {

	private Integer configureId;// 配置编号
	private String configureName;// 配置名称
	private Integer fconfigureid;// 上级编号
	private boolean choosed;// 是否选中

	public HuaKeConfigure() {
	}

	public HuaKeConfigure(Integer configureId, String configureName) {
		this.configureId = configureId;
		this.configureName = configureName;
	}

	public Integer getConfigureId() {
		return configureId;
	}

	public String getConfigureName() {
		return configureName;
	}

	public Integer getFconfigureid() {
		return fconfigureid;
	}

	public boolean isChoosed() {
		return choosed;
	}

	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}
}
