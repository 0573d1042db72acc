// Replacement for the permissions library's PermissionRequest (not served by any registry): asks
// for runtime permissions through androidx (ContextCompat, a headless Fragment) and reports the
// outcome to a PermissionCallback.
package vendor.permissions.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequest {
    private static WeakReference<Activity> lastActivity = new WeakReference<>(null);

    private final Activity activity;
    private List<String> permissions = new ArrayList<>();

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        lastActivity = new WeakReference<>(activity);
        return new PermissionRequest(activity);
    }

    /** The activity of the most recent request, if it is still alive. */
    static Activity lastActivity() {
        return lastActivity.get();
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : missing).add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = permissions;
        fragment.alreadyGranted = granted;
        fragment.missing = missing;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNow();
    }

    /** Headless fragment that asks for the missing permissions and receives the system's answer. */
    @SuppressWarnings("deprecation") // the Fragment permission API is the one that routes the result here
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x7e11;

        List<String> asked;
        List<String> alreadyGranted;
        List<String> missing;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after the request was lost: nothing to report to.
                remove();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>(alreadyGranted);
            List<String> denied = new ArrayList<>();
            boolean never = false;
            if (results.length == 0) {
                // The request was interrupted: nothing was answered.
                denied.addAll(missing);
            }
            for (int i = 0; i < results.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            PermissionCallback target = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) {
                target.onGranted(granted, granted.size() == asked.size());
            }
            if (!denied.isEmpty()) {
                target.onDenied(denied, never);
            }
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
