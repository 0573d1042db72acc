// Replacement for the permissions library's PermissionCallback (not served by any registry): what a
// PermissionRequest reports back.
package vendor.permissions.core;

import java.util.List;

public interface PermissionCallback {
    /** Some permissions are granted; all tells whether every asked permission is. */
    void onGranted(List<String> granted, boolean all);

    /** Some permissions are refused; never tells whether the user chose "don't ask again". */
    void onDenied(List<String> denied, boolean never);
}
