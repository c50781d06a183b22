package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the configure list response.
class ProvinceConfigureTypeToken extends TypeToken<JsonResult<List<HuaKeConfigure>>> {

    final ProvinceConfigureTask owner;

    ProvinceConfigureTypeToken(ProvinceConfigureTask provinceConfigureTask) {
        super();
        owner = provinceConfigureTask;
    }
}
