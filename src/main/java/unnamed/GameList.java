/*
 * Builds the fixed catalogue of games offered to the user, each with an id, a title, a drawable
 * icon, a description and a launch URL. For the real games the flag query value equals the game
 * id, and each URL ends with an empty userId parameter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGame;

public class GameList {

	/**
	 * Returns a new list of eight entries on every call: games 1 to 7 in id order, then the id 0
	 * placeholder last. Its URL is null, so code that builds a URL from a game must check for null
	 * before appending to it.
	 */
	public static List<HuakeGame> getGames() {

		List<HuakeGame> list = new ArrayList<HuakeGame>();

		list.add(new HuakeGame(1, "幸运大转盘", R.drawable.game_wheel, "这是一款虚拟的幸运转盘游戏，你可以和你的朋友一起来试试看谁比较幸运！",
				"http://admin.games.example/games/initDzp.do?flag=1&userId="));
		list.add(new HuakeGame(2, "刮刮卡", R.drawable.game_scratch, "轻轻的刮去覆盖膜，你得到的是什么？金币！话费充值卡！赶紧来试试吧！",
				"http://admin.games.example/games/initDzp.do?flag=2&userId="));
		list.add(new HuakeGame(3, "2048", R.drawable.game_2048, "最容易上瘾的游戏，好玩到根本就停不下来！成功达到2048分，金币双手奉上！",
				"http://admin.games.example/games/initDzp.do?flag=3&userId="));
		list.add(new HuakeGame(4, "砸金蛋", R.drawable.game_egg, "砸开金蛋即可赢取金币和话费，游戏简单，奖品多多，速来参与吧！",
				"http://admin.games.example/games/initDzp.do?flag=4&userId="));
		list.add(new HuakeGame(5, "小苹果", R.drawable.game_apple, "从最下面的小苹果开始，20秒内看你能吃掉多少个小苹果！",
				"http://admin.games.example/games/initDzp.do?flag=5&userId="));
		list.add(new HuakeGame(6, "神经猫", R.drawable.game_cat, "神经病猫从精神病院逃了出来，挥动你的手指，让猫无路可逃！",
				"http://admin.games.example/games/initDzp.do?flag=6&userId="));
		list.add(new HuakeGame(7, "笨鸟先飞", R.drawable.game_bird, "您只需点击屏幕即可控制角色通过各种障碍，游戏难度非常大。",
				"http://admin.games.example/games/initDzp.do?flag=7&userId="));
		// Placeholder entry without a game URL
		list.add(new HuakeGame(0, "待续", R.drawable.game_more, "待续... ...", null));

		return list;
	}
}
