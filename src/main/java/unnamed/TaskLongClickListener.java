package unnamed;

import net.peltavel.entity.HuaKeTask;

/**
 * Receives the task whose reward AdvertScoreTask has granted.
 */
public interface TaskLongClickListener {
	
	public void onTaskLongClick(HuaKeTask task);

}
