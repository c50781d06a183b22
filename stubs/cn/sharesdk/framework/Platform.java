// Stand-in for ShareSDK: a share platform, known by its name ("Wechat", "QQ", "ShortMessage").
package cn.sharesdk.framework;

public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
