package unnamed;

import net.peltavel.entity.HuaKeTask;

/**
 * Receives the task that was long-pressed.
 */
public interface TaskLongClickListener {
	
	public void onTaskLongClick(HuaKeTask task);

}
