/*
 * Holds an entry's primary and secondary text and its selection flag, unselected by default.
 */
package unnamed;

/**
 * 条目基类。
 *
 */
public abstract class AbstractLabelItem {
	
	/**
	 * 主文本
	 */
	CharSequence primaryText;
	
	/**
	 * 次文本
	 */
	CharSequence secondaryText;

	boolean selected = false;
	
}
