package unnamed;

import java.util.List;

import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.entity.HuaKeAdvert;

public class GetMoneyLoadThread extends Thread {
    final GetMoneyActivity activity;

    public GetMoneyLoadThread(GetMoneyActivity getmoneyactivity) {
        super();
        activity = getmoneyactivity;
    }

    public void run() {
        AdvertCache advertcache = new AdvertCache(activity);
        List<HuaKeAdvert> list = advertcache.loadAdverts();
        GetMoneyActivity.getHandler(activity).sendMessage(
                GetMoneyActivity.getHandler(activity)
                        .obtainMessage(1, list));
    }
}
