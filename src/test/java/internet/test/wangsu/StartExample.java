/*
 * Walks the app's start-up path inside Robolectric without asserting anything. It prints each
 * screen's visible texts and writes a PNG of it. Before the test, it starts
 * configserver.ConfigServer in a separate JVM on a free port and waits until the port accepts
 * connections. It then points "wangsu.baseUrl" and "wangsu.speedTestUrl" at that server through
 * system properties. Native graphics mode makes View.draw produce real pixels. The test agrees to
 * the first-run prompt, follows the launcher and stops on the main screen.
 */
package internet.test.wangsu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import internet.test.wangsu.activty.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would, in Robolectric, against the config-server stand-in of stubs/
 * run as its own process: prints each screen's class and visible texts and saves a picture of it
 * under target/start/ (the server's own log is target/config-server.log). The one user step is agreeing to the first-run prompt; it ends on the
 * main screen's first tab. Run it with: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {
    private static Process configServer;
    private int screens;

    @BeforeClass
    public static void startTheConfigServer() throws Exception {
        int port;
        // Binding port 0 makes the system choose a free port; the socket closes before the child
        // process binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The child uses this JVM's java binary and classpath so it can load ConfigServer. Its
        // stdout and stderr go together into target/config-server.log.
        configServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "configserver.ConfigServer", String.valueOf(port),
                "stubs/configserver/configs.json").redirectErrorStream(true)
                .redirectOutput(new File("target/config-server.log")).start();
        // Tries to connect up to 101 times, 100 ms apart (about ten seconds), and rethrows the
        // last connection failure if the port never opens.
        for (int i = 0; ; i++) {
            try (Socket ready = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (i == 100) {
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
        // Both properties are set only after the server answers, and before the test starts any
        // screen.
        System.setProperty("wangsu.baseUrl", "http://127.0.0.1:" + port + "/m/");
        System.setProperty("wangsu.speedTestUrl", "http://127.0.0.1:" + port + "/m/download");
    }

    @AfterClass
    public static void stopTheConfigServer() {
        configServer.destroy();
    }

    /**
     * The bitmap takes the view's current size; Bitmap.createBitmap throws when the width or
     * height is zero, so the view must already be laid out.
     */
    private void show(String name, View root) throws IOException {
        System.out.println("== " + name + ": " + texts(root));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Files are named like "1-StartActivity.png"; mkdirs creates target/start/ on the first
        // call.
        File file = new File("target/start/" + (++screens) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void show(Activity activity) throws IOException {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity start = start(StartActivity.class, launch);
        show(start);
        // ShadowDialog provides the dialog's window for the picture, and ShadowAlertDialog
        // provides the button to press.
        Dialog prompt = ShadowDialog.getLatestDialog();
        show("FirstRunPrompt", prompt.getWindow().getDecorView());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        Activity launcher = startNext(start);
        // Waits until the launcher either finishes or has put something into splash_container, so
        // the picture shows a splash whenever one appears.
        waitFor(() -> launcher.isFinishing() || ((android.view.ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount() > 0);
        show(launcher);
        waitFor(launcher::isFinishing);

        Activity main = startNext(launcher);
        idle(0);
        show(main);
        // peekNextStartedActivity does not remove the intent, so this only reports any further
        // screen the main activity asked for.
        if (shadowOf(main).peekNextStartedActivity() != null) {
            System.out.println("== then asks for " + shadowOf(main).peekNextStartedActivity());
        }
    }
}
