package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the goods list response.
class GoodsByTypeTypeToken extends
        TypeToken<JsonResult<List<HuakeGoods>>> {

    final GoodsByTypeTask owner;

    GoodsByTypeTypeToken(GoodsByTypeTask task) {
        super();
        owner = task;
    }
}
