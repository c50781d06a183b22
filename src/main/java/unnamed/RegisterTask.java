/*
 * Registers a new account from a phone number, SMS registration code, password and optional
 * referrer phone. On success it logs the user in locally and opens the welcome screen. The
 * constructor builds the POST parameters, and doInBackground sends them and parses a
 * JsonResult<HuaKeUserInfo>, turning any failure into the message. On the UI thread, onPostExecute
 * either saves the credentials and user info or toasts the error.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.WelcomeActivity;
import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

public class RegisterTask extends AsyncTask<Void, Void, JsonResult<HuaKeUserInfo>> {

    private Map<String, String> params = new HashMap<>();

    private Activity activity;

    private PreferenceStore prefs;

    private LoadingDialog progressDialog;

    /**
     * phone and password are kept so they can be saved to preferences after a successful
     * registration.
     */
    private String phone;

    private String password;

    /**
     * The last argument is the referrer's telephone, which is separate from phone, the number
     * being registered.
     */
    public RegisterTask(Activity activity, String phone,
                        String regCode, String password,String telephone) {
        super();
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.params.put("userTelephone", phone);
        this.params.put("userPasswd", password);
        this.params.put("regCode", regCode);
        this.params.put("userType", String.valueOf(2));
        // A null or empty referrer is replaced with "00001", so the parameter is always present.
        this.params.put("refereeTelphone", TextUtils.isEmpty(telephone) ? "00001" : telephone);
        this.params.put("desString", TokenUtil.generateToken());
        this.prefs = PreferenceStore.getInstance(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage(R.string.wait);
    }

    @Override
    protected JsonResult<HuaKeUserInfo> doInBackground(Void... params) {
        JsonResult<HuaKeUserInfo> jsonResult = new JsonResult<HuaKeUserInfo>();
        try {
            String urlString = "http://api.shop.example/huaKeUserInfoAction/userInfoReg.do";
            String result = HttpUtil.post(urlString, this.params);
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new RegisterTypeToken(this).getType());
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException httpStatusException) {
            jsonResult.setMessage("服务器错误！");
            httpStatusException.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return jsonResult;
    }

    @Override
    protected void onPostExecute(JsonResult<HuaKeUserInfo> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            ToastUtil.show(activity, "恭喜您，注册成功！");
            prefs.putString("phone", phone);
            prefs.putString("password", password);
            // Stores the user info and sets the login flag, the same state LoginTask writes, so
            // the app continues as logged in.
            prefs.saveUserInfo(result.getData(), true);
            prefs.putBoolean("login", true);
            goToWelcome();
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
        progressDialog.close();
    }

    /**
     * Starts WelcomeActivity and finishes the registration activity, so pressing back does not
     * return to it.
     */
    private void goToWelcome() {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
