package unnamed;

/**
 * 客服选择监听
 */
public interface OnWaiterSelectListener {

	public void onWaiterSelected(WaiterSelector selector, Waiter waiter);

}
