/*
 * Gson type token for parsing the profile-update reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

/**
 * 用户信息修改结果类型
 */
class UserInfoUpdateResultType extends TypeToken<JsonResult<String>>{
	final UserInfoUpdateTask owner;

	UserInfoUpdateResultType(UserInfoUpdateTask userInfoUpdateTask) {
		owner = userInfoUpdateTask;
	}
}
