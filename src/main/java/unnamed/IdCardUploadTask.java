/*
 * Runnable that uploads one ID card image file to the front or back upload endpoint and reports to
 * the activity's handler, with the numeric reply in arg1 and the side in arg2.
 */
package unnamed;

import android.os.Message;

import java.io.File;

import net.peltavel.activity.AddBankcardActivity;

public class IdCardUploadTask implements Runnable {

	final AddBankcardActivity activity;
	
	final int side;
	final File file;
	
	public IdCardUploadTask(AddBankcardActivity activity, int side, File file) {
		this.activity = activity;
		this.side = side;
		this.file = file;
	}
	
	@Override
	public void run() {
		String url;
		// Side 0 picks the front endpoint; any other side, not only 1, picks the back one.
		if(side == 0) {
			url = "https://www.cardshop.example/UploadFrontIdCardServlet.do";
		} else {
			url = "https://www.cardshop.example/UploadBackIdCardServlet.do";
		}
        Message msg = activity.handler.obtainMessage();
        // Blocks until the upload returns. A reply that is not a number counts as a failed upload.
        int result;
        try {
            // A reply of "1" gives arg1 1, which IdCardUploadHandler treats as success; a reply of
            // "ok", or a null reply, throws NumberFormatException and gives 0.
            result = Integer.parseInt(MultipartUploader.upload(file, url));
        } catch (NumberFormatException e) {
            result = 0;
        }
        msg.arg1 = result;
        msg.arg2 = side;
        activity.handler.sendMessage(msg);
	}

}
