/*
 * Puts a new goods on sale with the shared goods form. CreateGoodsHandler receives the uploaded
 * pictures (message 4) and the release result (message 1). Submit sends the form, the ids of the
 * uploaded pictures, the ids of the replaced or deleted ones and the picked files through a
 * GoodsReleaseTask; the first picked file is the thumbnail.
 */
package net.peltavel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.HuakeGoodsImage;

import unnamed.CreateGoodsCancelListener;
import unnamed.CreateGoodsDeleteListener;
import unnamed.CreateGoodsHandler;
import unnamed.CreateGoodsPayClickListener;
import unnamed.GoodsReleaseTask;
import unnamed.RemoveViewClickListener;
import unnamed.ToastUtil;

public class CreateGoodsActivity extends GoodsFormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CreateGoodsHandler(this);
	}

	@Override
	DialogInterface.OnClickListener choiceListener(TextView view, String[] options, int type) {
		return new CreateGoodsPayClickListener(this, view, options, type);
	}

	@Override
	DialogInterface.OnClickListener deleteListener(int index) {
		return new CreateGoodsDeleteListener(this, index);
	}

	@Override
	DialogInterface.OnClickListener cancelListener() {
		return new CreateGoodsCancelListener(this);
	}

	@Override
	View.OnClickListener removeListener(LinearLayout container, View row) {
		return new RemoveViewClickListener(this, container, row);
	}

	@Override
	void submit() {
		HuakeGoods goods = readGoods();
		if (goods == null) {
			return;
		}
		if (pickedFiles().isEmpty()) {
			ToastUtil.show(this, "至少上传一张商品图片");
			return;
		}
		goods.setImageids(joinIds(images));
		goods.setImgId(joinIds(removedImages.values()));
		new GoodsReleaseTask(this, handler, goods, pickedFiles(), collectRows(attributesLayout),
				collectRows(detailsLayout)).execute();
	}

	public static int getImageIndex(CreateGoodsActivity activity) {
		return activity.imageIndex;
	}

	public static List<HuakeGoodsImage> getImageList(CreateGoodsActivity activity) {
		return activity.images;
	}

	public static Map<Integer, HuakeGoodsImage> getImageMap(CreateGoodsActivity activity) {
		return activity.uploads;
	}
}
