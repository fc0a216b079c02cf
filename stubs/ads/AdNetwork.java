/*
 * Stand-in for the ad network, which is not rebuilt here: its banner is a plain placeholder
 * with the word "Ad" on a grey bar, and its interstitial closes at once.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdNetwork {

    private AdNetwork() {
    }

    public static TextView banner(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF616161);
        banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return banner;
    }

    /** Shows an interstitial; onClosed runs when it closes. */
    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
