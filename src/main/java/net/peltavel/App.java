package net.peltavel;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;

import java.io.File;

import unnamed.acv;
import unnamed.acy;
import unnamed.adi;
import unnamed.adk;
import unnamed.adl;
import unnamed.adm;
import unnamed.ado;
import unnamed.aef;
import unnamed.afm;

public class App extends FrontiaApplication{

  /**
   * 屏幕的宽度
   */
  public static int screenWidth;
  /**
   * 屏幕也的高度
   */
  public static int screenHeight;

  /**
   * 屏幕的密度
   */
  public static float density;
  /**
   * 屏幕的每英寸的像素大小
   */
  public static int densityDpi;

  /**
   * 设备的ID综合信息
   */
  public static String deviceId="";

  /**
   * 位置信息
   */
  public static BDLocation location=null;

  @Override
  public void onCreate(){
    // The parent class's own setup runs before the screen values and the loader are set up here.
    super.onCreate();
    // These static fields hold 0, "" and null until this runs, so they should only be read after
    // the application has been created.
    initScreenInfo();

    // The application context is passed so the loader holds no activity.
    initImageLoader(this.getApplicationContext());

  }
  /**
   * 获取设备的屏幕信息
   * 1、屏幕宽；
   * 2、屏幕高；
   * 3、密度；
   * 4、密度DPI；
   * 5、deviceId;
   */
  private void initScreenInfo(){
    DisplayMetrics dm = getResources().getDisplayMetrics();
    TelephonyManager tm = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);

    density=dm.density;
    densityDpi=dm.densityDpi;
    // Width and height are read once at startup, so they reflect the orientation at that moment.
    screenWidth=dm.widthPixels;
    screenHeight=dm.heightPixels;
    // getDeviceId can return null, which would replace the empty default.
    deviceId=tm.getDeviceId();

    Log.i("WeiRestaurant","screenWidth="+screenWidth+";\n"+
    "screenHeight="+screenHeight+";\n"+
      "density="+density+";\n"+
      "densityDPI="+densityDpi+";\n"+
      "deviceId="+deviceId);
  }

  /**
   * 初始化图片显示的configuration和imageloader
   * 1、可以缓存图片（内存和磁盘）
   * 2、SDcard文件夹cache
   *
   * @param context
   */
  public static void initImageLoader(Context context) {
    // 显示选项：内存缓存和磁盘缓存
    adi options = new adk()
        .a(true)
        .b(true)
        .a();

    File cacheDir = afm.a(context, "imageloader/Cache");
    adm config = new ado(context)
        .a(options)
        .a(3)
        .a()
        .a(new acy())
        .a(aef.LIFO)
        .a(new acv(cacheDir))
        .b();
    adl.a().a(config);
  }



}
