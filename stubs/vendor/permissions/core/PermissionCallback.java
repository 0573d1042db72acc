// Replacement for the permissions library's PermissionCallback (not served by any registry): what a
// PermissionRequest reports back. By default a refusal tells the user which permissions were
// refused, and opens the app's settings page when they cannot be asked for again.
package vendor.permissions.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public interface PermissionCallback {
    /** Some permissions are granted; all tells whether every asked permission is. */
    void onGranted(List<String> granted, boolean all);

    /** Some permissions are refused; never tells whether the user chose "don't ask again". */
    default void onDenied(List<String> denied, boolean never) {
        Context context = this instanceof Context ? (Context) this : PermissionRequest.lastActivity();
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
