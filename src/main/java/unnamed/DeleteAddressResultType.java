package unnamed;

import net.peltavel.entity.JsonResult;

/**
 * 删除收货地址结果类型
 */
class DeleteAddressResultType extends TypeReference<JsonResult<String>> {
    final DeleteAddressTask owner;
    DeleteAddressResultType(DeleteAddressTask deleteAddressTask) {
        owner = deleteAddressTask;
    }
}
