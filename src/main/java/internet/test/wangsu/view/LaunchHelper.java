package internet.test.wangsu.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import internet.test.wangsu.activty.PrivacyActivity;

/**
 * First-run prompt asking the user to agree to the user agreement and the privacy policy; it is
 * shown until the user agrees, which is remembered.
 */
public class LaunchHelper {
    private static final String PREFS = "launch";
    private static final String AGREED = "agreed";

    public interface LaunchCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Shows the prompt unless the user agreed before; returns whether it was shown.
     */
    public static boolean showIfNeeded(final Activity activity, final LaunchCallback callback) {
        // Only agreeing is ever stored; after declining, the prompt shows again on the next call.
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        String text = "欢迎使用！请阅读并同意《用户协议》和《隐私政策》，我们将按照其中的约定为您提供服务。";
        SpannableString message = new SpannableString(text);
        // 《用户协议》 opens PrivacyActivity with type 1, 《隐私政策》 with type 0.
        link(message, text, "《用户协议》", 1);
        link(message, text, "《隐私政策》", 0);
        // Not cancelable, so the dialog ends only through one of its two buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putBoolean(AGREED, true).apply();
                    callback.onConfirm();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onCancel())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    /** Makes the title in the message open its page (PrivacyActivity type 1 or 0). */
    private static void link(SpannableString message, String text, String title, final int type) {
        // The title must appear in text; the span covers its first occurrence.
        int start = text.indexOf(title);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.openPage(widget.getContext(), type);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
