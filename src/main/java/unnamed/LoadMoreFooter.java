/*
 * A footer view that, when clicked, shows its spinner and loading text and calls the listener's
 * onLoadMore. The loading flag ignores further clicks until finishLoading restores the idle text.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”：点击后显示加载中并通知监听者，加载完成后恢复
 */
public class LoadMoreFooter extends LinearLayout implements View.OnClickListener {

	private TextView textView;
	private ProgressBar progressBar;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean loading;

	public LoadMoreFooter(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.foot_view, this);
		textView = (TextView) findViewById(R.id.foot_text);
		progressBar = (ProgressBar) findViewById(R.id.foot_progress);
		setOnClickListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.onLoadMoreListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Repeat taps while a load is pending do nothing, so only one load runs at a time.
		if (loading) {
			return;
		}
		loading = true;
		progressBar.setVisibility(View.VISIBLE);
		textView.setText("正在加载...");
		// A listener must be set before the first click.
		onLoadMoreListener.onLoadMore();
	}

	/**
	 * 加载完成
	 */
	public void finishLoading() {
		loading = false;
		progressBar.setVisibility(View.GONE);
		textView.setText("加载更多");
	}
}
