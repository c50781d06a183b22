package unnamed;

import android.support.v4.app.Fragment;

/**
 * 我的订单中备用的页面，没有内容
 */
public class ExtraOrderFragment extends Fragment {
}
