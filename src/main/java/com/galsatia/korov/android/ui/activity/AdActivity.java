/*
 * Shows one full-screen advertisement chosen by the ad type stored in AdPrefs, then finishes. Each
 * resume hides the content and posts a short delayed dispatch to a show method. Each show method
 * either shows an ad or hands off to another network, forming a fallback chain. Native ads
 * (Facebook and the custom ad from AdContent prefs) are drawn into this activity's own layout.
 * Interstitial networks finish the activity once they show or load. The resumed and destroyed
 * flags are shared by the dispatch and by the async SDK callbacks.
 */
package com.galsatia.korov.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.adview.AppLovinInterstitialAd;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.util.AdLogger;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.utils.AdPrefs.AdContent;
import com.galsatia.korov.android.utils.DisplayUtils;
import com.galsatia.korov.android.web.ApiClient;
import com.galsatia.korov.android.web.AdTrackCallback;

import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rm.com.android.sdk.Rm;

/**
 * The activity show advertisement.
 * @see {@link AppCompatActivity}
 */
public class AdActivity extends AppCompatActivity {
  /**
   * Current Facebook native ad. After a loaded ad is drawn it is replaced by a new preloading
   * instance, so it is null only until showFacebookAd first runs; onAdFailedToLoad for AdMob
   * relies on that.
   */
  private NativeAd nativeAd;
  /**
   * Set by showAdMobAd and cleared right after the interstitial is shown.
   */
  private InterstitialAd interstitialAd;
  private Handler handler;
  /**
   * True between onResume and onPause; gates the delayed dispatch, the impression report and
   * showing the AdMob interstitial.
   */
  private boolean resumed;
  /**
   * Set in onDestroy and checked by the Facebook and AdMob callbacks, which can arrive after the
   * activity is gone.
   */
  private boolean destroyed;
  @BindView(R.id.progressBar_ad_activity) protected ProgressBar progressBar;
  @BindView(R.id.rl_ad_activity) protected RelativeLayout rlAdActivity;
  @BindView(R.id.img_big_pic) protected ImageView imgBigPic;
  @BindView(R.id.media_view_ad_activity) protected MediaView mediaView;
  @BindView(R.id.img_icon_ad_activity) protected ImageView imgIconAd;
  @BindView(R.id.tv_title_ad_activity) protected TextView tvTitle;
  @BindView(R.id.tv_description_ad_activity) protected TextView tvDescription;
  @BindView(R.id.tvInstall) protected TextView tvInstall;
  @BindView(R.id.container_ad_choice_ad_activity) protected FrameLayout containerAdChoice;
  @BindView(R.id.tv_social_context_ad_activity) protected TextView tvSocialContext;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_ad);
    ButterKnife.bind(this);
    Rm.a(this, getResources().getString(R.string.rev_mob_app_id));
    handler = new Handler();
    destroyed = false;
  }

  @Override protected void onResume() {
    super.onResume();
    // Every resume starts from the spinner with the ad layout hidden, whatever was drawn before.
    hideAdContent();
    resumed = true;
    final int adType = AdPrefs.getAdType(this);
    // The type is read now, but the choice runs 100 ms later and only if still resumed, so pausing
    // within that delay shows nothing.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (resumed) {
          switch (adType) {
            // nextInt(2) returns 0 or 1, giving an even split: 0 loads the Facebook native ad, 1
            // the AdMob interstitial. The default branch does the same for any unlisted type.
            case 1:
              if (new Random().nextInt(2) == 0) {
                showFacebookAd();
              } else {
                showAdMobAd();
              }
              break;
            case 2:
              showFacebookAd();
              break;
            case 3:
              showAdMobAd();
              break;
            case 4:
              showCustomNativeAd();
              break;
            case 5:
              showAppLovinAd();
              break;
            case 6:
              showStartAppAd();
              break;
            case 7:
              showLeadboltInAppAd();
              break;
            case 8:
              showLeadboltRewardAd();
              break;
            case 9:
              showAppNextAd();
              break;
            case 10:
              showRevMobAd();
              break;
            default:
              if (new Random().nextInt(2) == 0) {
                showFacebookAd();
              } else {
                showAdMobAd();
              }
              break;
          }
        }
      }
    }, 100);
  }

  /**
   * Two nested calls: the outer callback finishes on a(String), and on a() it makes a second call
   * whose a() finishes, whose a(String) falls back to AppLovin, and whose b() and c() do nothing.
   */
  private void showRevMobAd() {
    Rm.a(getResources().getString(R.string.rev_mob_placment), new rm.com.android.sdk.a_2.a_3() {
      @Override public void a(String s) {
        finish();
      }

      @Override public void a() {
        Rm.a(AdActivity.this, getResources().getString(R.string.rev_mob_placment), new rm.com.android.sdk.a_2.b_2() {
          @Override public void a() {
            finish();
          }

          @Override public void c() {
          }

          @Override public void b() {
          }

          @Override public void a(String s) {
            showAppLovinAd();
          }
        });
      }
    });
  }

  /**
   * A load error falls through to RevMob; on load the activity is finished and the interstitial
   * shown.
   */
  private void showAppNextAd() {
    final Interstitial interstitial = new Interstitial(this, getResources().getString(R.string.appnext));
    interstitial.setOnAdErrorCallback(new OnAdError() {
      @Override public void adError(String s) {
        AdLogger.log("AppNextTag", "s = " + s);
        showRevMobAd();
      }
    });
    interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
      @Override public void adLoaded(String s) {
        finish();
        interstitial.showAd();
      }
    });
    interstitial.loadAd();
  }

  private void showLeadboltRewardAd() {
    loadLeadboltAd("reward");
  }

  private void showLeadboltInAppAd() {
    loadLeadboltAd("inapp");
  }

  /**
   * The listener is registered before the session starts and the placement is cached, so cached
   * and failed events reach it. When cached, the same placement is loaded and the activity
   * finishes; on failure AppNext is tried; other events only log. AppTracker keeps the listener
   * until onDestroy clears it.
   */
  private void loadLeadboltAd(final String placement) {
    AppTracker.setModuleListener(new AppModuleListener() {
      @Override public void onModuleClicked(String placementName) {
        AdLogger.log("AdActivityTag", "clicked");
      }

      @Override public void onModuleLoaded(String placementName) {
        AdLogger.log("AdActivityTag", "loaded");
      }

      @Override public void onModuleFailed(String placementName, String paymentType, boolean start) {
        AdLogger.log("AdActivityTag", "s = " + placementName + " ; s1 = " + paymentType + " ;b = " + start);
        showAppNextAd();
      }

      @Override public void onModuleClosed(String placementName, boolean callback) {
        AdLogger.log("AdActivityTag", "closed");
      }

      @Override public void onModuleCached(String placementName) {
        AppTracker.loadModule(getApplicationContext(), placement);
        finish();
        AdLogger.log("AdActivityTag", "cached");
      }
    });
    AppTracker.startSession(getApplicationContext(), getResources().getString(R.string.leadbolt), AppTracker.ENABLE_AUTO_CACHE);
    AppTracker.loadModuleToCache(getApplicationContext(), placement);
  }

  private void showStartAppAd() {
    // showAd returning true means an ad was shown, so this activity closes; false moves on to the
    // Leadbolt in-app placement.
    if (StartAppAd.showAd(this)) {
      finish();
    } else {
      showLeadboltInAppAd();
    }
  }

  /**
   * Shows only a ready ad, otherwise tries StartApp. Worked chain when every network misses:
   * AppLovin, StartApp, Leadbolt in-app, AppNext, RevMob, then AppLovin again if the second RevMob
   * call reports a(String).
   */
  private void showAppLovinAd() {
    if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
      AppLovinInterstitialAd.show(this);
    } else {
      showStartAppAd();
    }
  }

  private void showCustomNativeAd() {
    final String title = AdContent.getTitle(this);
    String description = AdContent.getDescription(this);
    final String clickUrl = AdContent.getClickUrl(this);
    String bigImageUrl = AdContent.getImageUrl(this);
    String imgIconUrl = AdContent.getIconUrl(this);
    // All five stored values must be present; if any is null the custom ad is skipped for
    // AppLovin.
    if (title != null && description != null && clickUrl != null && bigImageUrl != null && imgIconUrl != null) {
      tvTitle.setText(title);
      tvDescription.setText(description);
      rlAdActivity.setOnTouchListener(new View.OnTouchListener() {
        // Returns false so the touch is not consumed; if no app can handle the click URL the
        // exception is swallowed and the ad stays up.
        @Override public boolean onTouch(View v, MotionEvent event) {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(clickUrl));
            startActivity(intent);
          } catch (ActivityNotFoundException ignored) {
          }
          return false;
        }
      });
      // Both listeners return false so Glide still places the image; whichever image arrives first
      // reveals the layout, and a failed load only logs, leaving the spinner up.
      Glide.with(this).load(bigImageUrl).listener(new RequestListener<String, GlideDrawable>() {
        @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          AdLogger.log("AdReceiverTag", "e1 = " + e.getMessage());
          return false;
        }

        @Override public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                   boolean isFirstResource) {
          showAdContent();
          containerAdChoice.setVisibility(View.GONE);
          imgBigPic.setVisibility(View.VISIBLE);
          tvSocialContext.setVisibility(View.GONE);
          return false;
        }
      }).into(imgBigPic);
      Glide.with(this).load(imgIconUrl).listener(new RequestListener<String, GlideDrawable>() {
        @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          AdLogger.log("AdReceiverTag", "e2 = " + e.getMessage());
          return false;
        }

        @Override public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                   boolean isFirstResource) {
          showAdContent();
          containerAdChoice.setVisibility(View.GONE);
          imgBigPic.setVisibility(View.VISIBLE);
          tvSocialContext.setVisibility(View.GONE);
          return false;
        }
      }).into(imgIconAd);
    } else {
      showAppLovinAd();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops a pending delayed dispatch and any later AdMob load from showing while paused.
    resumed = false;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    destroyed = true;
    // Drops the listener held by AppTracker so later Leadbolt events cannot call back into this
    // destroyed activity.
    AppTracker.setModuleListener(null);
  }

  private void showFacebookAd() {
    // The listener is attached before loadAd, and the layout stays hidden behind the spinner until
    // onAdLoaded.
    nativeAd = new NativeAd(this, getResources().getString(R.string.fb_after));
    nativeAd.setAdListener(new AdListener() {
      @Override public void onAdLoaded(Ad ad) {
        if (!destroyed) {
          showAdContent();
          progressBar.setVisibility(View.GONE);
          if (nativeAd != null) {
            // The AdChoices view is attached to its container but the container stays hidden.
            AdChoicesView adChoicesView = new AdChoicesView(AdActivity.this, nativeAd);
            containerAdChoice.removeAllViews();
            containerAdChoice.addView(adChoicesView);
            containerAdChoice.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
            String title = nativeAd.getAdTitle();
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            if (adIcon != null) {
              Glide.with(AdActivity.this)
                  .load(adIcon.getUrl())
                  .asBitmap()
                  .transform(new RoundedCornersTransformation(AdActivity.this, (int) DisplayUtils.dpToPx(8.0F, AdActivity.this), 0))
                  .into(imgIconAd);
            }
            String socialContext = nativeAd.getAdSocialContext();
            String callToAction = nativeAd.getAdCallToAction();
            String desc = nativeAd.getAdBody();
            mediaView.setNativeAd(nativeAd);
            // Empty title or call to action keeps the layout's own text; an empty description is
            // made INVISIBLE so its space remains.
            if (!TextUtils.isEmpty(title)) {
              tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(callToAction)) {
              tvInstall.setText(callToAction);
            }
            if (!TextUtils.isEmpty(desc)) {
              tvDescription.setText(desc);
            } else {
              tvDescription.setVisibility(View.INVISIBLE);
            }
            if (socialContext != null) {
              tvSocialContext.setText(socialContext);
            } else {
              tvSocialContext.setVisibility(View.GONE);
            }
            // The whole ad container is registered, so taps anywhere in it count as ad clicks.
            nativeAd.registerViewForInteraction(findViewById(R.id.container_ad_activity));
            // The impression is sent only while resumed; reportAdImpression reads nativeAd, so it
            // must run before the field is replaced below.
            if (resumed) {
              reportAdImpression();
              nativeAd = null;
            }
            // A fresh ad is loaded with no listener, which also keeps the field non-null for the
            // AdMob failure check.
            nativeAd = new NativeAd(AdActivity.this, getResources().getString(R.string.fb_after));
            nativeAd.loadAd();
          }
        }
      }

      // Falls back to AppLovin unless the activity is already destroyed.
      @Override public void onError(Ad ad, AdError error) {
        AdLogger.logError("AdActivityTag", new Exception("Facebook failed load. Code: " + error.getErrorCode()));
        if (!destroyed) {
          if (interstitialAd == null) {
            showAppLovinAd();
          } else {
            showAppLovinAd();
          }
        }
      }

      @Override public void onAdClicked(Ad ad) {
      }

      @Override public void onLoggingImpression(Ad ad) {
      }
    });
    hideAdContent();
    progressBar.setVisibility(View.VISIBLE);
    nativeAd.loadAd();
  }

  /**
   * Sends the shown ad's title, body, icon and cover URLs; a missing icon or cover is sent as an
   * empty string. The response goes to AdTrackCallback.
   */
  private void reportAdImpression() {
    String title = nativeAd.getAdTitle();
    NativeAd.Image image = nativeAd.getAdCoverImage();
    NativeAd.Image icon = nativeAd.getAdIcon();
    String content = nativeAd.getAdBody();
    ApiClient.getService()
        .sendAd(title, content, icon != null ? icon.getUrl() : "", image != null ? image.getUrl() : "", 1)
        .enqueue(new AdTrackCallback());
  }

  private void showAdMobAd() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
    AdRequest adRequest = new AdRequest.Builder().build();
    progressBar.setVisibility(View.VISIBLE);
    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
      // Shows only when alive and resumed; a load that arrives while paused just hides the
      // spinner. After showing, the field is cleared and the activity finishes.
      @Override public void onAdLoaded() {
        if (!destroyed) {
          progressBar.setVisibility(View.INVISIBLE);
          if (resumed) {
            if (interstitialAd == null) {
              showFacebookAd();
            } else {
              interstitialAd.show();
              interstitialAd = null;
              finish();
            }
          }
        }
      }

      @Override public void onAdFailedToLoad(int i) {
        AdLogger.logError("AdActivityTag", new Exception("AdMob failed load. Code: " + i));
        if (!destroyed) {
          // nativeAd is null only if Facebook has not been tried yet here, so it is tried;
          // otherwise AppLovin is next.
          if (nativeAd == null) {
            showFacebookAd();
          } else {
            showAppLovinAd();
          }
        }
      }

      @Override public void onAdClosed() {
        // Closing the interstitial also closes this activity.
        finish();
      }
    });
    interstitialAd.loadAd(adRequest);
  }

  /**
   * Spinner on, ad layout gone; showAdContent below is the exact reverse.
   */
  private void hideAdContent() {
    progressBar.setVisibility(View.VISIBLE);
    rlAdActivity.setVisibility(View.GONE);
  }

  private void showAdContent() {
    progressBar.setVisibility(View.GONE);
    rlAdActivity.setVisibility(View.VISIBLE);
  }

}
