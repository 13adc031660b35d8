/*
 * Scans a QR code from the camera preview and returns its text. The camera is started from
 * onResume when the preview surface already exists, or from surfaceCreated when the surface
 * arrives. Preview frames are then requested one at a time, and each frame's luminance is decoded
 * with a single QRCodeReader. A decoded frame stops the camera and finishes with RESULT_CODE; a
 * failed frame resets the reader and asks for the next one. onPause releases the camera, and a
 * camera that cannot be opened shows a toast and finishes.
 */
package com.bratevel.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bratevel.rqcode_library.R;
import com.bratevel.util_library.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.List;

/**
 * 二维码扫描: 相机预览显示在 SurfaceView 上, 逐帧用 zxing 解码, 识别成功后以结果码 300 返回,
 * 文本放在 extra "result" 里.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * The back button finishes without calling setResult, so the caller sees this code only after
	 * a successful scan.
	 */
	public static final int RESULT_CODE = 300;

	private Camera camera;
	private SurfaceHolder holder;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to decide whether
	 * there is a surface for setPreviewDisplay yet.
	 */
	private boolean hasSurface;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rq_scan);
		holder = ((SurfaceView) findViewById(R.id.mo_scanner_preview_view)).getHolder();
		holder.addCallback(this);
		findViewById(R.id.mo_scanner_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasSurface) {
			startCamera();
		}
	}

	@Override
	protected void onPause() {
		stopCamera();
		super.onPause();
	}

	/**
	 * Both onResume and surfaceCreated can call this, so an open camera is left as it is rather
	 * than opened twice.
	 */
	private void startCamera() {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			List<String> modes = parameters.getSupportedFocusModes();
			// Continuous focus is used only where the device lists it; otherwise the camera keeps
			// its default focus mode.
			if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// A one-shot callback delivers a single frame, so no new frames arrive while one is
			// being decoded; onPreviewFrame re-arms it after each failure.
			camera.setOneShotPreviewCallback(this);
		} catch (IOException | RuntimeException e) {
			// 没有相机或没有相机权限
			stopCamera();
			ToastUtil.show(this, "无法打开相机");
			finish();
		}
	}

	private void stopCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Frames that arrive after stopCamera (pause or a successful scan) find camera null and
		// are dropped.
		if (camera == null) {
			return;
		}
		// 预览帧为 NV21, 前 width*height 字节即亮度; 二维码与方向无关, 竖屏也不用旋转
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			// The crop covers the whole frame (left 0, top 0, full width and height), with no
			// horizontal flip.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			// The camera is stopped before finishing, so no further frame is decoded after a
			// result is set.
			stopCamera();
			setResult(RESULT_CODE, new Intent().putExtra("result", text));
			finish();
		} catch (ReaderException | IllegalArgumentException e) {
			// 本帧未识别, 取下一帧
			reader.reset();
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		if (!hasSurface) {
			hasSurface = true;
			startCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The camera itself is released by onPause, not here.
		hasSurface = false;
	}
}
