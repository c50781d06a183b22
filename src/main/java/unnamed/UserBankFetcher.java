/*
 * Fetches a user's bank entries on the calling thread, which blocks until the post and parse
 * finish. Unlike the task classes, it has no dialog, handler or toast; the caller inspects the
 * returned JsonResult.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeUserBank;
import net.peltavel.entity.JsonResult;

public class UserBankFetcher {
    public JsonResult<List<HuaKeUserBank>> loadUserBanks(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("desString", TokenUtil.generateToken());
        // Stays the returned value when the response is empty or a request or parse step fails. In
        // those failure cases only its message is set.
        JsonResult<List<HuaKeUserBank>> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/userBankAction/getUserBanks.do", params);
            if (!TextUtils.isEmpty(json)) {
                result = JsonUtil.fromJson(json, new UserBankType(this).getType());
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
}
