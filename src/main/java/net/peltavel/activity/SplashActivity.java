/*
 * Plays the logo animation, then 1.5 seconds later runs SplashVersionTask on the handler, with an
 * UpdateChecker already built and wired to its cancel listener. autoLogin, reachable through a
 * static wrapper, either starts LoginTask with the saved phone and password or opens
 * LoginActivity. Callback classes in another package reach the private methods and fields through
 * the static wrappers at the bottom.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import net.peltavel.R;

import unnamed.SplashMessageCallback;
import unnamed.SplashVersionTask;
import unnamed.SplashVersionCallback;
import unnamed.SplashCancelCallback;
import unnamed.LoginTask;
import unnamed.VersionCheckListener;
import unnamed.PreferenceStore;
import unnamed.UpdateChecker;
import unnamed.CancelCallback;

public class SplashActivity extends Activity {

    private ImageView logoView;
    private TextView versionText;
    private PreferenceStore preferences;
    private UpdateChecker updateChecker;

    /**
     * Messages on this handler go to SplashMessageCallback; LoginTask is given the same handler.
     */
    private Handler handler = new Handler(new SplashMessageCallback(this));
    private VersionCheckListener loginCallback = new SplashVersionCallback(this);
    private CancelCallback updateListener = new SplashCancelCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        preferences = PreferenceStore.getInstance(this);
        initViews();
        checkUpdate();
    }

    private void checkUpdate() {
        // The checker is created and its cancel listener is set before the delayed task can read
        // it through getUpdateChecker.
        updateChecker = new UpdateChecker(this);
        updateChecker.setListener(updateListener);
        // SplashVersionTask runs 1500 ms after onCreate, on the thread that created the handler.
        handler.postDelayed(new SplashVersionTask(this), 1500L);
    }

    /**
     * 初始化视图并播放图标动画
     */
    private void initViews() {
        logoView = (ImageView) findViewById(R.id.iv_logo);
        versionText = (TextView) findViewById(R.id.tv_login_version);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_logo);
        logoView.startAnimation(animation);
    }

    /**
     * 检查是否自动登录，并开始登录
     */
    private void autoLogin() {
        // Auto-login happens only when the "login" flag is true; phone and password default to
        // null when missing.
        if (preferences.getBoolean("login", false)) {
            String phone = preferences.getString("phone", null);
            String password = preferences.getString("password", null);
            new LoginTask(this, versionText, phone, password, handler).execute();
        } else {
            goToLogin();
        }
    }

    /**
     * 进入登录界面
     */
    private void goToLogin() {
        // Finishing here removes the splash screen from the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 监听返回键处理，杀死应用
     */
    @Override
    public void onBackPressed() {
        // Finishes and then ends the whole process with System.exit(0).
        finish();
        System.exit(0);
        super.onBackPressed();
    }

    /**
     * Static wrappers let callback classes in another package call these private methods and read
     * the fields.
     */
    public static void goToLogin(SplashActivity splashActivity) {
        splashActivity.goToLogin();
    }

    public static VersionCheckListener getLoginCallback(SplashActivity splashActivity) {
        return splashActivity.loginCallback;
    }

    public static UpdateChecker getUpdateChecker(SplashActivity splashActivity) {
        return splashActivity.updateChecker;
    }

    public static TextView getVersionText(SplashActivity splashActivity) {
        return splashActivity.versionText;
    }

    public static void autoLogin(SplashActivity splashActivity) {
        splashActivity.autoLogin();
    }
}
