// Stand-in for the Etsy staggered grid (com.etsy.android.grid): the adapter's items laid out in two
// columns under full-width header views. Positions count the headers first, as in a list with
// headers: a tapped item reports its position, and getItemAtPosition gives back the adapter's item.
package com.etsy.android.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StaggeredGridView extends ListView {

	/**
	 * This stub always lays out two columns, whereas the Etsy grid reads its column count from
	 * layout attributes.
	 */
	private static final int COLUMNS = 2;

	private ListAdapter itemAdapter;

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemAdapter = adapter;
		super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
	}

	@Override
	public Object getItemAtPosition(int position) {
		int index = position - getHeaderViewsCount();
		return index >= 0 && index < itemAdapter.getCount() ? itemAdapter.getItem(index) : null;
	}

	/** One row of COLUMNS cells per list position; the cells, not the rows, take the taps. */
	private class RowAdapter extends BaseAdapter {
		final ListAdapter items;

		RowAdapter(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return (items.getCount() + COLUMNS - 1) / COLUMNS;
		}

		@Override
		public Object getItem(int row) {
			return null;
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int row) {
			return false;
		}

		/**
		 * Items here are paired into rows of equal height; the Etsy grid instead stacks each item
		 * under its shortest column.
		 */
		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout rowView = (LinearLayout) convertView;
			if (rowView == null) {
				rowView = new LinearLayout(getContext());
				for (int c = 0; c < COLUMNS; c++) {
					rowView.addView(new FrameLayout(getContext()),
							new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				}
			}
			for (int c = 0; c < COLUMNS; c++) {
				FrameLayout cell = (FrameLayout) rowView.getChildAt(c);
				final int index = row * COLUMNS + c;
				if (index < items.getCount()) {
					View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
					View item = items.getView(index, old, cell);
					if (item != old) {
						cell.removeAllViews();
						cell.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
					}
					cell.setVisibility(View.VISIBLE);
					cell.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							performItemClick(v, getHeaderViewsCount() + index, items.getItemId(index));
						}
					});
				} else {
					cell.setVisibility(View.INVISIBLE);
					cell.setOnClickListener(null);
				}
			}
			return rowView;
		}
	}
}
