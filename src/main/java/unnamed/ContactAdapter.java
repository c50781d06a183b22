/*
 * Binds a contact list grouped into titled sections and drives a pinned section header. Two
 * parallel lists describe the sections: sectionTitles holds each title and sectionPositions the
 * list index where that section starts, which must be ascending for the binary search in
 * getSectionForPosition. getView shows a header only on a section's first row, onScroll forwards
 * the first visible item to a PinnedHeaderListView, and adjustPosition and onItemMoved tell the
 * header how to draw and which title to show.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.peltavel.entity.ContactMember;
import net.peltavel.view.PinnedHeaderListView;

public class ContactAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer,
ItemMoveCallback
{
	private int previousPinnedPosition = -1;
	private LayoutInflater inflater;
	private List<ContactMember> contacts;
	private List<String> sectionTitles;
	private List<Integer> sectionPositions;
	Context context;
	int pinnedPosition;
	CallRecordDao headerHelper;
	
	public ContactAdapter(Context context, List<ContactMember> contacts, List<String> letters,
			List<Integer> letterPositions)
	{
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.contacts = contacts;
		sectionTitles = letters;
		sectionPositions = letterPositions;
	}
	
	public void setPinnedPosition(int pinnedPosition)
	{
		this.pinnedPosition = pinnedPosition;
	}
	
	/*-------------------- 实现BaseAdapter接口  --------------------*/
	@Override
	public int getCount()
	{
		return contacts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final int section = getSectionForPosition(position);
		ContactItemHolder holder;
	
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.contact_item, null);
			holder = new ContactItemHolder();
			holder.root = (LinearLayout) convertView.findViewById(R.id.rl_catalog);
			holder.nameView = (TextView) convertView.findViewById(R.id.contact_section);
			holder.detailView = (TextView) convertView.findViewById(R.id.contact_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ContactItemHolder) convertView.getTag();
			// A recycled row may still carry the icon of an earlier contact, so the end drawable
			// is cleared before it may be set again below.
			holder.detailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		// With section starts [0, 3, 7], only rows 0, 3 and 7 show a section title; every other
		// row hides the header part.
		if (getPositionForSection(section) == position)
		{
			holder.root.setVisibility(View.VISIBLE);
			holder.nameView.setText(sectionTitles.get(section));
		}
		else
		{
			holder.root.setVisibility(View.GONE);
		}
		holder.detailView.setText(contacts.get(position).getContact_name());
		if(contacts.get(position).isHuakeUser()){
			holder.detailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.peltavel_ic_launcher_round, 0);
		}
		// A new listener is attached on every bind so a recycled row clicks through to the contact
		// it now shows.
		holder.detailView.setOnClickListener(new ContactClickListener(this, contacts.get(position)));

		return convertView;
	}
	
	/*-------------------- 实现OnScrollListener接口 -------------------*/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		if (view instanceof PinnedHeaderListView)
		{
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}

	}
	
	/*-------------------- 实现SectionIndexer接口  ---------------------*/
    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections give -1, which adjustPosition uses to tell that no next section
        // exists.
        return (section < 0 || section >= sectionTitles.size()) ? -1 : sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // A position between section starts is not found, and binarySearch returns -(insertion
        // point) - 1; negating and subtracting 2 gives the section before the insertion point.
        // With starts [0, 3, 7], position 5 gives -3, so 3 - 2 = 1; position 7 is found at index
        // 2.
        int index = Arrays.binarySearch(sectionPositions.toArray(), Integer.valueOf(position));
        return index >= 0 ? index : -index - 2;
    }
	
    /*-------------------- 实现ItemMoveCallback接口  ---------------------*/
    // 0 for no header, 2 when the next section starts right after this position, otherwise 1
    @Override
    public int adjustPosition(int position) {
        int state;
        if (position >= 0 && (previousPinnedPosition == -1 || previousPinnedPosition != position)) {
        	previousPinnedPosition = -1;
        	final int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        	// With section starts [0, 3, 7]: position 2 lies in section 0 and section 1 starts at
        	// 3, so the result is 2; position 8 lies in the last section, the next lookup gives
        	// -1, so the result is 1.
        	state = nextSectionPosition != -1 && position == nextSectionPosition - 1 ? 2 : 1;
        } else {
        	state = 0;
        }
        return state;
    }

	@Override
	public void onItemMoved(View pinnedHeader, int position, int alpha) {
		if(this.getCount() > 0){
			final int section = getSectionForPosition(position);
	        String title = (String)getSections()[section];
	        TextView textView = (TextView) pinnedHeader.findViewById(R.id.header_text);
	        textView.setText(title);
		}
	}
}
