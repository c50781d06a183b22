/*
 * Records the device's display metrics and telephony device ID in static fields that the rest of
 * the app can read, then sets up the shared image loader, all during application start-up.
 * onCreate runs these steps in order after the parent's start-up. Code that reads the static
 * fields before onCreate finishes sees their defaults: zero, an empty string or null.
 */
package net.peltavel;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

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
    // Lets the FrontiaApplication parent finish its own start-up before this class adds its work.
    super.onCreate();
    initScreenInfo();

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
    screenWidth=dm.widthPixels;
    screenHeight=dm.heightPixels;
    // On Android, getDeviceId returns null where no telephony ID is available, which overwrites
    // the empty-string default.
    deviceId=tm.getDeviceId();

    // Logs all five captured values once, when the app starts.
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
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .build();

    // Disk-cached images go under the app's own cache directory at this relative path.
    File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
    // LIFO loads the most recently requested image first. Each file is named by the MD5 of its
    // key, and the disc cache has no size limit.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .defaultDisplayImageOptions(options)
        .threadPriority(3)
        .denyCacheImageMultipleSizesInMemory()
        .discCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .discCache(new UnlimitedDiscCache(cacheDir))
        .build();
    // This must run before any ImageLoader display call, because the singleton needs this
    // configuration.
    ImageLoader.getInstance().init(config);
  }



}
