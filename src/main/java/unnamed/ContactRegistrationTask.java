/*
 * Asks the server which of the given contacts' phone numbers are registered, with a loading dialog
 * on screen meanwhile. The whole contact list is sent as one JSON string, and the reply is parsed
 * through ContactRegistrationTypeReference. The Handler gets message 1 with a list, which is empty
 * on failure.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.ContactMember;
import net.peltavel.entity.JsonResult;

/**
 * 用户通讯录手机号码注册查詢
 */
public class ContactRegistrationTask extends AsyncTask<Void, Void, JsonResult<List<ContactMember>>> {

    Context context;

    private LoadingDialog progressDialog;

    private Handler handler;

    private Map<String, String> params = new HashMap<String, String>();

    public ContactRegistrationTask(Context context, Handler handler, List<ContactMember> userInfos) {
        super();
        this.context = context;
        this.handler = handler;
        // All contacts go in one field, because JsonUtil turns the whole list into a single JSON
        // text.
        params.put("userTel", JsonUtil.toJson(userInfos));
        // 生成token
        String token = TokenUtil.generateToken();
        params.put("desString", token);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        // The dialog is created here on the UI thread. AsyncTask runs this before doInBackground,
        // so progressDialog is set by the time onPostExecute closes it.
        progressDialog = new LoadingDialog(context);

        progressDialog.show();

        progressDialog.setMessage("加载中...");
    }

    @Override
    protected JsonResult<List<ContactMember>> doInBackground(Void... voids) {

        JsonResult<List<ContactMember>> result = new JsonResult<List<ContactMember>>();

        try {

            String httpResult = HttpUtil.post("http://www.app.example/statAction/userIsReg.do", params);

            if (!TextUtils.isEmpty(httpResult)) {

                Type type = new ContactRegistrationTypeReference(this).getType();

                result = JsonUtil.fromJson(httpResult, type);
            }

        } catch (IOException e) {
            // On any exception the blank result is returned with a message, and onPostExecute
            // shows that message as a toast.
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
    protected void onPostExecute(JsonResult<List<ContactMember>> result) {

        super.onPostExecute(result);

        List<ContactMember> contactMembers = new ArrayList<>();

        // A successful reply with no contacts also takes the else branch, so the user sees the
        // server message and the Handler gets an empty list.
        if (result.isSuccess() && result.getData().size() > 0) {

            // This passes on the list held by result itself, not a copy.
            contactMembers = result.getData();

        } else {

            ToastUtil.show(context, result.getMessage());

        }

        handler.sendMessage(handler.obtainMessage(1, contactMembers));

        progressDialog.close();
    }
}
