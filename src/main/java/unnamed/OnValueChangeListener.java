package unnamed;

/**
 * 滚轮选项被选中事件监听接口。
 * 
 */
public interface OnValueChangeListener {
        
        /**
         * 表示选项正处于选中过程中
         * @param position
         * @param text
         */
        public void onValueChanging(int position, String text);
        
        /**
         * 表示选项最终选择的位置。
         * @param selectedIndex 所选项的下标
         * @param text 所选项的文本
         */
        public void onValueSelected(int selectedIndex, String text);
    }
