package unnamed;

/**
 * 分享渠道（shareCheck 的 scoresComeType）与任务形式（HuaKePublishTask.taskType3）常量
 */
public class ShareTypes {

	/** 短信分享/邀请 */
	public static final int SHARE_SHORT_MESSAGE = 1;
	/** 微信分享 */
	public static final int SHARE_WECHAT = 2;
	/** QQ分享 */
	public static final int SHARE_QQ = 3;

	/** 任务形式：下载（如 APP） */
	public static final Integer SHARE_TASK_TYPE = 2;
	/** 任务形式：短信邀请 */
	public static final Integer SMS_TASK_TYPE = 3;
}
