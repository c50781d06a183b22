/*
 * Shows a dial pad and a call-history list on one screen, and swaps which of the two layouts is
 * visible on each tap of a toggle image. Keypad taps append characters to the number field, and
 * the call key saves or bumps a record through callRecordDao and then dials. The records list,
 * callRecordDao and recordsAdapter are package-visible so the two call-record listeners can read,
 * edit and redraw them. callRecordDao is created in onCreateView, which runs before onViewCreated
 * loads all records from it.
 */
package unnamed;

import net.peltavel.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.peltavel.activity.ContactActivity;
import net.peltavel.entity.CallRecords;
import net.peltavel.entity.MenuItem;

/**
 * 拨号Fragment
 */
public class DialerFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Only one of these two layouts is visible at a time, and onClick swaps them.
	 */
	private LinearLayout recordsLayout;
	private RelativeLayout searchLayout;

	/** 正在编辑中，指searchlayout处在VISIBLE状态 */
	private boolean editing = false;

	/** 号码拨号显示窗口 */
	EditText numberInput = null;
	/** 九宫格按钮 */
	private GridView keypadGrid = null;
	/** 清除号码按钮 */
	private LinearLayout clearButton = null;
	/** 输入框清除图标 */
	ImageView deleteButton = null;
	/** 点击切换通话记录与拨号盘 */
	private ImageView bindViews;
	/** 打开所有联系人 */
	private TextView contactsButton = null;
	/** 通话记录列表 */
	private ListView recordsList = null;
	/** 通话记录数据源 */
	List<CallRecords> records;
	/** dao */
	CallRecordDao callRecordDao;
	/**
	 * The long-click listener calls notifyDataSetChanged on this adapter after it removes a row
	 * from records.
	 */
	CallRecordAdapter recordsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created here so it already exists when onViewCreated loads records from it.
		callRecordDao = new CallRecordDao(getActivity());
		return inflater.inflate(R.layout.fragment_dialer, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		recordsLayout = (LinearLayout) view.findViewById(R.id.records_layout);
		searchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
		bindViews = (ImageView) view.findViewById(R.id.bind_views);
		bindViews.setOnClickListener(this);
		bindSearchViews(view);
		contactsButton = (TextView) view.findViewById(R.id.bt_contacts);
		recordsList = (ListView) view.findViewById(R.id.callrecords_list);
		// The adapter holds this same list object. Clearing and refilling it in onClick, or
		// removing from it in the long-click listener, is what the adapter shows after
		// notifyDataSetChanged.
		records = new ArrayList<>();
		records.addAll(callRecordDao.getAllRecords());
		recordsAdapter = new CallRecordAdapter(getActivity(),
				R.layout.contactlist_bind_adapter, records);
		recordsList.setAdapter(recordsAdapter);
		recordsList
				.setOnItemClickListener(new CallRecordItemClickListener(this));
		recordsList
				.setOnItemLongClickListener(new CallRecordLongClickListener(
						this));
		contactsButton.setOnClickListener(this);
	}

	/** 绑定搜索相关的视图 */
	private void bindSearchViews(View view) {
		numberInput = (EditText) view.findViewById(R.id.phone_input);
		clearButton = (LinearLayout) view.findViewById(R.id.clear_wrapper);
		deleteButton = (ImageView) view.findViewById(R.id.clear_text);
		keypadGrid = (GridView) view.findViewById(R.id.keypad_grid);
		setupListeners();
	}

	private void setupListeners() {
		numberInput.addTextChangedListener(new NumberTextWatcher(this));
		clearButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		Editable text = numberInput.getText();
		// Puts the cursor after any existing text so typing continues at the end.
		numberInput.setSelection(text.toString().length());
		keypadGrid.setOnItemClickListener(this);
		keypadGrid.setAdapter(new MenuItemAdapter(getActivity(), MenuFactory
				.getIconMenu()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Keys are told apart by MenuItem id, not by grid position. Ids 1 to 9 append that digit,
		// 10 appends *, 11 appends 0, 12 appends #, and 14 places the call; any other id does
		// nothing.
		MenuItem item = (MenuItem) parent.getItemAtPosition(position);
		switch (item.getId()) {
		case 1:
			String number = numberInput.getText().toString();
			// setText replaces the whole field with the old text plus the new character; for
			// example, "13" plus key 1 gives "131".
			numberInput.setText(number + "1");
			break;
		case 2:
			String num2 = numberInput.getText().toString();
			numberInput.setText(num2 + "2");
			break;
		case 3:
			String num3 = numberInput.getText().toString();
			numberInput.setText(num3 + "3");
			break;
		case 4:
			String num4 = numberInput.getText().toString();
			numberInput.setText(num4 + "4");
			break;
		case 5:
			String num5 = numberInput.getText().toString();
			numberInput.setText(num5 + "5");
			break;
		case 6:
			String num6 = numberInput.getText().toString();
			numberInput.setText(num6 + "6");
			break;
		case 7:
			String num7 = numberInput.getText().toString();
			numberInput.setText(num7 + "7");
			break;
		case 8:
			String num8 = numberInput.getText().toString();
			numberInput.setText(num8 + "8");
			break;
		case 9:
			String num9 = numberInput.getText().toString();
			numberInput.setText(num9 + "9");
			break;
		case 10:
			String starN = numberInput.getText().toString();
			numberInput.setText(starN + "*");
			break;
		case 11:
			String num0 = numberInput.getText().toString();
			numberInput.setText(num0 + "0");
			break;
		case 12:
			String wellN = numberInput.getText().toString();
			numberInput.setText(wellN + "#");
			break;
		case 14:
			CallRecords callRecords;
			String phoneNumber = numberInput.getText().toString();
			// An empty field shows a toast instead of dialing.
			if (phoneNumber.length() > 0) {

				// A fresh record gets count 1, id 0, user id "1" and a fixed name label. It is
				// saved only if the number has no stored record yet.
				callRecords = new CallRecords();
				Date date = new Date();

				callRecords.setUserphone(phoneNumber);
				callRecords.setUsertime(DateUtils.getNowDateTime());
				callRecords.setCallnumber(1);
				callRecords.setId(0);
				callRecords.setUserid("1");
				callRecords.setUsername("陌生人");
				// As in CallRecordItemClickListener, a result with a null phone means nothing is
				// stored for this number.
				if (callRecordDao.getRecordByPhone(callRecords.getUserphone())
						.getUserphone() != null) {
					CallRecords savedRecord = callRecordDao
							.getRecordByPhone(callRecords.getUserphone());
					// For example, a count of 2 becomes 3, and the stored time takes the new
					// record's time.
					savedRecord.setCallnumber(savedRecord.getCallnumber() + 1);
					savedRecord.setUsertime(callRecords.getUsertime());
					callRecordDao.updateRecord(savedRecord);
				} else {
					callRecordDao.insertRecord(callRecords);
				}
				// Starts the call with the raw typed text, including any * or #.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phoneNumber)));
			}else{
				ToastUtil.show(getActivity(), "号码不能为空！");
				Date date = new Date();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clear_wrapper:
			numberInput.setText("");
			break;
		case R.id.clear_text:
			Editable editable = numberInput.getText();
			if (editable.toString().length() > 0) {
				// Deletes only the last character; for example, "1380" becomes "138". The length
				// check keeps an empty field from getting a negative range.
				editable.delete(editable.length() - 1, editable.length());
			}
			break;
		case R.id.bind_views:
			// Going back to the list reloads it from the DAO so that calls placed from the keypad
			// appear.
			if (editing) {
				records.clear();
				records.addAll(callRecordDao.getAllRecords());
				recordsAdapter.notifyDataSetChanged();
				searchLayout.setVisibility(View.INVISIBLE);
				recordsLayout.setVisibility(View.VISIBLE);
				editing = false;
			} else {
				recordsLayout.setVisibility(View.INVISIBLE);
				searchLayout.setVisibility(View.VISIBLE);
				editing = true;
			}
			break;
		case R.id.bt_contacts:
			// ContactActivity is opened with a title and a howDo value of 1 as extras.
			Intent intent = new Intent();
			intent.putExtra("title", "所有联系人");
			intent.putExtra("howDo", 1);
			intent.setClass(getActivity(), ContactActivity.class);
			startActivity(intent);
		}
	}

}
