/*
 * Holds the views of one task row; TaskAdapter fills it once per inflated row and keeps it in the
 * row tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class TaskViewHolder {
	public TextView taskNum; // 任务编号
	public ImageView icon; // 任务图标
	public TextView title; // 任务标题
	public TextView content; // 任务内容
	public TextView scores; // 任务积分
	public TextView experience; // 任务经验
	public ImageView thumb;
	public Button actionButton;
	public ImageView statusIcon;
}
