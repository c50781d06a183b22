package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeUserScores;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the scores list response.
class UserScoresTypeToken extends
        TypeToken<JsonResult<List<HuaKeUserScores>>> {

    final UserScoresTask owner;

    UserScoresTypeToken(UserScoresTask userScoresTask) {
        super();
        owner = userScoresTask;
    }
}
