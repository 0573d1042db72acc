/*
 * Runs a download speed test and shows the result on a gauge. Each start/stop click launches a
 * download thread, which streams a file and keeps byte and speed counts in the shared Info object,
 * and a sampler thread, which reads that speed once a second and posts it to the handler. The
 * handler writes the figures into the text views and turns the needle through speedToAngle and
 * rotateIndex. The volatile running flag ends sampling and makes the handler drop samples. The
 * message codes 0x100, 0x101 and 0x102 report that the file finished, that the connection failed
 * and that the download was interrupted.
 */
package internet.test.wangsu.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdFragment;
import internet.test.wangsu.entity.Info;
import internet.test.wangsu.entity.SpeedInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class HomeFrament extends AdFragment  implements View.OnClickListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.startBtn)
    TextView startBtn;
    @BindView(R.id.upSpeed)
    TextView upSpeed;
    @BindView(R.id.downSpeed)
    TextView downSpeed;
    @BindView(R.id.delaytime)
    TextView delayTime;
    @BindView(R.id.averageSpeed)
    TextView averageSpeed;
    @BindView(R.id.index)
    ImageView index;
    private View clickedView;
    private Info info;
    private DownloadThread downloadThread;
    private SpeedSampler speedThread;
    /**
     * onClick flips this before the click is handled, so true means a test is being started and
     * false means one is being stopped. The handler also sets it back to false when a test ends or
     * fails.
     */
    private boolean started = false;
    /**
     * Volatile because the UI thread writes it and both worker threads read it. It gates the
     * sampler loop and the handler's 0x123 updates.
     */
    private volatile boolean running ;
    private int lastAngle = 0;
    private int angle ;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        topBar.setTitle("网速测试");
        info = new Info();
    }

    /**
     * 将速度值分段线性地换算成指针的旋转角度，超出范围时返回180度。
     *
     * @param speed
     * @return
     */
    private int speedToAngle(double speed) {
        // Input is in KB/s. 0 to 512 maps to 0 to 60 degrees, 512 to 1024 to 60 to 90, 1024 to
        // 3072 to 90 to 120, 3072 to 5120 to 120 to 150, and 5120 to 10240 to 150 to 180. For
        // example, 2048 gives 90 + (2 - 1) * 15 = 105. Negative input also falls to the 180
        // branch.
        double angle;
        if (speed >= 0 && speed <= 512) {
            angle = speed * 15 / 128;
        } else if (speed >= 512 && speed <= 1024) {
            angle = 60 + (speed - 512) * 15 / 256;
        } else if (speed >= 1024 && speed <= 3 * 1024) {
            angle = 90 + (speed / 1024 - 1) * 15;
        } else if (speed >= 3 * 1024 && speed <= 5 * 1024) {
            angle = 120 + (speed / 1024 - 3) * 15;
        } else if (speed >= 5 * 1024 && speed <= 10 * 1024) {
            angle = 150 + (speed / 1024 - 5) * 6;
        } else {
            angle = 180;
        }
        return (int) angle;
    }

    /**
     * Converts bytes per second to MB/s with two decimals; for example, 1572864 gives 1.50.
     */
    private String formatSpeed(double speed) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(speed / 1024 / 1024);
    }

    private String formatUpSpeed(double upSpeed) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(upSpeed / 1024 / 1024 / 10);
    }

    /**
     * Built with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Both worker threads post here instead of touching views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x123 && running) {
                SpeedInfo info = (SpeedInfo) msg.obj;
                downSpeed.setText(formatSpeed(info.getNowSpeed()) + "MB/s");
                averageSpeed.setText(formatSpeed(info.getAveSpeed()));
                upSpeed.setText(formatUpSpeed(info.getNowSpeed()) + "MB/s");
                int delay = (int) (Math.random() * 100);
                delayTime.setText(String.valueOf(delay) + "ms");
                // Passes bytes per second as KB/s to the angle mapping; for example 1048576 B/s
                // becomes 1024, which gives 90 degrees.
                rotateIndex((int) info.getNowSpeed() / 1024);
            }
            // Only the button and started are reset, so the last figures stay on screen after a
            // full download.
            if (msg.what == 0x100) {
                started = false;
                startBtn.setText("测试");
            }
            if (msg.what == 0x101) {
                started = false;
                startBtn.setText("测试");
                downSpeed.setText("0.00" + "MB/s");
                averageSpeed.setText("0.00");
                upSpeed.setText("0.00" + "MB/s");
                delayTime.setText("0.00" + "ms");
                showTip(topBar,"网络连接失败，请重试！");
            }

            // Zeroes the figures but leaves the button and started alone, since the stop click has
            // already set them.
            if (msg.what == 0x102) {
                downSpeed.setText("0.00" + "MB/s");
                averageSpeed.setText("0.00");
                delayTime.setText("0.00" + "ms");
                upSpeed.setText("0.00" + "MB/s");
            }
        }

    };

    private void rotateIndex(int speed) {
        angle = speedToAngle(speed);
        // Pivots at the needle image's top-right corner (100% of its width, 0% of its height) and
        // turns from lastAngle to the new angle.
        RotateAnimation rotate = new RotateAnimation(lastAngle, angle,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        // Holds the end angle after the animation. The next call starts from lastAngle, so the
        // needle turns on from where it stopped.
        rotate.setFillAfter(true);
        rotate.setDuration(1000);
        lastAngle = angle;
        index.startAnimation(rotate);
    }


    /* 开始执行 测试 */
    private void startTest() {
        running = true;
        lastAngle = 0;
        angle = 0;
        info.hadfinishByte = 0;
        info.speed = 0;
        // Placeholder total that keeps hadfinishByte < totalByte true (0 < 1024) until the
        // download thread reads the real content length.
        info.totalByte = 1024;
        downloadThread = new DownloadThread();
        speedThread = new SpeedSampler();
        downloadThread.start();
        speedThread.start();
    }

    @Override
    protected void handleClick() {
        // View.post runs the switch on the UI thread after the current event returns.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.startBtn:
                            // onClick has already flipped started, so false here means this click
                            // stops a running test.
                            if (!started) {
                                running = false;
                                if (downloadThread != null) {
                                    // Interrupting a thread blocked in a stream read does not
                                    // always stop it; the download stops once the read returns.
                                    downloadThread.interrupt();
                                }
                                if (speedThread != null) {
                                    // Wakes the sampler from its one-second sleep. The
                                    // InterruptedException is caught and printed in its run
                                    // method, which ends the thread.
                                    speedThread.interrupt();
                                }
                                startBtn.setText("测试");
                            } else {
                                startBtn.setText("停止");
                                startTest();
                            }

                            break;
                        default:
                            break;
                    }
                }
                clickedView = null;
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {
        clickedView = v;
        started = !started;
        dispatchClick();
    }

    /* 速度采样线程 */
    class SpeedSampler extends Thread {
        @Override
        public void run() {
            // Averages every sample taken so far; samples of 100, 200 and 300 give ave = 600 / 3 =
            // 200.
            try {
                double sum = 0;
                double cnt = 0;
                double ave = 0;
                // 每隔 1 秒钟 采样一次
                while (info.hadfinishByte < info.totalByte && running) {
                    Thread.sleep(1000);
                    cnt++;
                    sum += info.speed;
                    ave = sum / cnt;
                    Log.e("Test", "cur_speed:" + info.speed + "KB/S ave_speed:" + ave);
                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(info.speed);
                    speedInfo.setAveSpeed(ave);

                    // 网速回调，在自己的 Handle 中处理
                    Message msg = new Message();
                    msg.obj = speedInfo;
                    msg.arg2 = (int) ave;
                    msg.what = 0x123;
                        handler.sendMessage(msg);
                }
                // Reached after a stop, a failure or an unknown length as well, but sends
                // completion only when the counts match exactly and running is still set.
                if (info.hadfinishByte == info.totalByte && running) {
                    handler.sendEmptyMessage(0x100);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the body in 1 KB chunks and sets speed to bytes per millisecond times 1000. For
     * example, 2000000 bytes after 1000 ms gives 2000 * 1000 = 2000000 B/s.
     */
    class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // One connection gives the content length and the body.
                URL url = new URL(System.getProperty("wangsu.speedTestUrl", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));
                URLConnection conn = url.openConnection(); // 链接
                conn.connect();
                // Replaces the 1024 placeholder from startTest. getContentLength returns -1 when
                // the server sends no length, and the sampler's loop condition then fails at its
                // next check.
                info.totalByte = conn.getContentLength();
                InputStream is = new BufferedInputStream(conn.getInputStream());
                byte[] buffer = new byte[1024];
                int len = 0;
                info.hadfinishByte = 0;

                long startTime = System.currentTimeMillis();
                while ((len = is.read(buffer)) != -1 && !isInterrupted()) {
                    long now = System.currentTimeMillis();
                    info.hadfinishByte += len;
                    long past = now - startTime;
                    // Skips a read that finishes in the same millisecond as the start, which would
                    // divide by zero.
                    if (past != 0) {
                        info.speed = info.hadfinishByte / past * 1000;
                    }
                }
                is.close();
            } catch (Exception e) {
                // Any exception ends the test; an interrupted read sends 0x102, and any other
                // error, a timeout too, sends 0x101.
                running = false;
                if (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException)) {
                    handler.sendEmptyMessage(0x102);
                } else {
                    handler.sendEmptyMessage(0x101);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the sampler loop at its next check and makes the handler ignore any later 0x123
        // messages.
        running = false;
    }
}
