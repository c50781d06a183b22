/*
 * Collects the holder's name, the bank (or Alipay when bankStats is 9), the card or account
 * number, the ID number, an optional email and both sides of the ID card, then submits them as one
 * HuaKeUserBank through BankCardSubmit. Tapping a side stores that side and its preview, then
 * shows the source dialog. The camera or gallery result comes back in onActivityResult, which
 * shows a reduced preview and starts an IdCardUploadTask on a new thread behind a loading dialog.
 * Outside code reports each finished side through the static setters. Submit refuses until both
 * sides are marked uploaded.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import net.peltavel.entity.HuaKeUserBank;

import unnamed.BankCardSubmit;
import unnamed.BankcardPhotoClickListener;
import unnamed.BankcardTypeClickListener;
import unnamed.IdCardUploadHandler;
import unnamed.IdCardUploadTask;
import unnamed.LoadingDialog;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

/**
 * 添加银行卡：bank card (or, with bankStats 9, the Alipay account) plus both sides of the ID card,
 * each photo uploaded as soon as it is picked. Extras: bankStats, bankUsername, bankID, goodsId,
 * alipay.
 */
public class AddBankcardActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private EditText userNameEdit;
	private TextView bankNameText;
	private EditText bankCardEdit;
	private EditText idCardEdit;
	private EditText emailEdit;
	private ImageView frontImage;
	private ImageView backImage;
	private Button submitButton;
	/**
	 * The preview of the side being uploaded, so the handler can reset it when the upload fails.
	 */
	private ImageView idCardView;
	/**
	 * 0 for the front, 1 for the back; it is passed to IdCardUploadTask with the picked file.
	 */
	private int uploadSide = 0;
	/**
	 * The items of the bank dialog, loaded from R.array.banks in onCreate.
	 */
	private String[] bankNames;
	/**
	 * Replaced by a new dialog for each upload, and null before the first one, so
	 * getProgressDialog returns null until then.
	 */
	private LoadingDialog progressDialog;
	/**
	 * From the "bankStats" extra, default 1. It is sent unchanged as the bank status on submit.
	 */
	private int bankStatus;
	/**
	 * The "bankID" extra; submit sends -1 when it is null or empty, or else its integer value.
	 */
	private String bankId;
	/**
	 * The "goodsId" extra, default 0, passed on to BankCardSubmit.
	 */
	private int goodsId;
	/**
	 * Static, so one pair of flags is shared by every instance of this screen.
	 */
	private static boolean frontUploaded = false;
	private static boolean backUploaded = false;
	// 身份证上传结果
	public Handler handler = new IdCardUploadHandler(this);

	public static String[] getBankNames(AddBankcardActivity activity) {
		return activity.bankNames;
	}

	public static TextView getBankNameView(AddBankcardActivity activity) {
		return activity.bankNameText;
	}

	public static void setFrontUploaded(boolean uploaded) {
		frontUploaded = uploaded;
	}

	public static void setBackUploaded(boolean uploaded) {
		backUploaded = uploaded;
	}

	public static ImageView getIdCardView(AddBankcardActivity activity) {
		return activity.idCardView;
	}

	public static LoadingDialog getProgressDialog(AddBankcardActivity activity) {
		return activity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addbankcard);
		Intent intent = getIntent();
		bankStatus = intent.getIntExtra("bankStats", 1);
		bankId = intent.getStringExtra("bankID");
		goodsId = intent.getIntExtra("goodsId", 0);
		bankNames = getResources().getStringArray(R.array.banks);
		// Resets the shared flags so a new screen starts with neither side counted, even if an
		// earlier one uploaded both.
		frontUploaded = false;
		backUploaded = false;
		initViews();
		// Runs after initViews because the EditText is only looked up there.
		userNameEdit.setText(intent.getStringExtra("bankUsername"));
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		userNameEdit = (EditText) findViewById(R.id.bank_username);
		bankNameText = (TextView) findViewById(R.id.bank_name);
		bankCardEdit = (EditText) findViewById(R.id.bank_card);
		idCardEdit = (EditText) findViewById(R.id.id_card);
		emailEdit = (EditText) findViewById(R.id.email);
		frontImage = (ImageView) findViewById(R.id.id_card_front);
		backImage = (ImageView) findViewById(R.id.id_card_back);
		submitButton = (Button) findViewById(R.id.submit_button);

		// Status 9 binds an Alipay account in place of a bank card.
		if (bankStatus == 9) {
			bankNameText.setText("支付宝");
			bankCardEdit.setHint("请输入支付宝账号");
		} else {
			// Only in bank mode does the name open the bank dialog. In Alipay mode the text stays
			// "支付宝", which is enough for submit's bank-name check.
			bankNameText.setOnClickListener(this);
		}
		backLayout.setOnClickListener(this);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void showBankDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择银行").setItems(bankNames, new BankcardTypeClickListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	private void showPhotoSourceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择：").setItems(new String[]{"拍照", "相册"}, new BankcardPhotoClickListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/** 拍照的身份证照片：存在本应用的缓存目录，经 FileProvider 交给相机，离开本页时删除 */
	public static File getCameraFile(Context context) {
		// The name never changes, so each new photo overwrites the last one at this path. Request
		// code 1 reads the picture back from here.
		return new File(context.getCacheDir(), "idcard.jpg");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cached photo is removed when the screen is destroyed. The boolean result is ignored,
		// so a missing file is not an error.
		getCameraFile(this).delete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or photo changes neither the preview nor the uploaded flags.
		if (resultCode != RESULT_OK) {
			return;
		}
		File file;
		// Request 1 is the camera, whose picture is at getCameraFile. Request 2 is the gallery,
		// whose Uri GoodsFormActivity.getFileFromUri resolves to a file. Any other code, or a
		// gallery result with no data, is ignored.
		if (requestCode == 1) {
			file = getCameraFile(this);
		} else if (requestCode == 2 && data != null) {
			file = GoodsFormActivity.getFileFromUri(this, data.getData());
		} else {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height: a 4000×3000 photo becomes 1000×750, a
		// sixteenth of the pixels. This is only for the preview; the full file is what gets
		// uploaded.
		options.inSampleSize = 4;
		// idCardView is the preview chosen by the last tap on a side.
		idCardView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		progressDialog.setMessage("图片上传中...");
		// The upload runs off the UI thread. uploadSide is read now, so the task keeps the side
		// that was tapped before the picker opened.
		new Thread(new IdCardUploadTask(this, uploadSide, file)).start();
	}

	private void submit() {
		String userName = userNameEdit.getText().toString().trim();
		String bankName = bankNameText.getText().toString().trim();
		String bankCard = bankCardEdit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().trim();
		// The checks run in order, and the first empty field shows its toast and stops the submit.
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.show(this, "请填写开户人姓名！");
			return;
		}
		if (TextUtils.isEmpty(bankName)) {
			ToastUtil.show(this, "请选择银行！");
			return;
		}
		if (TextUtils.isEmpty(bankCard)) {
			ToastUtil.show(this, "请填写卡号！");
			return;
		}
		if (TextUtils.isEmpty(idCard)) {
			ToastUtil.show(this, "请填写身份证号！");
			return;
		}
		if (!frontUploaded || !backUploaded) {
			ToastUtil.show(this, "请上传身份证正反面照片！");
			return;
		}
		HuaKeUserBank userBank = new HuaKeUserBank();
		userBank.setBankStatus(bankStatus);
		// The user id comes from preferences with "0" as default; Integer.valueOf throws if the
		// stored text is not a number.
		userBank.setUserid(Integer.valueOf(PreferenceStore.getInstance(this).getString("userId", "0")));
		userBank.setBankUsername(userName);
		userBank.setBankName(bankName);
		userBank.setBankCard(bankCard);
		userBank.setIdCard(idCard);
		// The email is not checked and may be sent empty.
		userBank.setEmail(emailEdit.getText().toString().trim());
		// For example, "12" is sent as 12, and a missing id as -1.
		userBank.setBankId(TextUtils.isEmpty(bankId) ? -1 : Integer.valueOf(bankId));
		new BankCardSubmit(this, userBank, goodsId).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.bank_name:
			showBankDialog();
			break;
		case R.id.id_card_front:
			// The side and its preview must be set before the dialog, because onActivityResult
			// reads both when the picture returns.
			uploadSide = 0;
			idCardView = frontImage;
			showPhotoSourceDialog();
			break;
		case R.id.id_card_back:
			uploadSide = 1;
			idCardView = backImage;
			showPhotoSourceDialog();
			break;
		case R.id.submit_button:
			submit();
			break;
		}
	}
}
