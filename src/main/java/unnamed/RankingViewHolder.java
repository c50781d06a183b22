package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a ranking row's place, avatar, nickname and gold views.
 */
class RankingViewHolder {
	TextView placeView;
	ImageView avatarView;
	TextView nameView;
	TextView scoresView;
}
