/*
 * Shows the merchant order menu and sends each tap to scanning, the order list or comments, but
 * only while the stored merchant status is the approved one. checkMerchantState reads that status
 * from PreferenceStore and shows a toast for any other status. onItemClick runs this check before
 * acting on every tap. The scan is started for a result with request code 6, and onActivityResult
 * turns the scanned text into an order id and opens that order's details. The menu entries come
 * from MenuFactory.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import net.peltavel.activity.MerchantComment2Activity;
import net.peltavel.activity.MerchantOrderActivity;
import net.peltavel.activity.MerchantsOrderDetailsActivity;
import net.peltavel.entity.MenuItem;
import net.peltavel.qrcode.ScanCodeActivity;

public class MerchantOrderMenuFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
    /**
     * Taken from getActivity() in onCreate; the toasts, intents and adapter all use it, so it is
     * null before onCreate.
     */
    private Context context;
    private ListView listView;
    private MenuNewsAdapter adapter;
    private PreferenceStore settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        settings = PreferenceStore.getInstance(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_menu, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        needLoad = true;
        lazyLoad();
    }

    /**
     * Returns true only for the approved status (审核通过). Each of the other four known strings shows
     * its own toast and returns false. A missing or unknown value leaves state at 0, so the
     * default empty string, for example, is reported as deleted.
     */
    public boolean checkMerchantState() {
        boolean ret = false;
        int state = 0;
        String merchantState = settings.getString("merstate", "");
        if ("已删除".equals(merchantState)) {
            state = 0;
        } else if ("审核通过".equals(merchantState)) {
            state = 1;
        } else if ("待审核".equals(merchantState)) {
            state = 2;
        } else if ("审核不通过".equals(merchantState)) {
            state = 3;
        } else if ("未激活".equals(merchantState)) {
            state = 4;
        }
        switch (state) {
        case 0:
            ToastUtil.show(context, "您的商户状态为已删除");
            break;
        case 1:
            ret = true;
            break;
        case 2:
            ToastUtil.show(context, "您的商户状态为待审核中,请耐心等候");
            break;
        case 3:
            ToastUtil.show(context, "您的商户状态为审核不通过,请修改资料");
            break;
        case 4:
            ToastUtil.show(context, "您的商户未激活,请完善资料");
            break;

        default:
            break;
        }
        return ret;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The status check runs on every tap before the item is read, and it may show a toast.
        boolean canAction = checkMerchantState();
        if (canAction) {
            MenuItem item = (MenuItem) parent.getItemAtPosition(position);
            // Ids 1, 2 and 3 open scanning, the order list and comments; any other id does
            // nothing.
            switch (item.getId()) {
            case 1:
                // Request code 6 is the code onActivityResult matches when it reads the scan
                // result.
                startActivityForResult(new Intent(context,
                        ScanCodeActivity.class), 6);
                break;
            case 2:
                startActivity(new Intent(context, MerchantOrderActivity.class));
                break;
            case 3:
                startActivity(new Intent(context,
                        MerchantComment2Activity.class));
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 6:
            // A cancelled or failed scan shows the scan-error tip. A successful scan with a
            // missing or empty result does nothing.
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                if (scanResult != null && !TextUtils.isEmpty(scanResult)) {
                    // The id is the text after the last ':' up to the first ']'. For example,
                    // "id:123]" gives substring(3, 6) = "123" and so 123. With no ':' num is -1,
                    // so "42]" is read from index 0 and gives 42.
                    int num = scanResult.lastIndexOf(":");
                    int num2 = scanResult.indexOf("]");
                    // ']' must come after that ':' and the text between must be digits. Otherwise
                    // the scan-error tip is shown.
                    int orderId;
                    try {
                        orderId = Integer.parseInt(scanResult.substring(num + 1, num2));
                    } catch (IndexOutOfBoundsException e) {
                        ToastUtil.show(context, R.string.tip_scan_qrcode_error);
                        return;
                    } catch (NumberFormatException e) {
                        ToastUtil.show(context, R.string.tip_scan_qrcode_error);
                        return;
                    }
                    String come_from = "FragmentOrderManager";
                    Intent intent = new Intent(getActivity(),MerchantsOrderDetailsActivity.class);
                    // The detail screen receives the parsed id and the come_from tag together.
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("come_from",come_from);
                    startActivity(intent);
                }
            } else {
                ToastUtil.show(context, R.string.tip_scan_qrcode_error);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void lazyLoad() {
        if (needLoad && visible) {
            // needLoad is not cleared here, so every lazyLoad that passes the check rebuilds the
            // menu adapter.
            adapter = new MenuNewsAdapter(context, MenuFactory.getOrderMenu(context));
            listView.setAdapter(adapter);
        }
    }

}
