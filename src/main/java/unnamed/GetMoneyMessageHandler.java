/*
 * Applies results to the advert screen on the handler's thread. Message what 1 stores a loaded
 * advert list, picks the header hint by whether the list is empty, and builds a fresh
 * AdvertListAdapter on it. Message what 2 drops one advert from both the adapter and the cache.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.R;
import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.entity.HuaKeAdvert;

public class GetMoneyMessageHandler implements Handler.Callback {
    final GetMoneyActivity activity;

    public GetMoneyMessageHandler(GetMoneyActivity getMoneyActivity) {
        super();
        activity = getMoneyActivity;
    }

    public boolean handleMessage(Message message) {
        AdvertCache advertCache;
        switch (message.what) {
            case 1:
                GetMoneyActivity.setAdverts(activity, (List) message.obj);
                // Reads the stored list back from the activity, so an empty list selects the
                // no-integral hint.
                if (GetMoneyActivity.getAdvertsOf(activity).size() > 0) {
                    GetMoneyActivity.getHeaderText(activity).setText(R.string.hint_receive_integral);
                } else {
                    GetMoneyActivity.getHeaderText(activity).setText(R.string.hint_no_integral);
                }
                GetMoneyActivity.setAdapter(activity, new AdvertListAdapter(
                        activity, GetMoneyActivity.getAdvertsOf(activity), 1));
                GetMoneyActivity.getAdvertList(activity).setAdapter(
                        GetMoneyActivity.getAdapter(activity));
                break;

            // Removes the advert from the shown list and also from the AdvertCache that
            // GetMoneyLoadThread reads.
            case 2:
                HuaKeAdvert hukeadvert = (HuaKeAdvert) message.obj;
                GetMoneyActivity.getAdapter(activity).removeAdvert(
                        hukeadvert);
                advertCache = new AdvertCache(activity);
                advertCache.removeAdvert(hukeadvert);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
