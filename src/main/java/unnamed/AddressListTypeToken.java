package unnamed;

import java.util.List;

import net.peltavel.entity.HuaKeUserAddress;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the address list response.
class AddressListTypeToken extends wa<JsonResult<List<HuaKeUserAddress>>> {

    final AddressListTask owner;

    AddressListTypeToken(AddressListTask addresslisttask) {
        super();
        owner = addresslisttask;
    }
}
