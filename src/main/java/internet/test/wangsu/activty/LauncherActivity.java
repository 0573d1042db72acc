/*
 * Runs the launch screen. It fetches a remote ad configuration and stores the resulting ad ids,
 * on/off switch and display cycles in AdConfig's static state, then either shows a full-screen
 * splash ad or goes straight to MainActivity. init picks one of two config requests; both share
 * retryCount and end in showMain, which calls startSplashFlow after a one-second delay. That flow
 * starts analytics and the ad SDK only when ads are enabled. loadSplashAd's callbacks, like the
 * disabled and failure paths, end in goToMainActivity, which opens the main screen and finishes
 * this one.
 */
package internet.test.wangsu.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import internet.test.wangsu.MainActivity;
import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.ad.AdSdkInitializer;
import internet.test.wangsu.ad.AdSizeUtil;
import internet.test.wangsu.base.BaseActivity;
import internet.test.wangsu.entity.AdConfigModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Host for the splash ad view; LauncherActivity_ViewBinding assigns it, and onDestroy empties
     * it.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative splashAdNative;
    /**
     * Attempt counter shared by initAdConfig and queryAdMethod. A failed request is resent while
     * the count is 2 or less, so at most three requests go out (1→2, 2→3, then 3 > 2 gives up).
     * After that, showMain runs with whatever AdConfig already holds.
     */
    private int retryCount=1;
    //开屏广告区域是否缩小到4/5
    private boolean shrinkSplashSize = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and full-screen flags only take effect before a content view exists, so
        // they are set ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // When the launcher intent only brought an existing task to the front, this extra instance
        // closes at once instead of repeating the config fetch and splash ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Each launch restarts AdConfig's static interstitial and full-screen counters from zero.
        AdConfig.interstitialCount=0;
        AdConfig.fullScreenCount=0;

        //获取广告配置
        if (!"1".equals(AdConfig.getSplashCodeId()) && !TextUtils.isEmpty(AdConfig.getInterstitialCodeId())) {
            // When a splash id other than "1" and a non-empty interstitial id are already known,
            // only the settings keyed by the splash id are fetched. Otherwise queryAdMethod first
            // loads the ad ids under the fixed key.
            initAdConfig();
        } else {
            queryAdMethod();
        }
    }

    /**
     * Fetches the config stored under the current splash id and turns it into AdConfig.disabled,
     * adStyle and the two display cycles, leaving the ad ids unchanged. RxLife.toMain delivers the
     * result on the main thread and binds the subscription to this activity's lifecycle.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getSplashCodeId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // After the third failed attempt the request is abandoned and startup
                        // continues through showMain; otherwise the same request is sent again.
                        if (retryCount > 2) {
                            showMain();
                            return;
                        }
                        retryCount++;
                        initAdConfig();
                    }

                    @Override
                    public void onNext(AdConfigModel model) {
                        int code = model.getCode();

                        // A non-success reply or a missing obj map skips every other setting, and
                        // only closeAd == 1 switches ads off.
                        if (code != AdConfigModel.SUCCESSCODE) {
                            AdConfig.disabled = model.getCloseAd() == 1;
                            showMain();
                            return;
                        }
                        Map<String, String> map = model.getObj();
                        if (map == null) {
                            AdConfig.disabled = model.getCloseAd() == 1;
                            showMain();
                            return;
                        }
                        String status = map.get("status");
                        // status "0" together with this channel's map entry equal to "1.3" forces
                        // ads off regardless of closeAd.
                        if("0".equals(status)&&"1.3".equalsIgnoreCase(map.get(getString(R.string.channel)))){
                            AdConfig.disabled = true;
                        }else {
                            String channel = getString(R.string.channel);
                            // && binds tighter than ||, so the channel's own map entry decides for
                            // any channel other than "huawei" or "vivo", and for those two as well
                            // when closeAd is -1. Otherwise closeAd == 1 decides. Example: channel
                            // "vivo" with closeAd 0 gives false, while another channel whose entry
                            // is "1.3" gives true.
                            AdConfig.disabled = (model.getCloseAd() == -1 || !"huawei".equals(channel) && !"vivo".equals(channel))
                                    ? "1.3".equalsIgnoreCase(map.get(getString(R.string.channel)))
                                    : model.getCloseAd() == 1;
                        }

                        // getVacation becomes the ad style, but status "0" overrides it to style
                        // 0. Styles 0, 1 and 2 set the full-screen/interstitial cycles to 10/8,
                        // 3/3 and 1/1; any other style leaves the previous cycles in place.
                        AdConfig.adStyle =model.getVacation();
                        if("0".equals(map.get("status"))){
                            AdConfig.adStyle=0;
                            AdConfig.fullScreenCycle=10;
                            AdConfig.interstitialCycle=8;
                        }else {
                            //根据广告形式改变，全屏和插屏广告的展示次数
                            switch (AdConfig.adStyle) {
                                case 0:
                                    AdConfig.fullScreenCycle = 10;
                                    AdConfig.interstitialCycle = 8;
                                    break;
                                case 1:
                                    AdConfig.fullScreenCycle = 3;
                                    AdConfig.interstitialCycle = 3;
                                    break;
                                case 2:
                                    AdConfig.fullScreenCycle = 1;
                                    AdConfig.interstitialCycle = 1;
                                    break;
                            }
                        }

                        // Non-empty "meizu" and "baidu" entries override the full-screen and
                        // interstitial cycles chosen above. Unparsable text is printed and the
                        // earlier value kept: "5" sets fullScreenCycle to 5, while "five" leaves
                        // it at 10 under style 0.
                        String meizu = map.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AdConfig.fullScreenCycle = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String baidu = map.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AdConfig.interstitialCycle = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        showMain();

                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    //初始化友盟统计
    private void initUmeng() {
        // AdConfig.appId is the analytics app key and the build's channel string is the reported
        // channel.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);  //页面session统计
    }

    /**
     * Continues startup once the config is settled. With ads enabled, it starts analytics,
     * initialises the ad SDK unless TTAdSdk reports it is already initialised, and then loads the
     * splash ad. With ads disabled, it opens the main screen directly.
     */
    private void startSplashFlow() {
        if (!AdConfig.disabled) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkInitializer.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK start marks ads disabled in the shared AdConfig before
                        // leaving the splash screen.
                        AdConfig.disabled = true;
                        goToMainActivity();
                    }
                });
            }
        } else {
            // 广告关闭时直接进入主页
            goToMainActivity();
        }
    }

    /**
     * Requests one splash ad sized to the screen. A load error, the 3000 ms timeout passed as the
     * last argument, a skip and the end of the countdown all lead to the main screen. The slot
     * uses the id from getInterstitialCodeId, and download type 1 is requested only under ad style
     * 0.
     */
    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        float expressViewWidth = AdSizeUtil.getExpressWidth(this);
        int imageWidth = AdSizeUtil.getImageWidth(this);
        int screenHeight = AdSizeUtil.getScreenHeight(this);
        float expressViewHeight = AdSizeUtil.getExpressHeight(this, screenHeight);
        // Shrinking scales both heights by 4/5; for example, a screen height of 2000 px becomes
        // 1600, and the express height shrinks in the same ratio.
        if (shrinkSplashSize) {
            expressViewHeight = 4 * expressViewHeight / 5.0f;
            screenHeight = (int) (4 * screenHeight / 5.0f);
        }
        //step1:创建TTAdNative对象,用于调用广告请求接口
        splashAdNative = AdSdkInitializer.getAdManager().createAdNative(this);
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, screenHeight)
                .setDownloadType(AdConfig.adStyle == 0 ? 1 : 0)
                .build();
        //step5:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        splashAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns here without navigating, so neither goToMainActivity nor the
                // listeners below are reached.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is alive and the container is
                // bound; otherwise startup moves on, though the listeners below are still
                // registered on the ad.
                if (view != null && !LauncherActivity.this.isFinishing() && mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);

                    mSplashContainer.setVisibility(View.VISIBLE);
                    if (AdConfig.disabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadStarted = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadStarted) {
                                downloadStarted = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Fetches the config under the fixed key "internet.test.wangsu" and stores the six ad ids it
     * holds into AdConfig. It then applies the same on/off, style and cycle rules as initAdConfig,
     * with two differences: style 1 sets the full-screen cycle to 4 rather than 3, and there is no
     * status "0" plus "1.3" shortcut.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "internet.test.wangsu")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        if (retryCount > 2) {
                            showMain();
                            return;
                        }
                        retryCount++;
                        queryAdMethod();
                    }

                    @Override
                    public void onNext(AdConfigModel model) {
                        int code = model.getCode();

                        if (code != AdConfigModel.SUCCESSCODE) {
                            AdConfig.disabled = model.getCloseAd() == 1;
                            showMain();
                            return;
                        }
                        Map<String, String> map = model.getObj();
                        if (map == null) {
                            AdConfig.disabled = model.getCloseAd() == 1;
                            showMain();
                            return;
                        }
                        // Each ad id comes from its own map key; a missing key passes null to the
                        // setter.
                        AdConfig.setSplashCodeId(map.get("appName"));
                        AdConfig.setInterstitialCodeId(map.get("huawei"));
                        AdConfig.setRewardCodeId(map.get("vivo"));
                        AdConfig.setFullScreenCodeId(map.get("xiaomi"));
                        AdConfig.setBannerCodeId(map.get("oppo"));
                        AdConfig.setAltCodeId(map.get("three"));

                        String channel = getString(R.string.channel);
                        AdConfig.disabled = (model.getCloseAd() == -1 || !"huawei".equals(channel) && !"vivo".equals(channel))
                                ? "1.3".equalsIgnoreCase(map.get(getString(R.string.channel)))
                                : model.getCloseAd() == 1;
                        AdConfig.adStyle =model.getVacation();
                        if("0".equals(map.get("status"))){
                            AdConfig.adStyle=0;
                            AdConfig.fullScreenCycle=10;
                            AdConfig.interstitialCycle=8;
                        }else {
                            //根据广告形式改变，全屏和插屏广告的展示次数
                            switch (AdConfig.adStyle) {
                                case 0:
                                    AdConfig.fullScreenCycle = 10;
                                    AdConfig.interstitialCycle = 8;
                                    break;
                                case 1:
                                    AdConfig.fullScreenCycle = 4;
                                    AdConfig.interstitialCycle = 3;
                                    break;
                                case 2:
                                    AdConfig.fullScreenCycle = 1;
                                    AdConfig.interstitialCycle = 1;
                                    break;
                            }
                        }

                        String meizu = map.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AdConfig.fullScreenCycle = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String baidu = map.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AdConfig.interstitialCycle = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        showMain();

                    }
                });
    }

    /**
     * Marks ads disabled when no interstitial id is known, because loadSplashAd uses that id for
     * the splash slot. It then runs startSplashFlow after one second unless the activity is
     * already finishing. The no-argument Handler posts to the calling thread, which is the main
     * thread here because the responses are delivered there.
     */
    private void showMain() {
        if (TextUtils.isEmpty(AdConfig.getInterstitialCodeId())) {
            AdConfig.disabled = true;
        }

        new Handler().postDelayed(() -> {
            if (!isFinishing()) startSplashFlow();
        }, 1000);
    }

    /**
     * The splash flow's exits end here: MainActivity is started and this activity is finished, so
     * Back does not return to the splash screen.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view from the container before the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
