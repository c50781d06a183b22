package unnamed;

import android.os.Message;

import java.io.File;

import net.peltavel.activity.EditUserinfoActivity;

public class AvatarUploadTask implements Runnable {
	final EditUserinfoActivity activity;
	final File file;
	final String userKey;
	public AvatarUploadTask(EditUserinfoActivity activity,File file,String userKey){
		this.activity = activity;
		this.file = file;
		this.userKey = userKey;
	}
	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		// Runs off the main thread. upload must return an integer string, and 1 means success
		// to the handler.
		msg.arg1 = Integer.parseInt(MultipartUploader
				.upload(file,"http://www.app-server.example/UploadImgServlet.do?desString=" + TokenUtil.generateToken()));
		// The handler decodes obj as a file path, so userKey must be the image path.
		msg.obj = userKey;
		activity.handler.sendMessage(msg);
	}
}
