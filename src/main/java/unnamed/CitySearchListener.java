/*
 * Scrolls the city list to the first row of a chosen index section, using the activity's map from
 * section key to list position.
 */
package unnamed;

import net.peltavel.activity.SelectCityActivityNew;

public class CitySearchListener implements SearchTextListener {
   final SelectCityActivityNew activity;

   public CitySearchListener(SelectCityActivityNew activity) {
      this.activity = activity;
   }

   @Override
   public void onSectionSelected(String key) {
      // A key missing from the map is ignored, so the list keeps its current scroll position.
      if(SelectCityActivityNew.getSectionIndexMap(this.activity).get(key) != null) {
         SelectCityActivityNew.getListView(this.activity).setSelection((Integer)SelectCityActivityNew.getSectionIndexMap(this.activity).get(key));
      }

   }
}
