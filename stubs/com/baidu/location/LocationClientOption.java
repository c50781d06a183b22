// Stand-in for the Baidu location SDK: the options handed to a LocationClient.
package com.baidu.location;

public class LocationClientOption {

	private boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
