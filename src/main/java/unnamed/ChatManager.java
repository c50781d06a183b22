/*
 * Lazily creates one XMPP connection and one file transfer manager, shared by every caller through
 * the synchronized getInstance. connect() builds the connection on first use and reconnects it
 * whenever it is not connected. getConnection and getChatManager call connect() every time.
 * getFileTransferManager only reads the current state, so callers must connect first.
 */
package unnamed;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;

/**
 * 客服聊天的XMPP连接（单例）：LoginThread 用它登录，客服列表、聊天界面和图片发送共用这一条连接。
 * 服务器地址由系统属性 xmpp.host / xmpp.port / xmpp.domain 给出，默认 127.0.0.1:5222、peltavel.example。
 */
public class ChatManager {

	private static ChatManager instance;

	private XMPPConnection connection;
	private FileTransferManager fileTransferManager;

	private ChatManager() {
	}

	public static synchronized ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	/**
	 * 建立（或重新建立）到服务器的连接；失败时只打印异常，之后的登录会报未连接。
	 */
	public synchronized void connect() {
		if (connection == null) {
			ConnectionConfiguration config = new ConnectionConfiguration(
					System.getProperty("xmpp.host", "127.0.0.1"),
					Integer.parseInt(System.getProperty("xmpp.port", "5222")),
					System.getProperty("xmpp.domain", "peltavel.example"));
			// Security mode is disabled, so the stream to the server is not encrypted.
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			connection = new XMPPConnection(config);
		}
		if (!connection.isConnected()) {
			try {
				connection.connect();
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
	}

	public XMPPConnection getConnection() {
		connect();
		return connection;
	}

	public org.jivesoftware.smack.ChatManager getChatManager() {
		return getConnection().getChatManager();
	}

	/**
	 * 未连接时返回 null。
	 */
	public synchronized FileTransferManager getFileTransferManager() {
		// Created once, on the first call made while connected. release() does not clear it, so
		// later calls return the same cached manager.
		if (fileTransferManager == null && connection != null && connection.isConnected()) {
			fileTransferManager = new FileTransferManager(connection);
		}
		return fileTransferManager;
	}

	/**
	 * 离开客服列表时断开连接。
	 */
	public synchronized void release() {
		// The connection object is kept, so a later connect() reconnects that same instance.
		if (connection != null) {
			connection.disconnect();
		}
	}
}
