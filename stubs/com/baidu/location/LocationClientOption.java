// Stand-in for the Baidu location SDK: the options handed to a LocationClient (no GPS here, so they change nothing).
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}
}
