package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeNews;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class NewsTypeToken extends TypeToken<JsonResult<List<HuaKeNews>>> {
    final NewsTask task;

    NewsTypeToken(NewsTask newsTask) {
        task = newsTask;
    }
}
