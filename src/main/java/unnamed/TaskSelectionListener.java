/*
 * Callbacks for selecting a HuaKeTask or a HuaKePublishTask; implementers handle both kinds.
 */
package unnamed;

import net.peltavel.entity.HuaKePublishTask;
import net.peltavel.entity.HuaKeTask;

public interface TaskSelectionListener {

	public void onTaskSelected(HuaKeTask task);
	
	public void onPublishTaskSelected(HuaKePublishTask task);
	
}
