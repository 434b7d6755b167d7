/*
 * Scans codes from the camera preview. The camera is opened in onResume and released in onPause,
 * and preview starts only once both camera and surface exist, whichever comes second. Each preview
 * frame is decoded by one reused reader; the first success returns the text and finishes.
 */
package com.tech.mangotab.barcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tech.mangotab.R;
import com.tech.mangotab.ui.TitleBar;

import java.io.IOException;

/**
 * 扫描二维码、条形码：相机预览的每一帧交给 zxing 识别，识别出的文字以 "result" 返回（RESULT_OK）；
 * 返回键取消（RESULT_CANCELED）。
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * One reader shared by all frames; it is reset after each frame so no state carries to the
	 * next.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private SurfaceHolder surfaceHolder;
	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setTitle("扫一扫");
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		// May do nothing if the surface is not created yet; surfaceCreated starts it then.
		startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		if (camera == null || surfaceHolder == null) {
			return;
		}
		try {
			// An IOException is only printed, and preview still starts.
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the holder is dropped; the camera keeps running until onPause.
		surfaceHolder = null;
	}

	/**
	 * 预览帧为 NV21，其亮度平面即可交给 zxing。A frame without a code is skipped.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The crop is the whole frame, offset 0,0 with full width and height, not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			// Finishes after the first decoded code; frames can still arrive until onPause clears
			// the callback.
			finish();
		} catch (ReaderException e) {
			// 本帧没有识别到，等下一帧
		} finally {
			reader.reset();
		}
	}
}
