/*
 * Shows a sign-in calendar as a grid and lets the user sign in by tapping today's cell. onCreate
 * builds a per-user storage key, installs 35 placeholder cells and starts SignInListTask, whose
 * results return through SignlistHandler. Tapping today's cell runs SignInTask when the stored
 * sign time is earlier than today. Today's position, the dialogs and the adapter are private
 * fields that classes in another package reach through the static accessors, and refreshSignData
 * lets them reload the list. The sign button only shows the rules and does not sign in.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeSignIn;

import unnamed.SignlistHandler;
import unnamed.SignInAdapter;
import unnamed.SignInListTask;
import unnamed.SignInTask;
import unnamed.DateUtils;
import unnamed.PreferenceStore;
import unnamed.TextUtil;
import unnamed.SignDialog;

public class SignlistActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout backLayout;
    private Button signButton;
    private TextView signedCountText;
    private GridView signGrid;
    private RelativeLayout tipLayout;
    private TextView signTipText;
    private ImageView signIcon;

    private LinearLayout loadingLayout;

    private SignDialog ruleDialog;

    /**
     * Base of the preferences key that holds the last sign time.
     */
    private static final String SIGN_TIME_KEY_PREFIX = "TODAY_SIGNTIME";
    /**
     * Static, so getSignTimeKey can return it without an instance; each onCreate overwrites it
     * with the current user's key.
     */
    private static String signTimeKey = SIGN_TIME_KEY_PREFIX;
    /**
     * Index of today's cell; onItemClick compares each tap against it, and it stays 0 until
     * setTodayPosition is called.
     */
    private int todayPosition = 0;
    private SignInAdapter signAdapter = null;

    private SignInTask signTask = null;
    private SignDialog signedDialog;
    private SignDialog alreadySignedDialog;
    private SignDialog consecutiveDialog;
    private SignDialog todayDoneDialog;
    private SignDialog prizeDialog;

    /**
     * Created by the field initializer so it exists before onCreate starts any task.
     */
    private Handler handler = new SignlistHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_new);

        // 签到时间的存储键按用户手机号区分
        signTimeKey = SIGN_TIME_KEY_PREFIX + PreferenceStore.getInstance(this).getString("userTelephone", "");
        initViews();

        // Placeholder cells fill the grid until the real list is fetched; initViews must run first
        // so that signGrid exists.
        signAdapter = new SignInAdapter(this, createSignList(35));
        signGrid.setAdapter(signAdapter);
        loadSignData();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_shop_back);
        signButton = (Button) findViewById(R.id.btn_sign);
        signGrid = (GridView) findViewById(R.id.gv_sign_huake);
        signedCountText = (TextView) findViewById(R.id.tv_counting);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_shop_loading_hint);
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip_layout);
        signIcon = (ImageView) findViewById(R.id.iv_sign_tip_icon);
        signTipText = (TextView) findViewById(R.id.tv_sign_tip);

        backLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
        signGrid.setOnItemClickListener(this);
        tipLayout.setOnClickListener(this);
    }

    /**
     * 刷新签到状态
     */
    public static void refreshSignData(SignlistActivity signlistActivity) {
        signlistActivity.loadSignData();
    }

    private void loadSignData() {
        loadingLayout.setVisibility(View.VISIBLE);
        // signAdapter is cleared while the grid keeps showing its current adapter; a replacement
        // can be stored through setSignAdapter.
        signAdapter = null;
        // The list fetch runs as a task and reports through the handler.
        new SignInListTask(this, handler).execute();
    }

    /**
     * 获取签到数目
     * 
     * @param signList
     * @return
     */
    public static int countSigned(SignlistActivity signlistActivity, List signList) {
        return signlistActivity.countSigned(signList);
    }

    /**
     * Counts entries whose isDoSign is true; for example, entries flagged true, false, true give
     * 2, and an empty list gives 0.
     */
    private int countSigned(List<HuakeSignIn> signList) {
        int count = 0;
        for (int i = 0; i < signList.size(); i++) {
            if (signList.get(i).isDoSign()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 初始化签到信息
     * 
     * @param len
     * @return
     */
    private List<HuakeSignIn> createSignList(int len) {
        // Each placeholder is unsigned with prize type -1, so tapping an earlier placeholder shows
        // no dialog, because only type 1 does; len 0 gives an empty list.
        List<HuakeSignIn> signList = new ArrayList<HuakeSignIn>();
        for (int i = 0; i < len; i++) {
            HuakeSignIn sign = new HuakeSignIn();
            sign.setDoSign(false);
            sign.setSignImgUrl("");
            sign.setSignPrizeNum(1);
            sign.setSignPrizeType(-1);
            sign.setSignId(0);
            sign.setSignPrize("0");
            signList.add(sign);
        }
        return signList;
    }

    private boolean canSignToday() {
        // Both sides are parsed as longs, and a non-numeric value makes parseLong throw
        // NumberFormatException.
        long todayCompact = Long.parseLong(DateUtils.getTodayCompact());
        long signTime = Long.parseLong(PreferenceStore.getInstance(this).getString(signTimeKey, "0"));
        // With the stored default "0", a user with no saved time can sign; a stored value equal to
        // today gives false.
        if (todayCompact > signTime) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_back:
                finish();
                break;
            case R.id.btn_sign:
                // The sign button only opens the rules dialog; this dialog, like the others, is
                // configured after show().
                ruleDialog = new SignDialog(this);
                ruleDialog.show();
                ruleDialog.setStyle(1);
                ruleDialog.setMessage(TextUtil.format("1、每人每天可签到一次，可获得20金币。\n2、连续登录10天，额外奖励20金币，连续登录20天，额外奖励40金币，连续登录30天奖励60金币，一轮回。"));
                ruleDialog.setConfirmButton();
                ruleDialog.setTitle("签到规则");
                break;

            case R.id.rl_tip_layout:
                // Tapping the tip hides it.
                tipLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the grid by position, so its prize type decides whether a dialog
        // appears for earlier cells.
        HuakeSignIn sign = (HuakeSignIn) parent.getItemAtPosition(position);
        // For example, with todayPosition 3, tapping cell 3 may sign in; tapping 1 shows the
        // repeat warning only when its prize type is 1; tapping 5 shows the consecutive-sign hint.
        if (position == todayPosition) {
            if (canSignToday()) {
                // Only today's cell can start a sign-in; the tapped entry and the handler go to
                // SignInTask.
                new SignInTask(this, handler, sign).execute();
            } else {
                todayDoneDialog = new SignDialog(this);
                todayDoneDialog.show();
                todayDoneDialog.setStyle(1);
                todayDoneDialog.setMessage(TextUtil.format("今日已签到，明日再来哦，连续签到可以获取更多金币！"));
                todayDoneDialog.setConfirmButton();
                todayDoneDialog.hideCancelButton();
            }
        } else if (position < todayPosition) {
            // 今天之前的位置是已签到过的
            switch (sign.getSignPrizeType()) {
                case 1:
                    alreadySignedDialog = new SignDialog(this);
                    alreadySignedDialog.show();
                    alreadySignedDialog.setStyle(1);
                    alreadySignedDialog.setMessage(TextUtil.format("你已签到，请不要重复签到！"));
                    alreadySignedDialog.setConfirmButton();
                    alreadySignedDialog.hideCancelButton();
                    break;
                default:
                    break;
            }
        } else if (position > todayPosition) {
            consecutiveDialog = new SignDialog(this);
            consecutiveDialog.show();
            consecutiveDialog.setStyle(1);
            consecutiveDialog.setMessage(TextUtil.format("连续签到会获取更多金币！"));
            consecutiveDialog.hideCancelButton();
            consecutiveDialog.setConfirmButton();
        }
    }

    /**
     * Static accessors expose private fields to classes in another package; each setter returns
     * what it stores.
     */
    public static GridView getSignGrid(SignlistActivity signlistActivity) {
        return signlistActivity.signGrid;
    }

    public static SignInAdapter getSignAdapter(SignlistActivity signlistActivity) {
        return signlistActivity.signAdapter;
    }

    public static SignInAdapter setSignAdapter(SignlistActivity signlistActivity, SignInAdapter signAdapter) {
        signlistActivity.signAdapter = signAdapter;
        return signAdapter;
    }

    public static SignDialog setSignedDialog(SignlistActivity signlistActivity, SignDialog signedDialog) {
        signlistActivity.signedDialog = signedDialog;
        return signedDialog;
    }

    public static SignDialog setPrizeDialog(SignlistActivity signlistActivity, SignDialog prizeDialog) {
        signlistActivity.prizeDialog = prizeDialog;
        return prizeDialog;
    }

    public static SignDialog getSignedDialog(SignlistActivity signlistActivity) {
        return signlistActivity.signedDialog;
    }

    public static SignDialog getPrizeDialog(SignlistActivity signlistActivity) {
        return signlistActivity.prizeDialog;
    }

    /**
     * Reads the static key, so it reflects the most recent onCreate.
     */
    public static String getSignTimeKey() {
        return signTimeKey;
    }

    public static TextView getSignedCountText(SignlistActivity signlistActivity) {
        return signlistActivity.signedCountText;
    }

    public static int getTodayPosition(SignlistActivity signlistActivity) {
        return signlistActivity.todayPosition;
    }

    public static int setTodayPosition(SignlistActivity signlistActivity, int todayPosition) {
        signlistActivity.todayPosition = todayPosition;
        return todayPosition;
    }

    public static LinearLayout getLoadingLayout(SignlistActivity signlistActivity) {
        return signlistActivity.loadingLayout;
    }

    /**
     * Lets other classes build placeholder lists with the same defaults.
     */
    public static List buildSignList(SignlistActivity signlistActivity, int len) {
        return signlistActivity.createSignList(len);
    }
}
