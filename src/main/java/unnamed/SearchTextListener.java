package unnamed;

/**
 * 字母索引选择监听：receives the index letter that was touched.
 */
public interface SearchTextListener {

	public void onSectionSelected(String section);

}
