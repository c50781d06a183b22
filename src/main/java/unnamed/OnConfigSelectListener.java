/*
 * Receives the chosen text, its row position and the configure list shown.
 */
package unnamed;

import java.util.List;

import net.peltavel.entity.HuaKeConfigure;

public interface OnConfigSelectListener {
	public void onConfigSelected(String hint, int position, List<HuaKeConfigure> configures);
}
