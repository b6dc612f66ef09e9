/*
 * Shows a DirectoryFragment in the content container below a header with a back button, banner and
 * native ad slots, and a GIF button that shows a gift ad. System back is turned into a no-op, so
 * only the header back button closes the screen.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pl.droidsonroids.gif.GifImageView;

import unnamed.DirectoryFragment;
import unnamed.BaseActivity;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class DirectoryActivity extends BaseActivity {

    public Fragment currentFragment;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_directory);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        FrameLayout adMobView = (FrameLayout) findViewById(R.id.adMobView);
        loadBannerAd(adMobView, adLayout);

        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.adLayout1);
        FrameLayout nativeAdMobView = (FrameLayout) findViewById(R.id.adMobView1);
        loadNativeAd(nativeAdMobView, nativeAdLayout);

        GifImageView giftButton = (GifImageView) findViewById(R.id.iv_ql);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftAd();
            }
        });

        currentFragment = new DirectoryFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentContainer, currentFragment);
        // The transaction goes on the back stack, but onBackPressed does nothing, so system back
        // never pops it.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void onBackPressed() {

    }
}
