/*
 * The order QR scanner of MerchantOrderMenuFragment (request 6). It shows the camera preview and
 * decodes one preview frame after another with zxing until a QR code reads, then returns its text
 * in the extra "result". AutoFocusHandler asks for a new focus 1.5 s after each one. When the camera
 * cannot be opened the screen stays with a text saying so.
 */
package net.peltavel.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.peltavel.R;

import unnamed.AutoFocusHandler;

public class ScanCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, Handler.Callback {
	private static final int AUTO_FOCUS = 1;
	private Camera camera;
	private TextView hintView;
	private Handler handler = new Handler(this);
	private AutoFocusHandler autoFocusHandler = new AutoFocusHandler();
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codescan);
		hintView = (TextView) findViewById(R.id.tv_scan_hint);
		((SurfaceView) findViewById(R.id.sv_scan_preview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			if (camera != null) {
				camera.release();
				camera = null;
			}
			hintView.setText("无法打开相机");
			return;
		}
		camera.setOneShotPreviewCallback(this);
		requestAutoFocus();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void requestAutoFocus() {
		autoFocusHandler.setHandler(handler, AUTO_FOCUS);
		camera.autoFocus(autoFocusHandler);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == AUTO_FOCUS && camera != null) {
			requestAutoFocus();
		}
		return true;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
			finish();
		} catch (ReaderException e) {
			// No code in this frame: try the next one.
			camera.setOneShotPreviewCallback(this);
		} finally {
			reader.reset();
		}
	}
}
