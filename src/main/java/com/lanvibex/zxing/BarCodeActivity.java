package com.lanvibex.zxing;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BScanRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Web-login scanner: reads preview frames until one holds a QR code, sends its text (the login
 * key) to the server with bscan (bc_001), then opens CommitActivity with the key in the extra
 * "result" for the user to confirm. A frame with no code, or a failed bscan, goes back to
 * scanning.
 */
public class BarCodeActivity extends Activity
{
	/** Where the preview frames come from: the camera on a device. */
	public interface FrameSource
	{
		/** Starts the frames on the preview surface; ready runs once frames can be asked for. */
		void open(SurfaceHolder holder, Runnable ready) throws IOException;

		/** Asks for one frame; it is handed to scanner.onFrame. */
		void requestFrame(BarCodeActivity scanner);

		void close();
	}

	/** The frame source the next screen opens; null means the device camera. */
	public static FrameSource frameSource;

	private FrameSource source;
	private SurfaceView preview;
	private TextView tip;
	private HandlerThread worker;
	private Handler decodeHandler;
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean active;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		preview = new SurfaceView(this);
		layout.addView(preview);
		tip = new TextView(this);
		tip.setText("将二维码放入取景框内，即可自动扫描");
		layout.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);
		worker = new HandlerThread("decode");
		worker.start();
		decodeHandler = new Handler(worker.getLooper());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		active = true;
		source = frameSource != null ? frameSource : new CameraSource();
		try
		{
			source.open(preview.getHolder(), new Runnable()
			{
				public void run()
				{
					nextFrame();
				}
			});
		}
		catch (IOException e)
		{
			Log.e("BarCodeActivity", "no preview", e);
			tip.setText("无法打开摄像头");
		}
	}

	@Override
	protected void onPause()
	{
		active = false;
		source.close();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		worker.quit();
		super.onDestroy();
	}

	private void nextFrame()
	{
		if (active)
		{
			source.requestFrame(this);
		}
	}

	/** Takes one frame (from any thread): decodes it off the main thread and acts on the outcome. */
	public void onFrame(final LuminanceSource frame)
	{
		decodeHandler.post(new Runnable()
		{
			public void run()
			{
				final String key = decode(frame);
				if (key == null)
				{
					main.post(new Runnable()
					{
						public void run()
						{
							nextFrame();
						}
					});
					return;
				}
				XmlResponse rs = null;
				try
				{
					BScanRequest rq = new BScanRequest();
					rq.setLoginKey(key);
					Agent agent = (Agent) Manager.getSession().get("AGENT");
					if (agent != null)
					{
						rq.setUserId(agent.getAgentId());
					}
					rs = new IServiceCenterService().bscan(rq);
				}
				catch (Exception e)
				{
					Log.e("BarCodeActivity", "bscan", e);
				}
				final XmlResponse result = rs;
				main.post(new Runnable()
				{
					public void run()
					{
						scanned(key, result);
					}
				});
			}
		});
	}

	/** Opens the confirm screen on a reply that is not a failure; shows the failure and scans on otherwise. */
	private void scanned(String key, XmlResponse rs)
	{
		String code = rs == null ? null : rs.getReturnCode();
		if (rs == null || "Error".equals(code) || "Fail".equals(code) || "SESSION_TIMEOUT".equals(code))
		{
			tip.setText(rs == null || rs.getReturnInf() == null ? "网络或系统异常，请重新扫描。" : rs.getReturnInf());
			nextFrame();
			return;
		}
		Intent intent = new Intent(this, CommitActivity.class);
		intent.putExtra("result", key);
		startActivity(intent);
		finish();
	}

	/** The text of the QR code in the frame, or null when it holds none. */
	private static String decode(LuminanceSource frame)
	{
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try
		{
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(frame)), hints).getText();
		}
		catch (ReaderException e)
		{
			return null;
		}
	}

	/** The device camera: its preview on the surface, one NV21 preview frame per request. */
	static class CameraSource implements FrameSource, SurfaceHolder.Callback
	{
		private Camera camera;
		private SurfaceHolder holder;
		private Runnable ready;

		public void open(SurfaceHolder holder, Runnable ready) throws IOException
		{
			this.holder = holder;
			this.ready = ready;
			if (holder.getSurface() != null && holder.getSurface().isValid())
			{
				start();
			}
			else
			{
				holder.addCallback(this);
			}
		}

		private void start() throws IOException
		{
			if (camera != null)
			{
				return;
			}
			try
			{
				camera = Camera.open();
			}
			catch (RuntimeException e)
			{
				camera = null;
			}
			if (camera == null)
			{
				throw new IOException("no camera");
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			camera.autoFocus(null);
			ready.run();
		}

		public void requestFrame(final BarCodeActivity scanner)
		{
			if (camera == null)
			{
				return;
			}
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback()
			{
				public void onPreviewFrame(byte[] data, Camera c)
				{
					Camera.Size size = c.getParameters().getPreviewSize();
					scanner.onFrame(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width,
							size.height, false));
				}
			});
		}

		public void close()
		{
			if (holder != null)
			{
				holder.removeCallback(this);
			}
			if (camera != null)
			{
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}

		public void surfaceCreated(SurfaceHolder h)
		{
			try
			{
				start();
			}
			catch (IOException e)
			{
				Log.e("BarCodeActivity", "no preview", e);
			}
		}

		public void surfaceChanged(SurfaceHolder h, int format, int width, int height)
		{
		}

		public void surfaceDestroyed(SurfaceHolder h)
		{
			close();
		}
	}
}
