package unnamed;

import android.os.AsyncTask;

import java.io.File;

public class ChatImageUploadTask extends AsyncTask<Void, String, Integer> {
	private String filePath;
	private String toUser;
	public static boolean running = true;

    public ChatImageUploadTask(String filePath, String toUser) {
		this.filePath = filePath;
		this.toUser = toUser;
	}

    @Override
    protected Integer doInBackground(Void... voids) {
        ChatManager.getInstance().connect();
        bwp manager = ChatManager.getInstance().getFileTransferManager();

        if (manager == null) {
            return -1;
        }
        File mediaFile = new File(filePath);
        if (!mediaFile.exists()) {
            return -1;
        }
        try {
            bwt transfer = manager.a(ChatManager.getInstance().getConnection().u().e(this.toUser).k());
            transfer.a(mediaFile, "recv img");
            while (!transfer.c()) {
                if (!running) break;

                if (transfer.d().equals(bwo.error)) {

                } else {
                    CacheUtil.log("SendFileTask", "status:" + transfer.d() + "|progress:" + transfer.b());
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } catch (bpl e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
