// Replacement for the permissions library's default callback handling (not served by any
// registry): tells the user which permissions were refused, and opens the app's settings page
// when they cannot be asked for again.
package vendor.permissions.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class PermissionCallbackDefaults {
    private PermissionCallbackDefaults() {
    }

    public static void onDenied(PermissionCallback callback, List<String> denied, boolean never) {
        Context context = callback instanceof Context ? (Context) callback : PermissionRequest.lastActivity();
        if (context == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String permission : denied) {
            names.add(permission.substring(permission.lastIndexOf('.') + 1));
        }
        Toast.makeText(context, "权限被拒绝：" + String.join("、", names), Toast.LENGTH_LONG).show();
        if (never) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
