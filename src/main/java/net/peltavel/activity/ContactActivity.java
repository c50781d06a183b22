/*
 * Lists device contacts grouped into sections with a pinned header and an index bar, and filters
 * them by name as the user types. initTitle loads the contacts and starts ContactRegistrationTask
 * with them and handler. It also sets the title and the pinned mode from the launching Intent.
 * buildSections rebuilds every section table and a new adapter on each call, and afterTextChanged
 * calls it with the whole of allMembers or a filtered copy. Static accessors expose contactList,
 * sectionPositions, allMembers and buildSections to other classes.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.ContactMember;
import net.peltavel.view.BladeView;
import net.peltavel.view.ClearEditText;
import net.peltavel.view.PinnedHeaderListView;

import unnamed.ContactAdapter;
import unnamed.ContactHandlerCallback;
import unnamed.ContactIndexListener;
import unnamed.ContactLoader;
import unnamed.ContactRegistrationTask;

public class ContactActivity extends Activity implements TextWatcher, View.OnClickListener {
	private ContactAdapter adapter;///联系人的adapter
	private List<ContactMember> allMembers;///查询到所有联系人  
	private List<String> sectionKeys;///索引列表  
	private List<Integer> sectionPositionList;///索引位置列表  
	private Map<String, List<ContactMember>> sections;///联系人map集合  
	private Map<String, Integer> sectionPositions;///索引位置map集合  
	private PinnedHeaderListView contactList;///联系人列表  
	private BladeView indexBar;///索引栏  
	/**
	 * Taken from the "howDo" extra, default 1, and passed to each new adapter as its pinned
	 * position.
	 */
	private int mode;
    /**
     * The callback is built with this activity, and the handler is given to
     * ContactRegistrationTask.
     */
    private Handler handler = new Handler(new ContactHandlerCallback(this));
	private ClearEditText searchInput;///搜索联系人输入框  
	private LinearLayout backLayout;///返回按钮布局
	private TextView titleView;///标题栏

	public static PinnedHeaderListView getContactList(ContactActivity contactActivity) {
		return contactActivity.contactList;
	}
	
	public static Map getSectionPositions(ContactActivity contactActivity) {
		return contactActivity.sectionPositions;
	}

	/**
	 * Groups members by their full sort key. A key that starts with a letter (or a comma, which
	 * the regex class also contains) is its own section, and any other key goes under "#".
	 * Example: "B"×2, "A"×3 and one "1" sort to "#", "A", "B" with start positions 0, 1 and 4. The
	 * adapter receives the member list in the order it was passed.
	 */
	private void buildSections(List<ContactMember> member) {
		sectionKeys = new ArrayList<String>();
		sections = new HashMap<String, List<ContactMember>>();
		sectionPositionList = new ArrayList<Integer>();
		sectionPositions = new HashMap<String, Integer>();

		String sortKey = "";
		for (ContactMember m : member) {

			sortKey = m.getSortKey();
			if(sortKey.matches("^[a-z,A-Z].*$")) {
				// List.contains is a linear scan, so grouping costs O(sections) per member.
				if (sectionKeys.contains(sortKey)) {
					sections.get(sortKey).add(m);
				} else {
					sectionKeys.add(sortKey);

					List<ContactMember> newunitList = new ArrayList<ContactMember>();
					newunitList.add(m);
					sections.put(sortKey, newunitList);
				}
			} else {
				if(sectionKeys.contains("#")) {
					sections.get("#").add(m);
				} else {
					sectionKeys.add("#");
					List<ContactMember> newunitList = new ArrayList<ContactMember>();
					newunitList.add(m);
					sections.put("#", newunitList);
				}
				
			}
			
		}

		// Natural String order puts "#" before uppercase letters and puts lowercase keys after all
		// uppercase ones.
		Collections.sort(sectionKeys);

		int position = 0;
		// 记录索引位置的List
		for (int i = 0; i < sectionKeys.size(); i++) {
			sectionPositions.put(sectionKeys.get(i), position);
			sectionPositionList.add(position);
			// Each section starts where the previous one ended, so its start equals the sum of the
			// earlier section sizes.
			position += sections.get(sectionKeys.get(i)).size();// 计算每个section或unit有多个


		}
		
		// A fresh adapter replaces the old one on every rebuild, and it also replaces the scroll
		// listener.
		adapter = new ContactAdapter(this, member, sectionKeys, sectionPositionList);
		adapter.setPinnedPosition(mode);
		contactList.setAdapter(adapter);
		contactList.setOnScrollListener(adapter);
		View header = LayoutInflater.from(this).inflate(R.layout.list_icon,
				contactList, false);
		contactList.setPinnedHeaderView(header);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_telephone);
		initViews();
		initTitle();

	}
	
	private void initTitle() {
		 // loadContacts runs on this thread before the task starts.
		 ContactRegistrationTask crt=new ContactRegistrationTask(this,handler, ContactLoader.loadContacts(this));
		 crt.execute();
		 String str1 = titleView.getText().toString();
		 Intent intent = getIntent();
		 String titleIntent = intent.getStringExtra("title");
		 mode = intent.getIntExtra("howDo", 1);
		 
		 // If the extra differs from the layout title, including when it is missing, the extra
		 // replaces the title and the text turns blue.
		 if(str1.equals(titleIntent)) {
			 titleView.setText(str1);
		 } else {
			 titleView.setText(titleIntent);
			 titleView.setTextColor(this.getResources().getColor(R.color.blue));
		 }
	}

	private void initViews() {
		searchInput = (ClearEditText) findViewById(R.id.filter_edit);
		// Starts empty. getAllMembers hands out this same list object, and filtering reads from
		// it.
		allMembers = new ArrayList<ContactMember>();
		titleView = (TextView) findViewById(R.id.activity_telephone_title);
		backLayout = (LinearLayout) findViewById(R.id.activity_telephone_left);
		contactList = (PinnedHeaderListView) findViewById(R.id.eazy_invite_friends_user_phone_contact);
		indexBar = (BladeView) findViewById(R.id.eazy_invite_friends_blade_index);
        indexBar.setOnItemClickListener(new ContactIndexListener(this));
		searchInput.addTextChangedListener(this);
		backLayout.setOnClickListener(this);
	

	}

    @Override  
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
    }  
  
    @Override  
    public void onTextChanged(CharSequence s, int start, int before, int count) {  
    } 
  
    @Override  
    public void afterTextChanged(Editable s) {  
    	// An empty query restores the full contact list.
    	if (s.length() == 0) {
			// A copy is passed, so building the sections never touches allMembers itself.
			buildSections(new ArrayList<ContactMember>(allMembers));
			return;
		}
		List<ContactMember> filterDateList = new ArrayList<ContactMember>();

		if (TextUtils.isEmpty(s)) {
			filterDateList.addAll(allMembers);
		} else {
			// Matching is a case-sensitive substring test; for example "li" matches a name
			// containing "li" but not one containing only "Li".
			for (ContactMember friend : allMembers) {
				if (friend.getContact_name().contains(s.toString())) {
					filterDateList.add(friend);
				}
			}
		}
		buildSections(filterDateList);
 
    }  
  
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.activity_telephone_left:
			// The soft keyboard is hidden, when the input method is active, before the screen
			// closes.
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(ContactActivity.this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			this.finish();
			break;
		}
	}

	/**
	 * Accepts a raw List and forwards it unchecked to buildSections.
	 */
	public static void setSections(ContactActivity contactActivity,
			List lst) {
		contactActivity.buildSections(lst);
	}
	
	public static List getAllMembers(ContactActivity contactActivity) {
		return contactActivity.allMembers;
	}


}
