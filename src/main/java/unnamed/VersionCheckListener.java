/*
 * Callbacks for a version check: onStart before the request, onResult after.
 */
package unnamed;

import net.peltavel.entity.HuaKeVersion;
import net.peltavel.entity.JsonResult;

public interface VersionCheckListener {
	public void onStart();
	public void onResult(JsonResult<HuaKeVersion> result);
}
