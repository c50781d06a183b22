/*
 * Dispatches the results of goods operations by msg.what. A value of 1 passes the loaded goods to
 * the activity. Values 2 and 3 lower or raise the stored "mergoodsnum" counter, show a toast, set
 * result 1112 and finish. A value of 4 puts an uploaded image into the existing-images list at the
 * current index and records it in the update list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.DisposeGoodsActivity;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.HuakeGoodsImage;

/**
 * <h5>文件名称</h5>
 * DisposeGoodsHandler.java
 * 
 * <h5>文件描述</h5>
 * 
 * 处理操作物品返回时的处理
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class DisposeGoodsHandler extends Handler{

	/**
	 * Activity whose preferences, image lists and result this handler changes.
	 */
	final DisposeGoodsActivity activity;
	public DisposeGoodsHandler(DisposeGoodsActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.onGoodsLoaded((HuakeGoods) msg.obj);
			break;
		case 2:
			//说明从我已加入到加入成功页面进入的
			if ("1".equals(DisposeGoodsActivity.getEntryFlag(activity))&&(DisposeGoodsActivity.getGoodsType(activity) == 4 || DisposeGoodsActivity.getGoodsType(activity) == 3)) {
				// The decrement happens only when the entry flag is "1" and the goods type is 3 or
				// 4; e.g. a stored "5" becomes "4". An empty value is left alone, and a
				// non-numeric one makes parseInt throw.
				String mergoodsnum=DisposeGoodsActivity.getPreferenceStore(activity).getString("mergoodsnum", "");
				if(!"".equals(mergoodsnum)){
					int mergoodsnum2=Integer.parseInt(mergoodsnum);
					mergoodsnum2--;
					DisposeGoodsActivity.getPreferenceStore(activity).putString("mergoodsnum", "" +mergoodsnum2);
				}
			}
			
			ToastUtil.show(activity,"操作成功");
			// Every case-2 message sets the result and finishes, whether or not the counter
			// changed.
			activity.setResult(1112);
			activity.finish();
			break;
			
		case 3:// 编辑成功

			// Unlike case 2, the increment has no entry-flag or type condition; e.g. "5" becomes
			// "6".
			String mergoodsnum=DisposeGoodsActivity.getPreferenceStore(activity).getString("mergoodsnum", "");
			if(!"".equals(mergoodsnum)){
				int mergoodsnum2=Integer.parseInt(mergoodsnum);
				mergoodsnum2++;
				DisposeGoodsActivity.getPreferenceStore(activity).putString("mergoodsnum", "" +mergoodsnum2);
			}
			
			ToastUtil.show(activity,"修改成功");
			activity.setResult(1112);
			activity.finish();
			break;
		case 4:
			HuakeGoodsImage hgi = (HuakeGoodsImage) msg.obj;
			// 如果是修改已经上传成功的图片
			if (DisposeGoodsActivity.getIndex(activity) < DisposeGoodsActivity.getExistedImages(activity).size()) {
				// When the index is inside the list, the old image there is removed first, so the
				// add below replaces it. An index equal to the size simply appends. For example,
				// with size 3 and index 1, position 1 is removed and the new image is inserted at
				// 1.
				DisposeGoodsActivity.getExistedImages(activity).remove(DisposeGoodsActivity.getIndex(activity));
			}
			DisposeGoodsActivity.getExistedImages(activity).add(DisposeGoodsActivity.getIndex(activity), hgi);
			// Records the new image under the same index that was used in the list above.
			DisposeGoodsActivity.getUpdateList(activity).put(DisposeGoodsActivity.getIndex(activity), hgi);

			break;
		}
	}

}
