package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeUserAddress;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the address list response.
class AddressListTypeToken extends TypeToken<JsonResult<List<HuaKeUserAddress>>> {

    final AddressListTask owner;

    AddressListTypeToken(AddressListTask addressListTask) {
        super();
        owner = addressListTask;
    }
}
