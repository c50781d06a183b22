/*
 * Binds CallRecords items to rows inflated from the layout resource given to the constructor,
 * using the ArrayAdapter's own item list. Each row's views are looked up once into a
 * CallRecordViewHolder stored as the row tag. getView rebinds those views on every call, whether
 * the row is new or recycled.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.CallRecords;

public class CallRecordAdapter extends ArrayAdapter<CallRecords> {
	private Context context;
	private int layoutRes;
	
	public CallRecordAdapter(Context context, int layoutRes,
			List<CallRecords> callRecords) {
		super(context, layoutRes, callRecords);
		this.context = context;
		this.layoutRes=layoutRes;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallRecords callRecord = getItem(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		CallRecordViewHolder holder;
		// Only a freshly inflated row needs its views found; a recycled row already carries its
		// holder in the tag, so the tag must be set whenever a row is inflated.
		if(convertView==null){
			convertView = inflater.inflate(layoutRes, null);
			holder = new CallRecordViewHolder(this);
			holder.icon=(ImageView)convertView.findViewById(R.id.call_record_icon);
			holder.name=(TextView)convertView.findViewById(R.id.call_record_username);
			holder.phone=(TextView)convertView.findViewById(R.id.call_record_phone);
			holder.time=(TextView)convertView.findViewById(R.id.call_record_time);
			holder.number=(TextView)convertView.findViewById(R.id.call_record_number);
			holder.badge=(ImageView)convertView.findViewById(R.id.call_record_badge);
			convertView.setTag(holder);
		}
		else{
			holder=(CallRecordViewHolder)convertView.getTag();
		}
		
		// Icon and badge use the same drawables for every record; only the texts depend on the
		// item.
		holder.icon.setBackgroundResource(R.drawable.ic_record_normal);
		// The call count is wrapped in parentheses, so a count of 3 shows as (3).
		holder.number.setText("("+callRecord.getCallnumber()+")");
		holder.name.setText(callRecord.getUsername());
		holder.phone.setText(callRecord.getUserphone());
		holder.time.setText(DateUtils.getRelativeTime(callRecord.getUsertime()));
		holder.badge.setBackgroundResource(R.drawable.ic_red_badge);
		return convertView;
	}
}
