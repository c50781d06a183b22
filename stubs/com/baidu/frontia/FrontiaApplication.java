// Stand-in for the Baidu Frontia SDK's Application base class; it adds nothing to Application here.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
