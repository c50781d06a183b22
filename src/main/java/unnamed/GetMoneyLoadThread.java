/*
 * Loads the cached adverts off the main thread, then posts them to the activity's handler as
 * message what 1 with the List in obj, the shape that case 1 of GetMoneyMessageHandler reads.
 */
package unnamed;

import java.util.List;

import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.entity.HuaKeAdvert;

public class GetMoneyLoadThread extends Thread {
    final GetMoneyActivity activity;

    public GetMoneyLoadThread(GetMoneyActivity getMoneyActivity) {
        super();
        activity = getMoneyActivity;
    }

    public void run() {
        AdvertCache advertCache = new AdvertCache(activity);
        List<HuaKeAdvert> list = advertCache.loadAdverts();
        GetMoneyActivity.getHandler(activity).sendMessage(
                GetMoneyActivity.getHandler(activity)
                        .obtainMessage(1, list));
    }
}
