/*
 * Measures sound level from the microphone. A tap on the start button asks for audio and storage
 * permissions, creates a temp file and starts an AudioRecorder. Once started, a Handler samples
 * the amplitude every 100 ms, converts it to decibels and smooths it through AmplitudeSmoother. It
 * shows the current, lowest and highest readings and rotates a needle image. A second tap, or
 * destroying the activity, stops recording and removes queued sample messages; the recording flag
 * is the state both paths check.
 */
package internet.test.wangsu.activty;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vendor.permissions.core.PermissionCallback;
import vendor.permissions.core.PermissionRequest;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;
import internet.test.wangsu.audio.AmplitudeSmoother;
import internet.test.wangsu.audio.AudioFiles;
import internet.test.wangsu.audio.AudioRecorder;

import java.io.File;
import java.util.List;

public class DbTestActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.startBtn)
    TextView startBtn;

    @BindView(R.id.nowVoice)
    TextView nowVoice;
    @BindView(R.id.minVoice)
    TextView minVoice;
    @BindView(R.id.maxVoice)
    TextView maxVoice;
    @BindView(R.id.index)
    ImageView index;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private AudioRecorder recorder;

    private boolean recording;

    /**
     * Zero means no reading yet, so the first smoothed value replaces both; both return to zero
     * when recording stops.
     */
    private float minVoiceDb = 0;
    private float maxVoiceDb = 0;
    private int lastVoice = 0;
    private View clickedView;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dbtest;
    }

    @Override
    protected void init() {
        topBar.setTitle("分贝测试");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });

        recorder = new AudioRecorder();

        showBannerAd(bannerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recording = false;
        recorder.stopRecording();
        // Removing queued 0x1001 messages ends the sampling chain so no sample runs after the
        // screen is gone.
        voiceHandler.removeMessages(0x1001);
    }


    /**
     * A null file from AudioFiles means temp.amr could not be created; recording then does not
     * start and a toast is shown.
     */
    private void startRecording() {
        File file = AudioFiles.createFile("temp.amr");
        if (file != null) {
            Log.v("Tag", "file = " + file.getAbsolutePath());
            startRecorder(file);
        } else
            Toast.makeText(activity, "启动录音失败", Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void onClick(final View view) {
        clickedView = view;

        // A tap while recording stops it and resets min and max; otherwise permissions are
        // requested and recording starts only when all are granted.
        if (view.getId() == R.id.startBtn) {
            if (recording && null != recorder) {
                recording = false;
                recorder.stopRecording();
                voiceHandler.removeMessages(0x1001);
                minVoiceDb = 0;
                maxVoiceDb = 0;
                startBtn.setText("开始检测");
            } else {

                PermissionRequest permission = PermissionRequest.with(activity);

                permission.permissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
                permission.request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startRecording();
                        } else {

                            showErrorTip(topBar, "权限获取失败，请先打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        PermissionCallback.super.onDenied(permissions, never);
                    }
                });

            }
        }

    }

    private Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each pass queues exactly one follow-up message, so while recording is true the loop
            // runs about every 100 ms; the hasMessages check keeps a second chain from forming.
            if (!hasMessages(0x1001) && recording) {
                amplitude = recorder.getAmplitude();
                // An amplitude of 0 is skipped, since log10(0) is negative infinity.
                if (amplitude > 0 && amplitude < 1000000) {

                    // Gives the level in dB relative to amplitude 1; for example, amplitude 1000
                    // gives 20 × 3 = 60 dB.
                    float db = 20 * ((float) Math.log10(amplitude));

                    AmplitudeSmoother.smooth(db);
                    nowVoice.setText("" + (int) AmplitudeSmoother.smoothedLevel);
                    lastVoice = (int) AmplitudeSmoother.smoothedLevel;

                    rotateIndex((int) AmplitudeSmoother.smoothedLevel);
                    if (minVoiceDb == 0 || minVoiceDb > AmplitudeSmoother.smoothedLevel) {
                        minVoiceDb = AmplitudeSmoother.smoothedLevel;
                        minVoice.setText(String.valueOf((int) minVoiceDb));
                    }

                    if (maxVoiceDb == 0 || maxVoiceDb < AmplitudeSmoother.smoothedLevel) {
                        maxVoiceDb = AmplitudeSmoother.smoothedLevel;
                        maxVoice.setText(String.valueOf((int) maxVoiceDb));
                    }

                }
                voiceHandler.sendEmptyMessageDelayed(0x1001, 100);
            }
        }
    };

    /**
     * The pivot is the image's top-right corner (relative x 1, y 0), and one degree is used per
     * dB, so a 60 dB reading ends at 60 degrees over one second.
     */
    private void rotateIndex(final int db) {
        //前两个参数是旋转起始角度和终止角度
        RotateAnimation animation = new RotateAnimation(db, lastVoice, RotateAnimation.RELATIVE_TO_SELF,
                1f, RotateAnimation.RELATIVE_TO_SELF, 0.0f);
        //保持动画结束状态
        animation.setFillAfter(true);
        animation.setDuration(1000);
        index.startAnimation(animation);
    }

    /**
     * Queues only the first sample; handleMessage queues every later one.
     */
    private void scheduleSample() {
        voiceHandler.sendEmptyMessageDelayed(0x1001, 100);
    }

    float amplitude = 10000;

    /**
     * The first sample is queued before recording becomes true. This works because the handler
     * runs on this same main thread and cannot fire until the method returns. A failed start
     * leaves recording false, and exceptions from setFile or startRecording are caught and shown
     * as a toast.
     */
    public void startRecorder(final File file) {

        try {
            recorder.setFile(file);
            boolean isStarted = recorder.startRecording();
            if (!isStarted) {

                Toast.makeText(activity, "启动录音失败", Toast.LENGTH_SHORT).show();
            } else {
                scheduleSample();
                recording = true;
                startBtn.setText("停止检测");
                Log.d("TAG", "maxCount: " + maxVoiceDb);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
