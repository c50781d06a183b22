/*
 * Loads one page of chat history between a sender and a receiver and reports it to a UI Handler.
 * The constructor fills the form map with both parties, the page and a token. doInBackground posts
 * that map to a fixed endpoint and parses the reply through ChatHistoryTypeReference.
 * onPostExecute runs on the UI thread and turns the result into Handler message 3 or 4.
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

import net.peltavel.entity.ChatMessage;
import net.peltavel.entity.JsonResult;

/**
 * 获取聊天记录
 */
public class ChatHistoryTask extends AsyncTask<Void, Void, JsonResult<List<ChatMessage>>> {

    Context context;
    private Handler handler;

    private Map<String, String> params = new HashMap<String, String>();

    /**
     * @param context  上下文环境
     * @param handler  当前UI更新Handler
     * @param sender   消息发送方
     * @param receiver 消息接收方
     * @param page     消息分页
     */
    public ChatHistoryTask(Context context, Handler handler, String sender, String receiver, int page) {
        super();
        this.context = context;
        this.handler = handler;
        params.put("sender", sender);
        params.put("receiver", receiver);
        // The page number is sent as text under the key "pages".
        params.put("pages", String.valueOf(page));
        // 生成token
        String token = TokenUtil.generateToken();
        // The token is made once, when the task is constructed, not when it executes.
        params.put("desString", token);
    }

    @Override
    protected JsonResult<List<ChatMessage>> doInBackground(Void... voids) {
        JsonResult<List<ChatMessage>> result = new JsonResult<List<ChatMessage>>();

        try {
            String httpResult = HttpUtil.post("http://admin.app.example/openfire/getHistory.do",
                    this.params);

            // An empty body leaves result as the blank JsonResult created above, with no message
            // set.
            if (!TextUtils.isEmpty(httpResult)) {
                Type type = new ChatHistoryTypeReference(this).getType();
                result = JsonUtil.fromJson(httpResult, type);
            }

        } catch (IOException e) {
            // Each catch keeps the blank result and only sets a message. If fromJson throws, the
            // assignment never happens, so the last catch gets the blank result too.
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
    protected void onPostExecute(JsonResult<List<ChatMessage>> result) {
        List<ChatMessage> chatMessageList = new ArrayList<>();

        // A successful reply with an empty list is handled like a failure, and both send empty
        // message 4.
        if (result.isSuccess() && result.getData().size() > 0) {

            // The data is copied into a fresh list, so the Handler gets a list separate from the
            // one held by result.
            chatMessageList.addAll(result.getData());

            handler.sendMessage(handler.obtainMessage(3, chatMessageList));
        } else {
            handler.sendEmptyMessage(4);
        }

        super.onPostExecute(result);
    }
}
