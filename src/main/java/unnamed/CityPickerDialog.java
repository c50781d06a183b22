/*
 * Dialog that hosts the city picker and its two buttons. The calling screen reads the public view
 * fields and sets their click handlers.
 */
package unnamed;

import net.peltavel.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import net.peltavel.view.CityPicker;

/**
 * 省市区选择对话框，按钮的点击处理由调用的界面设置
 */
public class CityPickerDialog extends Dialog {

	/**
	 * The three view fields stay null until onCreate runs, which Dialog does on the first show().
	 * Callers must show the dialog before wiring listeners.
	 */
	public Button confirmButton;
	public Button cancelButton;
	public CityPicker cityPicker;

	public CityPickerDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_picker);
		// 宽度铺满屏幕，显示在底部由调用者设置
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		confirmButton = (Button) findViewById(R.id.editSelectLocation);
		cancelButton = (Button) findViewById(R.id.editSelectCity);
		cityPicker = (CityPicker) findViewById(R.id.city_picker);
	}
}
