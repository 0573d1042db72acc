/*
 * Flashlight screen: one ImageView acts as a switch that slides up and turns on the torch of
 * camera "0", or slides back and turns it off. torchOn remembers which state the switch is in, and
 * a banner ad is loaded into bannerView when the screen starts.
 */
package internet.test.wangsu.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;

public class ShouDianTongActivity extends AdActivity {

    @BindView(R.id.v3)
    ImageView torchSwitch;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private CameraManager cameraManager;
    /**
     * Follows the switch rather than the hardware: it flips even when setTorchMode throws, so
     * after an error the flag and the actual torch may differ.
     */
    protected boolean torchOn=false;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_shoudiantong;
    }

    @Override
    protected void init() {
        topbar.setTitle("手电筒");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);


        showBannerAd(bannerView);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        torchSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!torchOn) {
                    try {
                        AnimationSet animationSet1=new AnimationSet(true);
                        animationSet1.setFillAfter(true);
                        // Moves the switch up by half its own height over one second; fillAfter
                        // keeps it in that position after the animation ends.
                        TranslateAnimation animation= new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f);
                        animation.setDuration(1000);
                        animationSet1.setFillAfter(true);
                        animationSet1.addAnimation(animation);
                        torchSwitch.startAnimation(animationSet1);
                        // Camera id "0" is fixed; a CameraAccessException, or an
                        // IllegalArgumentException for an unknown id, is printed and swallowed.
                        cameraManager.setTorchMode("0", true);
                    } catch (CameraAccessException | IllegalArgumentException e){
                        e.printStackTrace();
                    }

                    torchOn = true;
                } else {
                    try {
                        AnimationSet animationSet=new AnimationSet(true);
                        // The reverse move runs from -0.5 back to 0 over two seconds, returning
                        // the switch to its resting position.
                        TranslateAnimation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                                0, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF,
                                0);
                        animation.setDuration(2000);
                        animationSet.setFillAfter(true);
                        animationSet.addAnimation(animation);
                        torchSwitch.startAnimation(animationSet);
                        cameraManager.setTorchMode("0", false);
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    torchOn = false;
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
