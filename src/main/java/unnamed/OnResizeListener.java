/*
 * A callback that receives a layout's new width and height, followed by its old ones.
 */
package unnamed;

/**
 * 布局大小改变监听
 */
public interface OnResizeListener {

	public void onResize(int w, int h, int oldw, int oldh);

}
