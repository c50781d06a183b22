/*
 * Lays out sign-in days as cells numbered from 1, with a background chosen by sign state. Signed
 * days and days whose prize type is -1 get the sign_iv_pre background, and the -1 days also lose
 * their number. Other days get the signed_normal background. Views are cached in a
 * SignInViewHolder tag.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeSignIn;

public class SignInAdapter extends BaseAdapter {

	private List<HuakeSignIn> signIns ;
	private LayoutInflater inflater;
	private List<TextView> dayViews;
	Context context;
	public SignInAdapter(Context context,List<HuakeSignIn> signIns) {
		this.context = context;
		this.signIns = signIns;
		dayViews = new ArrayList<TextView>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return signIns.size();
	}

	@Override
	public Object getItem(int position) {
		return signIns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignInViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.sign_item, null);
			holder = new SignInViewHolder();
			holder.dayLayout = (RelativeLayout)convertView.findViewById(R.id.day_layout);
			holder.dayText = (TextView)convertView.findViewById(R.id.day);
			convertView.setTag(holder);
		}else{
			holder = (SignInViewHolder)convertView.getTag();
		}
		new HuakeSignIn();
		
		HuakeSignIn signIn = signIns.get(position);
		// The value is not kept. A non-numeric sign prize is ignored here.
		try {
			Integer.parseInt(signIn.getSignPrize());
		} catch (NumberFormatException e) {
		}
		// Unboxing throws NullPointerException when the prize type is null, so every entry needs a
		// prize type.
		signIn.getSignPrizeType().intValue();
		// Example: position 6 shows "7".
		holder.dayText.setText((position+1)+"");
		if(signIn.isDoSign()){
			holder.dayLayout.setBackgroundResource(R.drawable.sign_iv_pre);
		}else{
			// 判断当为-1时候不显示出来
			if(signIn.getSignPrizeType()==-1){
				holder.dayLayout.setBackgroundResource(R.drawable.sign_iv_pre);
				// The text has to be cleared here because every cell was given its number above.
				holder.dayText.setText("");
			}else{
				holder.dayLayout.setBackgroundResource(R.drawable.signed_normal);
			}
			
		}
		
		
		return convertView;
	}

}
