package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Base of the app's screens. Every ad slot runs through its own LiteAdManager, which never loads
 * an ad, so the slot's row is hidden once the failure arrives.
 */
public class BaseActivity extends FragmentActivity {
    /** The loaded ad view; stays null, as no ad is ever loaded. */
    public View adView;
    public ArrayList<LiteAdManager> adManagers = new ArrayList<>();

    /** Nothing to set up: the ad manager needs no initialisation. */
    public void initAds() {
    }

    /** Loads an ad for one slot; when the load fails, the given row (if any) is hidden. */
    public void requestAd(final View row) {
        LiteAdManager manager = new LiteAdManager();
        manager.setAdEventListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (row != null) {
                    row.setVisibility(View.GONE);
                }
            }
        });
        adManagers.add(manager);
        manager.loadAd(new AdRequestParcel());
    }

    public void loadBannerAd(FrameLayout container, LinearLayout row) {
        requestAd(row);
    }

    public void loadNativeAd(FrameLayout container, LinearLayout row) {
        requestAd(row);
    }

    public void loadAds(FrameLayout container) {
        requestAd(container);
    }

    public void showInterstitialAd() {
        requestAd(null);
    }

    public void showGiftAd() {
        requestAd(null);
    }

    public void releaseAds() {
        for (LiteAdManager manager : adManagers) {
            manager.destroy();
        }
        adManagers.clear();
    }
}
