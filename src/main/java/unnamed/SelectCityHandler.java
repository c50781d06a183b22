/*
 * On code 2, stores the city list in a static field, appends it to CategoryConfig.cities, and
 * binds a new adapter over it to the city list view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.SelectCityActivityNew;

public class SelectCityHandler extends Handler {
   final SelectCityActivityNew activity;

   public SelectCityHandler(SelectCityActivityNew activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 2:
         SelectCityActivityNew.cities = (List)message.obj;
         // addAll appends on every delivery, so a repeated delivery adds the same cities again.
         CategoryConfig.cities.addAll(SelectCityActivityNew.cities);
         SelectCityActivityNew.setAdapter(this.activity, new SelectCityAdapter(this.activity, SelectCityActivityNew.cities));
         SelectCityActivityNew.getListView(this.activity).setAdapter(SelectCityActivityNew.getAdapter(this.activity));
         break;
      default:
         break;
      }
   }
}
