package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeRanking;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the ranking list response.
class RankingListTypeToken extends TypeToken<JsonResult<List<HuakeRanking>>> {

    final RankingListTask owner;

    RankingListTypeToken(RankingListTask rankingListTask) {
        super();
        owner = rankingListTask;
    }
}
