/*
 * Shows one of the merchant's goods (extra "goodsId") in the shared goods form to edit or delete
 * it; opened from GoodsListActivity, which reloads on result 1112. DisposeGoodsHandler receives
 * the goods (message 1, from GoodsInfoTask), the deletion (2), the update (3) and each uploaded
 * picture (4). The "isvip" extra is kept as the entry flag the handler checks on deletion.
 */
package net.peltavel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.DeleteGoodsTask;
import unnamed.DisposeGoodsCancelListener;
import unnamed.DisposeGoodsDeleteListener;
import unnamed.DisposeGoodsHandler;
import unnamed.DisposeGoodsPayClickListener;
import unnamed.GoodsInfoTask;
import unnamed.GoodsUpdateTask;
import unnamed.DisposeGoodsRemoveViewListener;

public class DisposeGoodsActivity extends GoodsFormActivity {
	/**
	 * The "goodsId" extra, 0 if absent. It is used to load, update and delete the goods.
	 */
	private int goodsId;
	/**
	 * The int extra as text: 1 becomes "1", and a missing extra becomes "0".
	 */
	private String entryFlag;
	/** The goods' review status: 2 待审核, 3 审核不通过, 4 已上架. */
	private int goodsStatus;
	/**
	 * Stored when the goods loads and passed back unchanged with each update.
	 */
	private String thumbnailUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate. The base class's per-upload handlers forward to whatever
		// handler holds when their message arrives, so they reach this one.
		handler = new DisposeGoodsHandler(this);
		goodsId = getIntent().getIntExtra("goodsId", 0);
		entryFlag = getIntent().getIntExtra("isvip", 0) + "";
		// These views exist only because super.onCreate has already set the layout.
		titleText.setText("修改商品");
		submitButton.setText("修改");
		deleteButton.setVisibility(View.VISIBLE);
		// The load starts at creation, and the form stays empty until onGoodsLoaded fills it.
		new GoodsInfoTask(this, handler, goodsId).execute("http://www.mall.example/huaKeGoodsAction/getGoodByIdPhone.do");
	}

	public void onGoodsLoaded(HuakeGoods goods) {
		// The status is kept for deletion, which passes it to DeleteGoodsTask.
		goodsStatus = goods.getGoodsstatus();
		thumbnailUrl = goods.getGoodsThumbnailurl();
		fillForm(goods);
	}

	@Override
	DialogInterface.OnClickListener choiceListener(TextView view, String[] options, int type) {
		return new DisposeGoodsPayClickListener(this, view, options, type);
	}

	@Override
	DialogInterface.OnClickListener deleteListener(int index) {
		return new DisposeGoodsDeleteListener(this, index);
	}

	@Override
	DialogInterface.OnClickListener cancelListener() {
		return new DisposeGoodsCancelListener(this);
	}

	@Override
	View.OnClickListener removeListener(LinearLayout container, View row) {
		return new DisposeGoodsRemoveViewListener(this, container, row);
	}

	@Override
	void submit() {
		HuakeGoods goods = readGoods();
		// A null result means readGoods has already shown a toast, and nothing is sent.
		if (goods != null) {
			goods.setGoodsId(goodsId);
			// Sends the ids still in the slots, the ids replaced or deleted, the stored thumbnail
			// URL, both row maps and the newly picked files.
			new GoodsUpdateTask(this, handler, goods, joinIds(images), joinIds(removedImages.values()),
					thumbnailUrl, collectRows(attributesLayout), collectRows(detailsLayout), pickedFiles()).execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Delete is handled here because the base onClick has no case for it. goodsStatus is still
		// 0 if the goods has not loaded yet.
		if (v.getId() == R.id.btn_goods_delete) {
			new DeleteGoodsTask(this, handler, goodsId, goodsStatus).execute();
		} else {
			super.onClick(v);
		}
	}

	public static String getEntryFlag(DisposeGoodsActivity activity) {
		return activity.entryFlag;
	}

	public static int getGoodsType(DisposeGoodsActivity activity) {
		return activity.goodsStatus;
	}

	public static int getIndex(DisposeGoodsActivity activity) {
		return activity.imageIndex;
	}

	public static List<HuakeGoodsImage> getExistedImages(DisposeGoodsActivity activity) {
		return activity.images;
	}

	public static Map<Integer, HuakeGoodsImage> getUpdateList(DisposeGoodsActivity activity) {
		return activity.uploads;
	}
}
