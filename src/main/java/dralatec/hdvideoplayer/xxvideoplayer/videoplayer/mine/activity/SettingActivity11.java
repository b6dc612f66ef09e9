/*
 * Settings screen that stores three playback options as "0"/"1" strings through PrefsHelper and
 * opens a directory browser. onCreate makes the window fullscreen, loads the ads, then calls
 * initViews, which binds the views and shows the stored values on the two checkboxes. It then
 * calls setupListeners, which wires each tap to flip or choose a stored value. Returning from the
 * directory browser sets a flag, and a back press hands that flag to the caller as the "a" extra.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import pl.droidsonroids.gif.GifImageView;

import unnamed.PrefsHelper;
import unnamed.BaseActivity;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class SettingActivity11 extends BaseActivity {

    /**
     * The two boxes never keep their own click toggle: each handler overwrites the checked state
     * from the stored value.
     */
    public CheckBox lastPlayCheck, folderCheck;

    public ImageView backButton;

    public RelativeLayout lastPlayLayout, resumeLayout, directoryLayout;
    public RelativeLayout folderLayout;

    /**
     * Depends on initViews having run first, because every listener is attached to a field that
     * initViews assigns.
     */
    public void setupListeners() {
        lastPlayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value decides the new state, not the box: "1" means on, so a tap with
                // "1" stored writes "0" and unchecks.
                if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "last_played").equals("1")) {
                    lastPlayCheck.setChecked(false);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayCheck.setChecked(true);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "last_played", "1");
                }
            }
        });


        // The whole row repeats the checkbox logic, so tapping the row or the box has the same
        // effect.
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "last_played").equals("1")) {
                    lastPlayCheck.setChecked(false);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayCheck.setChecked(true);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "last_played", "1");
                }
            }
        });



        folderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mapping for this key is inverted. For example, with "1" stored (off), a tap
                // checks the box and writes "0".
                if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    folderCheck.setChecked(true);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    folderCheck.setChecked(false);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "1");
                }

            }
        });


        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    folderCheck.setChecked(true);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    folderCheck.setChecked(false);
                    PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "1");
                }
            }
        });



        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user pick yes or no for "SHOW_RESUME1" in a one-choice dialog that
                // closes as soon as a choice is made.
                final Dialog dialog = new Dialog(SettingActivity11.this);
                dialog.setContentView(R.layout.resask_dialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                RadioGroup resumeGroup = (RadioGroup) dialog.findViewById(R.id.radio);
                RadioButton yesButton = (RadioButton) resumeGroup.findViewById(R.id.txt_yes);
                RadioButton noButton = (RadioButton) resumeGroup.findViewById(R.id.txt_no);
                // "0" selects yes, and any other stored value selects no. This runs before the
                // listener is attached, so the initial check neither writes a value nor dismisses
                // the dialog.
                if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                    yesButton.setChecked(true);
                } else {
                    noButton.setChecked(true);
                }
                resumeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        if (checkedId == R.id.txt_yes) {
                            PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1", String.valueOf(0));
                        } else if (checkedId == R.id.txt_no) {
                            PrefsHelper.putString(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1", String.valueOf(1));
                        }
                        dialog.dismiss();
                    }
                });

                // The attributes set after show replace the MATCH_PARENT width and height set
                // earlier.
                dialog.show();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                // Leaves an eighth of the screen width as margin, using integer division. For
                // example, 1080 px gives 1080 - 135 = 945 px.
                lp.width = width - (width / 8);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

            }
        });


        directoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 101 is the one onActivityResult checks; the interstitial is
                // requested right after the launch.
                Intent intent = new Intent(SettingActivity11.this, DirectoryActivity.class);
                startActivityForResult(intent, 101);
                showInterstitialAd();
            }
        });

    }

    /**
     * Must run after setContentView, since every lookup reads the layout set in onCreate.
     */
    public void initViews() {
        lastPlayLayout = findViewById(R.id.last_play);
        folderLayout = findViewById(R.id.folder_layout);
        lastPlayCheck = findViewById(R.id.last_check);
        folderCheck = findViewById(R.id.check_folders);
        resumeLayout = findViewById(R.id.resume_layout);
        directoryLayout = findViewById(R.id.directory_layout);

        backButton = findViewById(R.id.ivBack);

        // This path calls finish directly and skips onBackPressed, so no result with the "a" extra
        // is set when leaving this way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity11.this.finish();
            }
        });

        // Any value other than "0", not only "1", shows the box as checked.
        if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "last_played").equals("0")) {
            lastPlayCheck.setChecked(false);

        } else {
            lastPlayCheck.setChecked(true);
        }

        // "AUTO_ROTATED1" holds "0" while the option is switched on
        if (PrefsHelper.getString(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            folderCheck.setChecked(true);

        } else {
            folderCheck.setChecked(false);
        }

    }

    /**
     * Starts false for each new instance and only becomes true once the directory browser has
     * returned.
     */
    public boolean resultChanged = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the directory browser (request 101): the caller is told on back
        if (requestCode == 101) {
            // Set whatever the result code or data, so cancelling out of the browser also counts
            // as a change.
            resultChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + resultChanged);
        // setResult must be called before super.onBackPressed finishes the activity, or the caller
        // would not receive this data.
        Intent data = new Intent();
        data.putExtra("a", resultChanged);
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        // The ad setup call comes before the banner and native loads below.
        initAds();
        LinearLayout ll = findViewById(R.id.adLayout);
        FrameLayout fl = findViewById(R.id.adMobView);

        loadBannerAd(fl, ll);

        // The same two locals are reused for the second ad slot, which loads a native ad instead
        // of a banner.
        ll = findViewById(R.id.adLayout1);
        fl = findViewById(R.id.adMobView1);

        loadNativeAd(fl, ll);

        GifImageView view = findViewById(R.id.iv_ql);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftAd();
            }
        });

        // initViews must come before setupListeners, which needs the fields it assigns.
        initViews();
        setupListeners();

    }

}
