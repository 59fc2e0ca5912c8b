/*
 * Counts down to a time string and shows days plus hh:mm:ss, labelled as time until start for mode
 * 1 and time until end for any other mode. setSeed parses the target and starts a once-a-second
 * tick on the main looper. Each tick redraws and re-posts while time remains; after that it calls
 * the listener once and drops it.
 */
package tsou.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

import tsou.lib.util.HelpClass;

/**
 * 倒计时：距开始(1)或距结束(2)，每秒刷新，走到零时通知一次
 */
public class TimeView extends TextView {
	public interface OnTimeOverListener {
		void over();
	}

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private OnTimeOverListener mListener;
	private long mEnd;
	private int mMode;
	private Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (show()) {
				mHandler.postDelayed(this, 1000);
			} else if (mListener != null) {
				// The listener is cleared before over is called, so it fires at most once per
				// countdown.
				OnTimeOverListener l = mListener;
				mListener = null;
				l.over();
			}
		}
	};

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 新的时间替换旧的倒计时，并去掉旧的监听(行会被复用)
	 */
	public void setSeed(String time, int mode) {
		mHandler.removeCallbacks(mTick);
		mListener = null;
		mMode = mode;
		Date d = HelpClass.getDateByString(time);
		// A null or unparseable time becomes 0, which shows the started or ended text at once.
		mEnd = d == null ? 0 : d.getTime();
		// The tick is posted only while time remains, so a target already in the past never calls
		// the listener.
		if (show()) {
			mHandler.postDelayed(mTick, 1000);
		}
	}

	public void setOverListener(OnTimeOverListener l) {
		mListener = l;
	}

	/**
	 * 显示剩余时间，还有剩余时为真
	 */
	private boolean show() {
		// Rounds up to whole seconds: 1.2 s left shows 00:00:02, and the display reaches zero
		// exactly at the target.
		long s = (mEnd - System.currentTimeMillis() + 999) / 1000;
		if (s <= 0) {
			setText(mMode == 1 ? "已开始" : "已结束");
			return false;
		}
		// For example, 90061 seconds shows 1天01:01:01; hours are taken mod 24 because the days are
		// shown separately.
		setText((mMode == 1 ? "距开始 " : "距结束 ") + (s >= 86400 ? s / 86400 + "天" : "")
				+ String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60));
		return true;
	}
}
