// Stand-in for the map renderer: a plain light green area with the word 地图 centred.
package tsou.stub;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class MapView extends TextView {
	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFCFE8CF);
		setTextColor(0xFF1B3A1B);
		setTextSize(20);
		setGravity(Gravity.CENTER);
		setText("地图");
	}
}
