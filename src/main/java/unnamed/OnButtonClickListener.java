package unnamed;

/**
 * 筛选栏按钮点击监听：position is the index of the clicked button.
 */
public interface OnButtonClickListener {

	public void onButtonClick(int position);

}
