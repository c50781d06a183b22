/*
 * Lists user profiles with avatar, name, telephone, registration time and birthday. Rows are
 * inflated from layout_user_item, their views cached in a UserViewHolder tag, and reused
 * afterwards. Each bind reads the user at the position and shows the telephone number in place of
 * the name when the name is empty. The avatar URL is loaded through the shared ImageLoader.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuaKeUserInfo;

public class UserAdapter extends BaseAdapter {

	Context context;
	private List<HuaKeUserInfo> users;
	private LayoutInflater inflater;
	
	public UserAdapter(Context context, List<HuaKeUserInfo> users) {
		this.context = context;
		this.users = users;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_user_item, null);
			holder = new UserViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.picture);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.telephoneText = (TextView) convertView.findViewById(R.id.telephone);
			holder.registerTimeText = (TextView) convertView.findViewById(R.id.registerTime);
			holder.birthdayText = (TextView) convertView.findViewById(R.id.birday);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
			// Resetting to default_avatar means a recycled row does not keep the previous user's
			// picture while displayImage loads the new one.
			holder.avatar.setImageResource(R.drawable.default_avatar);
		}
		
		String name = users.get(position).getUserName();
		// With no name, the telephone number fills the name slot and the separate telephone view
		// is hidden, so the number is not shown twice. Both branches set visibility because rows
		// are recycled.
		if (TextUtils.isEmpty(name)) {
			holder.nameText.setText(users.get(position).getUserTelephone());
			holder.telephoneText.setVisibility(View.GONE);
		} else {
			holder.nameText.setText(name);
			holder.telephoneText.setVisibility(View.VISIBLE);
		}
		// Set in both cases, so the hidden view still holds the current user's number.
		holder.telephoneText.setText(users.get(position).getUserTelephone());
		holder.registerTimeText.setText("注册时间："+users.get(position).getUpdateDateString());
		holder.birthdayText.setText(users.get(position).getBirDateString());
		
		ImageLoader.getInstance().displayImage(users.get(position).getUserPictureurl(), holder.avatar);
		return convertView;
	}

}
