package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.SelectCityActivity;

public class SelectCityHandler extends Handler {
   final SelectCityActivity activity;

   public SelectCityHandler(SelectCityActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 2:
         SelectCityActivity.cityList = (List)message.obj;
         CategoryConfig.cities.addAll(SelectCityActivity.cityList);
         SelectCityActivity.setAdapter(this.activity, new CityListAdapter2(this.activity, SelectCityActivity.cityList));
         SelectCityActivity.getListView(this.activity).setAdapter(SelectCityActivity.getAdapter(this.activity));
         break;
      default:
         break;
      }
   }
}
