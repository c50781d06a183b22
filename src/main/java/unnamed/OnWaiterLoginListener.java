package unnamed;

/**
 * 客服登录结果监听
 */
public interface OnWaiterLoginListener {

	public void onWaiterLoginResult(WaiterSelector selector, boolean success);

}
