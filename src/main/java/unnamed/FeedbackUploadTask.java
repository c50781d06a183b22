/*
 * Uploads one feedback file with MultipartUploader and sends the parsed result code (arg1) and the
 * type (arg2) to the activity's resultHandler.
 */
package unnamed;

import android.os.Message;

import java.io.File;

import net.peltavel.activity.FeedBackActivity;

public class FeedbackUploadTask implements Runnable {
	final FeedBackActivity activity;
	final int type;
	final String feedbackId;
	final File file;
	public FeedbackUploadTask(FeedBackActivity activity,int type,String feedbackId,File file){
		this.activity = activity;
		this.type = type;
		this.feedbackId = feedbackId;
		this.file = file;
	}
	@Override
	public void run() {
		String endStr = "";
		// 用户反馈
		if (type == 0) {
			// For type 0 the URL carries a fresh token and the feedback id as fdid; any other type
			// gets an empty URL.
			endStr = "http://www.app-server.example/UploadFeedbackServlet.do?desString=" + TokenUtil.generateToken()+ "&fdid=" + feedbackId;
		} else {
			endStr = "";
		}
		Message msg = activity.resultHandler.obtainMessage();
		// The upload's return string must parse as an int, or parseInt throws and no message is
		// sent.
		msg.arg1 = Integer.parseInt(MultipartUploader.upload(file,endStr));

		msg.arg2 = type;
		activity.resultHandler.sendMessage(msg);
	}
}
