// Stand-in for the Teads SDK v4 InReadAdView (not served): an inRead slot whose requests answer as an ad server without a campaign (no fill).
package tv.teads.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class InReadAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pid;
    @Nullable private TeadsListener listener;

    public InReadAdView(Context context) { super(context); }

    public InReadAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPid(int pid) { this.pid = pid; }

    public void setListener(@Nullable TeadsListener listener) { this.listener = listener; }

    /** The listener hears no fill for the placement id on the main looper. */
    public void load(AdSettings adSettings) {
        // Always no fill with no request made, unlike the Teads SDK, which asks its ad server.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdFailedReason(AdFailedReason.NO_FILL, "No ad for pid " + pid));
            }
        });
    }
}
