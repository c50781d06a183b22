/*
 * Logs a user in with telephone and password off the UI thread and, on success, saves the returned
 * user info and opens the next screen. Progress appears either as text in a supplied status view
 * or, when none is given, in a loading dialog. doInBackground posts the credentials and a token,
 * parses the reply into JsonResult<HuaKeUserInfo>, and turns network, HTTP-status and parse
 * failures into a message. On failure the message is toasted and the handler receives what 2.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.MainActivity;
import net.peltavel.activity.WelcomeActivity;
import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

/**
 * 异步登录任务。
 */
public class LoginTask extends AsyncTask<Void, Void, JsonResult<HuaKeUserInfo>> {

    private Map<String, String> params = new HashMap<>();

    private Activity activity;

    private PreferenceStore prefs;

    private LoadingDialog progressDialog;

    /**
     * Optional; when it is null, onPreExecute shows progress in a dialog instead.
     */
    private TextView statusView;

    private String telephone;

    private Handler handler;

    public LoginTask(Activity activity, TextView statusView, String telephone, String password, Handler handler) {
        super();
        this.activity = activity;
        this.statusView = statusView;
        this.handler = handler;
        this.telephone = telephone;
        this.prefs = PreferenceStore.getInstance(activity);
        this.params.put("userTelephone", telephone);
        this.params.put("userPasswd", password);
        this.params.put("desString", TokenUtil.generateToken());
    }


    /**
     * Dialog variant, which passes a null status view.
     */
    public LoginTask(Activity activity, String telephone, String password, Handler handler) {
        this(activity, null, telephone, password, handler);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only one progress indicator is created, so progressDialog stays null when statusView is
        // set; onPostExecute checks for that before closing.
        if (statusView != null) {
            statusView.setText("登录中...");
        } else {
            progressDialog = new LoadingDialog(activity);
            progressDialog.show();
            progressDialog.setMessage(R.string.wait);
        }
    }

    @Override
    protected JsonResult<HuaKeUserInfo> doInBackground(Void... params) {
        JsonResult<HuaKeUserInfo> jsonResult = new JsonResult<HuaKeUserInfo>();
        try {
            String urlString = "http://api.shop.example/huaKeUserInfoAction/userInfoLogin.do";
            String result = HttpUtil.post(urlString, this.params);
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new LoginTypeToken(this).getType());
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
            prefs.saveUserInfo(result.getData(), true);
            prefs.putBoolean("login", true);
            prefs.putString(telephone, null);
            // A first login, per a stored flag that defaults to true, goes to WelcomeActivity;
            // later logins go to MainActivity.
            if(prefs.getBoolean("firstLogin",true)) {
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
            }else{
                activity.startActivity(new Intent(activity, MainActivity.class));
            }

            // Finishing removes the login screen from the back stack once the next activity has
            // been started.
            activity.finish();
        } else {
            ToastUtil.show(activity, result.getMessage());
            handler.sendEmptyMessage(2);
        }
        if (progressDialog != null) {
            progressDialog.close();
        }
    }

}
