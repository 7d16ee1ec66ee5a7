/*
 * Main menu whose two buttons open Translate or TambahKata. When an interstitial ad is loaded, it
 * is shown first and the target screen opens once the ad is dismissed or fails to show. A native
 * ad fills a panel that stays hidden until that ad loads. The back key asks for confirmation
 * before closing. The interstitialAd field is the shared state: loadInterstitial sets it when an
 * ad loads, the callbacks clear it after dismissal or a failed show, and onClick reads it to
 * decide between showing the ad and navigating at once.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class utamaMenu extends Activity implements View.OnClickListener {
    private AlertDialog.Builder quitDialog;
    /**
     * Null means no ad is ready, so onClick navigates straight away.
     */
    private InterstitialAd interstitialAd;

    private void openAddWord() {
        Intent intentAdd = new Intent(this, TambahKata.class);
        startActivity(intentAdd);
    }

    private void openTranslate() {
        Intent intentTranslate = new Intent(this, Translate.class);
        startActivity(intentTranslate);
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            // Shown over this activity; what happens after the ad closes depends on whichever
            // FullScreenContentCallback is installed at that moment.
            interstitialAd.show(utamaMenu.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utamamenu_activity);
        LinearLayout ad_native=(LinearLayout)findViewById(R.id.ad_native);
        // Hidden until the native ad loads, so the panel stays out of sight when no ad arrives.
        ad_native.setVisibility(View.INVISIBLE);
        //dialog buat keluar aplikasi anda yakin ingin keluar?
        quitDialog = new AlertDialog.Builder(this) //alert for confirm to quit
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.quit)
                .setMessage(R.string.really_quit)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    // Yes finishes this activity; No has no listener and only dismisses the
                    // dialog.
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Runs when the native ad arrives; only then is the panel made visible and the ad
                // bound to the template view.
                ad_native.setVisibility(View.VISIBLE);
                ColorDrawable newDrawable = new ColorDrawable(0xcccccc);
                NativeTemplateStyle.Builder styles = new NativeTemplateStyle.Builder();
                styles.withMainBackgroundColor(newDrawable);
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles.build());
                template.setNativeAd(nativeAd);
            }
        });
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Preloads an interstitial so that one may be ready by the first button tap.
        loadInterstitial();
        View btnTranslate = findViewById(R.id.btnTranslate); // berfungsi menuju halaman translate
        btnTranslate.setOnClickListener(this);
        View btnAdd = findViewById(R.id.btnAdd); //berfungsi untuk menuju halaman add
        btnAdd.setOnClickListener(this);

    }

    /**
     * Loading is asynchronous; the field stays as it was until one of these callbacks runs. The
     * content callback set here only clears the field, and onClick replaces it with one that also
     * navigates.
     */
    public void loadInterstitial() {
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("MyActivity",  loadAdError.getMessage());
                        // Cleared so that onClick falls back to navigating at once.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("MyActivity", "onAdLoaded");
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTranslate:
                if (interstitialAd != null) {
                    // The break below skips the reload that follows the else branch; for this path
                    // a new ad is requested from the dismissal callback.
                    showInterstitial();
                    // The navigating callback is installed after show is called; the target screen
                    // opens on dismissal, or at once if the ad fails to show.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            Log.d("--iklanoff", "The ad was dismissed.");
                            openTranslate();
                            loadInterstitial();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            Log.d("--iklangagal", "The ad failed to show.");
                            openTranslate();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("--iklanberhasil", "The ad was shown.");
                        }
                    });
                    break;
                }else{
                    // No ad is ready, so the screen opens at once and a new interstitial is
                    // requested for the next tap.
                    openTranslate();
                }
                loadInterstitial();
                break;
            case R.id.btnAdd:
                if (interstitialAd != null) {
                    // Same flow as the translate button, with the add-word screen as the target.
                    showInterstitial();
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            Log.d("--iklanoff", "The ad was dismissed.");
                            openAddWord();
                            loadInterstitial();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            Log.d("--iklangagal", "The ad failed to show.");
                            openAddWord();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("--iklanberhasil", "The ad was shown.");
                        }
                    });
                    break;
                }else{
                    // No ad is ready, so the add-word screen opens at once and a new interstitial
                    // is requested below.
                    openAddWord();
                }
                loadInterstitial();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //// keluar dari aplikasi
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back press is handled here, so default back handling doesn't close the menu
            // under the dialog.
            quitDialog.show();
            return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
