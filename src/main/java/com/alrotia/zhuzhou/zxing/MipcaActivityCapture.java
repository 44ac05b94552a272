/*
 * Scans barcodes from the camera preview. The camera is opened in onResume and released in
 * onPause, while the SurfaceHolder callbacks track whether the preview surface exists, and the
 * preview starts from whichever of the two arrives second. Each preview frame goes to decode,
 * which runs ZXing's MultiFormatReader on the frame's luminance. The first readable frame is
 * handed back to the caller as the "result" extra and the activity finishes.
 */
package com.alrotia.zhuzhou.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 二维码扫描：打开相机预览，逐帧用 ZXing 解码，识别成功后以 RESULT_OK 返回，
 * extras 中 "result" 为扫描到的文本
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * True from surfaceCreated until surfaceDestroyed; tells onResume whether the preview can
     * start now.
     */
    private boolean hasSurface;
    /**
     * Reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opening throws a RuntimeException when the camera can't be had, and the screen then
            // closes.
            camera = Camera.open();
        } catch (RuntimeException e) {
            showToast("无法打开相机");
            finish();
            return;
        }
        // Rotates only the on-screen preview for portrait; the frame bytes passed to
        // onPreviewFrame keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Detaches the callback before stopping so no frame arrives during release; null tells
            // surfaceCreated there is no camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // Requires both an open camera and a created surface.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 相机预览帧回调：解码成功则返回结果并关闭页面
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the preview size on each frame to know the buffer's layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            // Detaches the callback so no further frames are decoded after a hit.
            camera.setPreviewCallback(null);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", text);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 解码一帧 YUV(NV21) 预览数据，未识别到条码时返回 null
     */
    String decode(byte[] data, int width, int height) {
        // Uses the whole frame as the crop and doesn't mirror it; the luminance source reads the Y
        // plane at the start of the buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // Frames with no readable code throw a ReaderException subclass, which is mapped to
            // null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the state kept by decodeWithState so each frame is decoded afresh.
            reader.reset();
        }
    }
}
