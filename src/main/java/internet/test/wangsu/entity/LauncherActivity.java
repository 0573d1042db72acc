/*
 * Runs the launch screen: it fetches remote configuration, copies ad ids, the shared disabled flag
 * and cycle counts into AdConfig's static fields, then after a one-second delay either loads a
 * splash ad into the splash container or goes straight to MainActivity. Control passes from init
 * to queryAdMethod to showMain to startSplashFlow to loadSplashAd, and the exits end in
 * goToMainActivity, which starts the main screen and finishes this one. loadCount is shared by
 * both config requests and caps their retries. The AdConfig values set here are the state handed
 * on to the rest of the app.
 */
package internet.test.wangsu.entity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import internet.test.wangsu.base.BaseActivity;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Created anew on each loadSplashAd call from the SDK's ad manager, bound to this activity.
     */
    private TTAdNative mTTAdNative;
    /**
     * Starts at 1 and is shared by queryAdMethod and initAdConfig; with the "> 2" check a request
     * is retried until it fails three times, e.g. errors at 1 and 2 raise it to 2 and 3, and the
     * error seen at 3 goes on to showMain.
     */
    private int loadCount = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        //从后台被带到前台时直接关闭，不重复走启动流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // AdConfig fields are static, so without this reset the counts from an earlier launch in
        // the same process would carry over.
        AdConfig.fullScreenCount = 0;
        AdConfig.interstitialCount = 0;
        queryAdMethod();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so both window
        // changes run ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the launcher leaves with no transition animation;
        // goToMainActivity and the brought-to-front path both finish through here.
        overridePendingTransition(0, 0);
    }

    /**
     * Milliseconds allowed for the splash ad request before onTimeout sends the user on to
     * MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;


    //广告未关闭时初始化SDK并加载开屏广告，否则直接进入主页
    private void startSplashFlow() {
        if (!AdConfig.disabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the ad SDK already reports a successful init, the ad is requested at once;
            // otherwise init runs first and loading happens in its success callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                //仅仅是请求广告
                loadSplashAd();
            } else {
                //初始化穿山甲SDK
                AdSdkInitializer.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init is recorded in the shared flag, so any other code reading
                        // AdConfig.disabled sees ads as off.
                        AdConfig.disabled = true;
                        goToMainActivity();
                    }
                });
            }
        } else {
            goToMainActivity();
        }


    }

    /**
     * Starts MainActivity and then finishes this activity through the overridden finish, so it
     * leaves no animation and is removed from the back stack.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same request and parsing as queryAdMethod, but keyed by the splash code id and setting no ad
     * ids; when the map's status entry is "0" the disabled flag comes only from the channel-keyed
     * entry compared with the literal string, otherwise closeAd may decide it for two named
     * channels.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getSplashCodeId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel resp) {
                        int code = resp.getCode();
                        if (code == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = resp.getObj();
                            if (obj != null) {
                                if (!"0".equals(obj.get("status"))) {
                                    String channel = getString(R.string.channel);
                                    boolean isExpVer = "huawei".equals(channel) || "vivo".equals(channel);
                                    if (resp.getCloseAd() != -1 && isExpVer) {
                                        AdConfig.disabled = resp.getCloseAd() == 1;
                                    } else {
                                        AdConfig.disabled = "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    }
                                } else {
                                    AdConfig.disabled = "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                }

                                String fCycle = obj.get("meizu");
                                if (!TextUtils.isEmpty(fCycle)) {
                                    try {
                                        // A non-numeric value is logged and the earlier
                                        // AdConfig.fullScreenCycle stays in place.
                                        AdConfig.fullScreenCycle = Integer.parseInt(fCycle);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String iCycle = obj.get("baidu");
                                if (!TextUtils.isEmpty(iCycle)) {
                                    try {
                                        AdConfig.interstitialCycle = Integer.parseInt(iCycle);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                AdConfig.disabled = resp.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.disabled = resp.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares loadCount with queryAdMethod, so failures of either request count
                        // toward the same limit.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initUmeng() {
        // Passes the channel resource string as the analytics channel; this only runs when ads are
        // not disabled, before the ad SDK is set up.
        UMConfigure.init(this, "", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot
        mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(this);
        // The code id is the interstitial id, the same value showMain checked for emptiness; 1080
        // by 1920 asks for a portrait-sized creative.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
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
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // The view is attached only while the container is bound and the activity is not
                // finishing; otherwise the user goes straight on, though the interaction listener
                // below is still set on the ad.
                if (splashView != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // Rereads the shared flag at load time: if it is set now, the ad still shows
                    // but clicks on it and on its container are blocked.
                    if (AdConfig.disabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                //step5:设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skipping and the countdown ending both lead to the main screen.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                //下载类广告，设置下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Set on the first onDownloadActive callback and never changed afterwards.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Detaches the ad view so the container no longer holds it once the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Fetches configuration under a fixed key and copies five map entries into AdConfig as splash,
     * interstitial, reward, full-screen and banner ids, passing whatever get returns, null for an
     * absent key.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "internet.test.wangsu")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel resp) {
                        int code = resp.getCode();
                        // A non-success code, or a success with a null map, falls back to closeAd
                        // alone: 1 disables ads and any other value enables them.
                        if (code == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = resp.getObj();
                            if (obj != null) {
                                AdConfig.setSplashCodeId(obj.get("appName"));
                                AdConfig.setInterstitialCodeId(obj.get("huawei"));
                                AdConfig.setRewardCodeId(obj.get("vivo"));
                                AdConfig.setFullScreenCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));

                                String channel = getString(R.string.channel);
                                boolean isExpVer = "huawei".equals(channel) || "vivo".equals(channel);
                                // closeAd overrides only on the two named channels and only when
                                // it is not -1; e.g. closeAd 1 there disables ads, while closeAd
                                // -1 lets the channel-keyed map entry decide by matching the
                                // literal string.
                                if (resp.getCloseAd() != -1 && isExpVer) {
                                    AdConfig.disabled = resp.getCloseAd() == 1;
                                } else {
                                    AdConfig.disabled = "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                }

                                String fCycle = obj.get("meizu");
                                // Cycle values are parsed only when present; a non-numeric string
                                // is logged and the earlier AdConfig value stays.
                                if (!TextUtils.isEmpty(fCycle)) {
                                    try {
                                        AdConfig.fullScreenCycle = Integer.parseInt(fCycle);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String iCycle = obj.get("baidu");
                                if (!TextUtils.isEmpty(iCycle)) {
                                    try {
                                        AdConfig.interstitialCycle = Integer.parseInt(iCycle);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.disabled = resp.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.disabled = resp.getCloseAd() == 1;
                        }
                        // Every onNext path ends here, so any response, whatever its content,
                        // moves the flow on.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the third failure the flow continues with whatever AdConfig
                        // already holds.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    // Left empty because onNext already drives navigation.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showMain() {
        // TextUtils.isEmpty also treats null as empty, so an interstitial id that was never set or
        // was missing from the response turns ads off, since loadSplashAd uses that id.
        if (TextUtils.isEmpty(AdConfig.getInterstitialCodeId())) {
            AdConfig.disabled =true;
        }

        // The one-second delay runs on the main looper. It does nothing if the activity has
        // finished first.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) startSplashFlow();
        }, 1000);
    }

}
