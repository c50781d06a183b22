/*
 * Sends a local image file to a chat contact over the shared XMPP connection in the background.
 * The task returns 0 on success and -1 on any failure. It connects through the ChatManager
 * singleton and gets that singleton's file transfer manager. It then polls the outgoing transfer
 * once a second until the transfer is done or the static running flag is cleared.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;

public class ChatImageUploadTask extends AsyncTask<Void, String, Integer> {
	private String filePath;
	private String toUser;
	/**
	 * Static, so it is shared by every instance: setting it false stops the polling loop of all
	 * uploads in progress. Nothing in this class sets it back to true.
	 */
	public static boolean running = true;

    public ChatImageUploadTask(String filePath, String toUser) {
		this.filePath = filePath;
		this.toUser = toUser;
	}

    @Override
    protected Integer doInBackground(Void... voids) {
        ChatManager.getInstance().connect();
        FileTransferManager manager = ChatManager.getInstance().getFileTransferManager();

        // The manager is null when connect() could not connect, so the task ends with -1 without
        // sending.
        if (manager == null) {
            return -1;
        }
        File mediaFile = new File(filePath);
        if (!mediaFile.exists()) {
            return -1;
        }
        try {
            // The recipient address is the from-address of the contact's current roster presence.
            OutgoingFileTransfer transfer = manager.createOutgoingFileTransfer(ChatManager.getInstance().getConnection().getRoster().getPresence(this.toUser).getFrom());
            transfer.sendFile(mediaFile, "recv img");
            // An error status is not logged, but the loop keeps waiting for isDone.
            while (!transfer.isDone()) {
                if (!running) break;

                if (transfer.getStatus().equals(FileTransfer.Status.error)) {

                } else {
                    CacheUtil.log("SendFileTask", "status:" + transfer.getStatus() + "|progress:" + transfer.getProgress());
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A transfer left early through the running flag is not in error, so it returns 0
            // unless the status is error.
            if (transfer.getStatus().equals(FileTransfer.Status.error)) {
                return -1;
            }

        } catch (XMPPException e) {
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }
}
