package unnamed;

import net.peltavel.entity.JsonResult;

class CollectResultType extends TypeReference<JsonResult<String>> {
    final CollectTask owner;

    CollectResultType(CollectTask owner) {
        this.owner = owner;
    }
}
