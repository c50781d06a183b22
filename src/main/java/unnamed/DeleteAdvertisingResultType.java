package unnamed;

import net.peltavel.entity.JsonResult;

class DeleteAdvertisingResultType extends TypeReference<JsonResult<String>> {
    final DeleteAdvertisingTask owner;

    DeleteAdvertisingResultType(DeleteAdvertisingTask owner) {
        this.owner = owner;
    }
}
