/*
 * Handler callback for CreateAdvertActivity: what 1 shows a "submitted successfully" alert whose
 * OK button closes the screen, and what 2 sets RESULT_CANCELED and finishes at once.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Message;

import net.peltavel.activity.CreateAdvertActivity;

public class CreateAdvertHandlerCallback implements android.os.Handler.Callback {

	final CreateAdvertActivity activity;
    public CreateAdvertHandlerCallback(CreateAdvertActivity activity){
        this.activity=activity;
    }
    @Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			// Not cancelable, so the alert can only be left through its OK button.
			builder.setCancelable(false);
			builder.setMessage("提交成功");
			builder.setPositiveButton("确定", new AdvertDialogOkListener(this));
			builder.create().show();
			break;
		case 2:
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
			break;
		}
		return false;
	}

}
