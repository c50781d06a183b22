/*
 * Callback interface that receives the chosen province, city and unit names.
 */
package unnamed;

/**
 * 省市区选择回调
 */
public interface CityCallback {

	public void onCityChosen(String provinceName, String cityName, String unitName);

}
