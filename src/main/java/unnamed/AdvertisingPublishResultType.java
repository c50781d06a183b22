package unnamed;

import net.peltavel.entity.JsonResult;

class AdvertisingPublishResultType extends TypeReference<JsonResult<String>> {
    final AdvertisingPublishTask owner;

    AdvertisingPublishResultType(AdvertisingPublishTask owner) {
        this.owner = owner;
    }
}
