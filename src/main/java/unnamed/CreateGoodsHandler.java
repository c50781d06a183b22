/*
 * Main-thread handler for CreateGoodsActivity: what 1 ends a successful submit with a toast and
 * closes the screen, and what 4 puts a received goods image at the current image index in both the
 * image list and the image map.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.CreateGoodsActivity;
import net.peltavel.entity.HuakeGoodsImage;

public class CreateGoodsHandler extends Handler {

	final CreateGoodsActivity activity;
    public CreateGoodsHandler(CreateGoodsActivity activity){
        this.activity=activity;
    }
    @Override
	public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	switch(msg.what){
    	case 1:
    		// For the coin-exchange pay type with a stored count, "mergoodsnum" goes up by one:
    		// "4" becomes "5"; an empty value is left as it is, and a non-numeric one makes
    		// parseInt throw.
    		String num = CreateGoodsActivity.getPreferenceStore(activity).getString("mergoodsnum", "");
			if("金币兑换".equals(CreateGoodsActivity.getPayTypeView(activity).getText().toString()) && !"".equals(num)){
				int num1 = (Integer.parseInt(num))+1;
				CreateGoodsActivity.getPreferenceStore(activity).putString("mergoodsnum", num1+"");
			}
    		ToastUtil.show(activity, "提交成功");
    		activity.finish();
    		break;
    	case 4:
    		HuakeGoodsImage goodsImage = (HuakeGoodsImage) msg.obj;
    		// replace the image at the current index
    		if(CreateGoodsActivity.getImageIndex(activity) < CreateGoodsActivity.getImageList(activity).size())
    			CreateGoodsActivity.getImageList(activity).remove(CreateGoodsActivity.getImageIndex(activity));
			// Removing first keeps the list size unchanged; when the index equals the size the
			// image is appended instead.
			CreateGoodsActivity.getImageList(activity).add(CreateGoodsActivity.getImageIndex(activity), goodsImage);
    		
       		CreateGoodsActivity.getImageMap(activity).put(CreateGoodsActivity.getImageIndex(activity), goodsImage);
    		break;
    	}
	}

}
