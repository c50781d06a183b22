/*
 * Runs the shake screen. A shake reported by ShakeDetector, or a tap on either side image, slides
 * the top and bottom panels apart and back, vibrates and plays a sound. Only the top panel's
 * animation set has a listener; when it ends, both panels are hidden and ShakeResultTask starts
 * with a ShakeHandler. The static accessors expose the go button, result text and random image
 * choice to outside handler classes. The go button moves MainActivity's pager to page 2 and
 * returns to it.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import unnamed.AppBaseActivity;
import unnamed.ShakeDetector;
import unnamed.ShakeHandler;
import unnamed.ShakeListener;
import unnamed.ShakeResultTask;

/**
 * 摇一摇功能
 * 
 */
public class ShakeActivity extends Activity implements View.OnClickListener, Animation.AnimationListener, ShakeListener {
	
	private RelativeLayout topLayout,bottomLayout; //上下窗口的布局
	private ImageView leftImage, rightImage;//左侧图片和和右侧图片
	private TextView resultText;
	private Button goButton, backButton;
	private Vibrator vibrator;//震动
	private ImageView shakeImage;
	/**
	 * Created in initViews with this activity as its listener; stopped on the first shake and
	 * again in onDestroy.
	 */
	private ShakeDetector shakeDetector = null;
	private Handler handler = new ShakeHandler(ShakeActivity.this);

	// 供外部的处理类访问
	public static Button getGoButton(ShakeActivity activity) {
		return activity.goButton;
	}

	public static TextView getResultText(ShakeActivity activity) {
		return activity.resultText;
	}

	public static void showRandomImage(ShakeActivity activity) {
		activity.setRandomImage();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);
		initViews();
	}

	// 初始化界面
	private void initViews() {
        backButton = (Button)findViewById(R.id.back_layout);
        vibrator = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);

        topLayout = (RelativeLayout) findViewById(R.id.shake_top_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.shake_bottom_layout);
        leftImage = (ImageView)findViewById(R.id.shake_left_image);
        rightImage = (ImageView)findViewById(R.id.shake_right_image);
        shakeImage = (ImageView)findViewById(R.id.shake_image_view);

        resultText = (TextView)findViewById(R.id.shake_result_text);
        goButton = (Button)findViewById(R.id.shake_go_button);
        
        backButton.setOnClickListener(this);

		shakeDetector = new ShakeDetector(this);
		shakeDetector.setShakeListener(this);
        
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        goButton.setOnClickListener(this);
	}
	
	/**
	 * 处理震动
	 * 使用补间动画的方式
	 */
	public void animateShake(){
		// Each set lasts 2000 ms: a 1000 ms slide by half the panel's own height, then a slide the
		// other way that starts after a 1000 ms offset. The top panel moves up first, the bottom
		// panel down first.
		shakeImage.setVisibility(View.VISIBLE);//显示中间的窗口
		
		// 上面的动画效果
		AnimationSet topAnimationSet = new AnimationSet(true);
		TranslateAnimation topTranslateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		topTranslateAnimation.setDuration(1000);
		// 下面的动画效果
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		translateAnimation.setDuration(1000);
		translateAnimation.setStartOffset(1000);
		// 动画集合填充
		topAnimationSet.addAnimation(topTranslateAnimation);
		topAnimationSet.addAnimation(translateAnimation);
		// Only this set reports its end; the bottom set runs for the same 2000 ms, so one callback
		// serves both panels.
		topAnimationSet.setAnimationListener(ShakeActivity.this);
		// 动画的顺序显示
		topLayout.startAnimation(topAnimationSet);
		// 下面动画效果
		AnimationSet bottomAnimationSet = new AnimationSet(true);
		TranslateAnimation bottomTranslateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		bottomTranslateAnimation.setDuration(1000);
		bottomAnimationSet.addAnimation(bottomTranslateAnimation);
		TranslateAnimation bottomTranslateAnimation2 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		bottomTranslateAnimation2.setDuration(1000);
		bottomTranslateAnimation2.setStartOffset(1000);
		bottomAnimationSet.addAnimation(bottomTranslateAnimation2);
		bottomLayout.startAnimation(bottomAnimationSet);
	}

	public void vibrate() {
		// Android reads the pattern as off, on, off, on: wait 500 ms, vibrate 200 ms, pause 500
		// ms, vibrate 200 ms, about 1.4 s in all.
		long [] pattern = {500, 200, 500, 200};   // 停止 开启 停止 开启
		vibrator.vibrate(pattern, -1); //不重复
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(shakeDetector != null)
			shakeDetector.stop();
	}

	@Override
	public void onShake() {
		// The detector is stopped after one shake and is not restarted anywhere in this class.
		animateShake();
		shakeDetector.stop();
		vibrate();
		AppBaseActivity.soundSecond.play(1, 1, 1, 0, 0, 1);
	}


	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs once per animateShake, after 2000 ms; both panels are hidden before the result task
		// starts.
		bottomLayout.setVisibility(View.GONE);
		topLayout.setVisibility(View.GONE);
		new ShakeResultTask(ShakeActivity.this,handler).execute();
	}

	//设置随机图片
	private void setRandomImage(){
		// nextInt(3) yields 0, 1 or 2, each picking one of the three drawables with equal chance.
		Random random = new Random();
		int imageIndex = random.nextInt(3);
		if(imageIndex==0){
			shakeImage.setImageResource(R.drawable.shake_image);
		}else if(imageIndex==1){
			shakeImage.setImageResource(R.drawable.shake_image2);
		}else{
			shakeImage.setImageResource(R.drawable.shake_image3);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.back_layout:
				finish();
				break;
			case R.id.shake_go_button:
				// The pager page is set on the current MainActivity before MainActivity is started
				// again and this screen finishes.
				MainActivity.current.pager.setCurrentItem(2);
				Intent intent = new Intent();
				intent.setClass(ShakeActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.shake_left_image:
			case R.id.shake_right_image:
				// Side-image taps repeat the shake effect but leave the detector running, unlike
				// onShake.
				vibrate();
				animateShake();
				AppBaseActivity.soundSecond.play(1, 1, 1, 0, 0, 1);
			break;
		}
	}
	
}
