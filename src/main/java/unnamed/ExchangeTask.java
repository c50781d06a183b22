/*
 * Submits an exchange order for a quantity of goods. On success it either notifies a handler or
 * deducts the cost from locally stored scores and opens the success screen. The two constructors
 * differ in whether a bank id or a handler is supplied. Both store type and count before
 * fillParams reads them. requestExchange posts and parses on the worker thread. onPreExecute and
 * deliverResult share the loading dialog on the UI thread around that step.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.SucceedExchangeActivity;
import net.peltavel.entity.JsonResult;

public class ExchangeTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private int type;
    private Map<String, String> params;
    private int count;
    private float price;

    /**
     * This constructor leaves handler null, so types 5 and 6 created here get no message on
     * success, because deliverResult skips the send.
     */
    public ExchangeTask(Context context, int type, int goodsId, int total, float price, String bankId, String address) {
        params = new HashMap<>();
        this.context = context;
        this.type = type;
        this.count = total;
        this.price = price;
        fillParams(address, bankId, goodsId);
    }

    /**
     * This constructor passes an empty bankId, so a type-4 task built here sends an empty bankId.
     */
    public ExchangeTask(Context context, Handler handler, int type, int goodsId, int total, float price, String address) {
        params = new HashMap<>();
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.count = total;
        this.price = price;
        fillParams(address, "", goodsId);
    }

    /**
     * Must run after type and count are assigned, because the switch reads type and num comes from
     * count. Types other than 2, 4, 5 and 6 send neither address nor bankId. Calling it again
     * overwrites the same keys and generates a new token.
     */
    public void fillParams(String address, String bankId, int goodsId) {
        // types 2, 5 and 6 are sent to an address, type 4 to a bank account
        switch (type) {
            case 2:
            case 5:
            case 6:
                params.put("address", address);
                break;
            case 4:
                params.put("bankId", bankId);
                break;
        }
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("goodsId", goodsId + "");
        params.put("num", count + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("信息提交中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... voids) {
        return requestExchange(voids);
    }

    protected JsonResult<String> requestExchange(Void... voids) {
        JsonResult<String> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/goodsOrderAction/addGoodsOrderPhone.do", params);
            if (!TextUtils.isEmpty(json)) {
                result = JsonUtil.fromJson(json, new ExchangeType(this).getType());
            }
        } catch (IOException e) {
            result.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            result.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            result.setMessage("解析错误!");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        deliverResult(result);
    }

    protected void deliverResult(JsonResult<String> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // Types 5 and 6 only forward the returned data with what 3. Every other type updates
            // the stored scores and starts the success screen.
            if (type == 5 || type == 6) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(3, result.getData()));
                }
            } else {
                PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
                // Example: stored "100", count 2, price 15.5 gives 100 - 31.0 = 69.0, which is
                // saved as "69.0". count * price is evaluated as a float.
                preferenceStore.putString("userScores", "" + (Float.parseFloat(preferenceStore.getString("userScores", "")) - count * price));
                Intent intent = new Intent(context, SucceedExchangeActivity.class);
                // The same type is passed on so the success screen receives the exchange kind.
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // Reached on both the success and failure paths, so the dialog opened in onPreExecute is
        // always closed.
        dialog.close();
    }
}
