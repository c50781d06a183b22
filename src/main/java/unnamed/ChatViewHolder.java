/*
 * Holds the views of one chat row, found once at inflation and reused when the row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChatViewHolder
{
	public View leftLayout;
	public View rightLayout;
	public ImageView leftAvatar;
	public ImageView rightAvatar;
	public TextView leftText;
	public TextView rightText;
	public TextView time;
}
