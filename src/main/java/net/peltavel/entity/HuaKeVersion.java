/*
 * Read-only release info: version name, change notes and installer download address.
 */
package net.peltavel.entity;

/**
 * 版本信息实体类
 */
public class HuaKeVersion {

	private String versionName;// 版本名称
	private String content;// 更新内容
	private String url;// 安装包下载地址

	public String getVersionName() {
		return versionName;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
