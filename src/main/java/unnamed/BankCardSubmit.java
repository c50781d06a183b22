/*
 * Submits a new or edited bank card by posting the card's fields to a fixed endpoint on a worker
 * thread, then routes the user when the call succeeds. Both constructors call buildParams, which
 * copies the card into the form and records bankStatus. handleResult later branches on that same
 * bankStatus, so buildParams must run before execute. A loading dialog is shown before the request
 * and closed after the result has been handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.GoodsDetailsActivity;
import net.peltavel.activity.IntegralCashActivity;
import net.peltavel.entity.HuaKeUserBank;
import net.peltavel.entity.JsonResult;

/**
 * 提交和编辑银行卡信息
 */
public class BankCardSubmit extends AsyncTask<Void, Integer, JsonResult<String>> {

	private HuaKeUserBank userBank;
	private Map<String, String> params = new HashMap<String, String>();  //所需参数
	/**
	 * String form of the card's status, set by buildParams; "9" selects the goods flow in
	 * handleResult.
	 */
	public String bankStatus = "";
	private Activity activity;
	private LoadingDialog progressDialog;

	/**
	 * Stays 0 when the two-argument constructor is used, which sends who 2 to
	 * GoodsDetailsActivity.
	 */
	private int goodsId ;
	
	//请求入口
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		return requestData(params);
	}

	@Override
	protected void onPostExecute(JsonResult<String> result) {
		handleResult(result);
	}
	
	public BankCardSubmit(Activity activity, HuaKeUserBank userBank) {
		this.activity = activity;
		this.userBank = userBank;
		buildParams();
	}
	public BankCardSubmit(Activity activity, HuaKeUserBank userBank,int goodsId) {
		this.activity = activity;
		this.userBank = userBank;
		this.goodsId = goodsId;
		buildParams();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog = new LoadingDialog(this.activity);
		progressDialog.show();

		progressDialog.setMessage("信息提交中...");
	}
	
	/**
	 * 请求接口
	 */
	protected JsonResult<String> requestData(Void... params) {
		JsonResult<String> result = new JsonResult<String>();
		try {
			// An empty reply leaves the fresh result unchanged; each caught failure returns it
			// with a message naming the kind of error.
			String resultJson = HttpUtil.post("http://api.rewards.example/userBankAction/addUpdateUserBanks.do", this.params);
			if(!TextUtils.isEmpty(resultJson)) {
				Type type = new BankCardTypeToken(this).getType();
				result = JsonUtil.fromJson(resultJson, type);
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
	
	protected void handleResult(JsonResult<String> data) {
		super.onPostExecute(data);
		if(data.isSuccess()) {
			if(bankStatus.equals("9")){
				// goodsId 55555 returns the holder name and card number to the calling activity on
				// its own intent, with result code 7777. Any other goodsId opens
				// GoodsDetailsActivity, with who 2 for goodsId 0 and who 5 otherwise.
				if(goodsId==55555){
					Intent mIntent = activity.getIntent();
					// 设置结果，并进行传送
					mIntent.putExtra("bankUsername", userBank.getBankUsername());
					mIntent.putExtra("bankCard", userBank.getBankCard());
					activity.setResult(7777, mIntent);
					activity.finish();
				}else{
				    Intent intent = new Intent(activity,GoodsDetailsActivity.class);
				    if(goodsId==0){
					    intent.putExtra("who", 2);
					    intent.putExtra("goodsId", goodsId);
				    }else{
				    intent.putExtra("who", 5);
					intent.putExtra("goodsId", goodsId);
				    }
				    activity.startActivity(intent);
				}
			}else{
				// A stored userStatus of "1" or "4" becomes "2"; any other value is left as it is.
				String sta=PreferenceStore.getInstance(activity).getString("userStatus", "");
				if(sta.equals("1") || sta.equals("4")){
				  PreferenceStore.getInstance(activity).putString("userStatus", "2");
				}
				ToastUtil.show(activity,"银行卡信息已提交审核！");
			}
			// Every success path ends here by setting the static refresh flag and finishing the
			// activity.
			IntegralCashActivity.needRefresh = true;
			activity.finish();
		} else {
			ToastUtil.show(activity, data.getMessage());
		}
		progressDialog.close();
	}
	
	/**
	 * 状态值为9时以1提交
	 */
	public void buildParams() {
		bankStatus = userBank.getBankStatus() + "";
		
		// Status 9 is sent as "1": getBankStatus 9 gives the field bankStatus "9" but the form
		// value "1", while any other status is sent unchanged.
		if( bankStatus.equals("9") ) {
			params.put("bankStatus", "1");
		} else {
			params.put("bankStatus", "" + userBank.getBankStatus()  );
		}
		params.put("userid", userBank.getUserid().toString());
		params.put("bankUsername", userBank.getBankUsername());
		params.put("bankName", userBank.getBankName());
		params.put("bankCard", userBank.getBankCard());
		params.put("idCard", userBank.getIdCard());
		params.put("email", userBank.getEmail());
		// A bankId of -1 is sent as an empty string; any other id is sent as its text.
		if (userBank.getBankId() == (-1)) {
			params.put("bankId", "");
		}else{
		params.put("bankId", userBank.getBankId().toString());
		}
		params.put("desString", TokenUtil.generateToken());
	}
}
