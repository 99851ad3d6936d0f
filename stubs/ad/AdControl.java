// Stand-in for the ad SDK, which can't be had here: showAd puts a plain placeholder in the slot.
package ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdControl {
    public void showAd(ViewGroup container, Activity activity) {
        TextView ad = new TextView(activity);
        ad.setText("广告位");
        ad.setPadding(32, 32, 32, 32);
        container.addView(ad);
    }
}
