/*
 * Scan screen: on creation it takes one camera frame, runs ZXing's multi-format reader over the
 * frame's luminance plane and shows the decoded text in one text view that becomes the whole
 * content view. Any failure, in the camera or in decoding, shows a fixed not-found message
 * instead.
 */
package tsou.zxing;

import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import tsou.lib.R;
import tsou.lib.base.TsouViewActivity;
import tsou.stub.CameraFrame;

/**
 * 扫一扫：从相机取一帧，识别二维码，显示其文字
 */
public class MipcaActivityCapture extends TsouViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText("扫一扫");
		TextView result = new TextView(this);
		// The scan test finds the result under android.R.id.text1.
		result.setId(android.R.id.text1);
		result.setTextSize(18);
		result.setPadding(24, 24, 24, 24);
		// Decoding runs on the main thread before the view is shown, so the screen opens with its
		// result already set.
		result.setText(decode());
		setContentView(result);
	}

	private String decode() {
		try {
			CameraFrame f = CameraFrame.take();
			// CHARACTER_SET tells the reader how to read byte-mode text; TRY_HARDER makes it
			// search more of the image at the cost of speed.
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			// The crop is the whole frame (left 0, top 0, full width and height), with no
			// horizontal flip. Any Exception is caught, including the reader's not-found
			// exception.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(f.luminance, f.width, f.height, 0, 0, f.width, f.height, false))),
					hints).getText();
		} catch (Exception e) {
			// 没有二维码或相机出错
			return "未识别到二维码";
		}
	}
}
