/*
 * Shows one advert, passed in the arguments as the Serializable "advert". The fragment displays
 * the advert's end image through Universal Image Loader and handles three icons. The score icon
 * disables itself and starts AdvertScoreTask with this fragment's handler. The reply comes back
 * through AdvertScoreCallback, which reads the package-visible scoreIcon and typeLayout fields.
 * The phone icon dials the advert's number, and the link icon opens either a web page or a goods
 * page.
 */
package unnamed;

import net.peltavel.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.activity.GoodsDetailsActivity;
import net.peltavel.activity.WebCoinsActivity;
import net.peltavel.entity.HuaKeAdvert;

/**
 * 领取金币的广告页：显示一条广告（参数 "advert"），可拨打广告电话、查看详情、领取金币
 */
public class AdvertFragment extends Fragment implements View.OnClickListener {

	private HuaKeAdvert advert;
	private AdvertFragmentCallback callback;
	private ImageView imageView;
	/**
	 * Package-visible so AdvertScoreCallback can re-enable the icon or hide the row.
	 */
	ImageView scoreIcon;
	LinearLayout typeLayout;
	/**
	 * The Handler binds to the looper of the thread that creates the fragment, so
	 * AdvertScoreCallback runs there.
	 */
	private Handler handler = new Handler(new AdvertScoreCallback(this));

	public void setCallback(AdvertFragmentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must be set with "advert", since a fragment created without arguments gets
		// null from getArguments.
		advert = (HuaKeAdvert) getArguments().getSerializable("advert");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_read_advert_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		imageView = (ImageView) view.findViewById(R.id.image_view);
		scoreIcon = (ImageView) view.findViewById(R.id.score_icon);
		typeLayout = (LinearLayout) view.findViewById(R.id.type_layout);
		ImageLoader.getInstance().displayImage(advert.getAdEndimgurl(), imageView);
		view.findViewById(R.id.phone_icon).setOnClickListener(this);
		view.findViewById(R.id.url_icon).setOnClickListener(this);
		scoreIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.score_icon:
			// 请求期间不能重复领取
			scoreIcon.setEnabled(false);
			// The icon stays disabled until AdvertScoreCallback receives message 2; after message
			// 1 it stays off.
			new AdvertScoreTask(getActivity(), handler, advert, 2)
					.execute("http://www.shop-api.example/userScoresAction/userAdvScoresAdd.do");
			break;
		case R.id.phone_icon:
			IntentUtil.dial(getActivity(), advert.getAdTelphone());
			break;
		case R.id.url_icon:
			// 含 http 的链接打开网页，否则按商品编号打开商品详情
			if (advert.getAdUrl().contains("http")) {
				Intent intent = new Intent(getActivity(), WebCoinsActivity.class);
				intent.putExtra("advert", advert);
				startActivity(intent);
			} else {
				try {
					Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
					// A link that is not a whole number ends in the empty catch below, so the tap
					// then does nothing.
					intent.putExtra("goodsId", Integer.parseInt(advert.getAdUrl()));
					intent.putExtra("who", 0);
					startActivity(intent);
				} catch (NumberFormatException ignored) {
				}
			}
			break;
		}
	}
}
