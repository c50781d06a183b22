/*
 * Gson type token for parsing the address-deletion reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

/**
 * 删除收货地址结果类型
 */
class DeleteAddressResultType extends TypeToken<JsonResult<String>> {
    final DeleteAddressTask owner;
    DeleteAddressResultType(DeleteAddressTask deleteAddressTask) {
        owner = deleteAddressTask;
    }
}
