package unnamed;

/**
 * 面板状态监听接口。
 * 
 */
public interface OnPanelListener {
	/**
	 * 面板完全打开时触发。
	 */
	public void onPanelOpened();

	/**
	 * 面板完全关闭时触发。
	 */
	public void onPanelClosed();
}
