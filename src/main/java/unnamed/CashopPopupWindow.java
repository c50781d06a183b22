/*
 * Popup for the shop screen that offers six purchase types. The constructor inflates the given
 * layout, finds the six row layouts by id and gives each its own CashopPopupClickListener, which
 * reads the activity and context kept here. The window fills the width, fits its content's height,
 * takes focus and closes on a touch outside it.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import net.peltavel.activity.CashopActivity;

@SuppressLint("ViewConstructor")
public class CashopPopupWindow extends PopupWindow {

	public View contentView;
	
	/**
	 * Read by CashopPopupClickListener to reach the shop screen's state and handler.
	 */
	final CashopActivity activity;
	
	/**
	 * Package-private so the click listener can pass it to GoodsByTypeTask.
	 */
	Context context;
	private LayoutInflater inflater;
	
	private int layoutResId;
	
	// 6个购买方式
	private LinearLayout discountBuyLayout;
	private LinearLayout cashBuyLayout;
	private LinearLayout storeBuyLayout;
	private LinearLayout mailBuyLayout;
	private LinearLayout phoneRechargeLayout;
	private LinearLayout redPacketLayout;

	public CashopPopupWindow(CashopActivity activity, Context context, int layoutResId) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.layoutResId = layoutResId;
		initViews();
	}

	public void initViews() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so layout params are set by hand next; the layout must hold
		// LinearLayout views with all six ids, or a cast throws ClassCastException or a missing
		// view throws NullPointerException below.
		contentView = inflater.inflate(layoutResId, null);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(contentView);
		
		discountBuyLayout = (LinearLayout)contentView.findViewById(R.id.discountBuy);
		cashBuyLayout = (LinearLayout)contentView.findViewById(R.id.cashBuy);
		storeBuyLayout = (LinearLayout)contentView.findViewById(R.id.storeBuy);
		mailBuyLayout = (LinearLayout)contentView.findViewById(R.id.mailBuy);
		phoneRechargeLayout = (LinearLayout)contentView.findViewById(R.id.phoneRecharge);
		redPacketLayout = (LinearLayout)contentView.findViewById(R.id.redPacket);
		
		// Each row gets its own listener instance; onClick tells the rows apart by view id.
		discountBuyLayout.setOnClickListener(new CashopPopupClickListener(this));
		cashBuyLayout.setOnClickListener(new CashopPopupClickListener(this));
		storeBuyLayout.setOnClickListener(new CashopPopupClickListener(this));
		mailBuyLayout.setOnClickListener(new CashopPopupClickListener(this));
		phoneRechargeLayout.setOnClickListener(new CashopPopupClickListener(this));
		redPacketLayout.setOnClickListener(new CashopPopupClickListener(this));
		
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		// A non-null background is needed for outside touches to close the popup; a transparent
		// one leaves only the layout's own look.
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Focusable, so the popup takes key input such as back to close it.
		setFocusable(true);
		setOutsideTouchable(true);
	}

}
