// Stand-in for blankj utilcode's com.blankj.utilcode.util.PermissionUtils (the real library is
// served only for AndroidX builds). Lives in stubs/android. Groups (PermissionConstants names or
// android.Manifest.permission_group strings) stand for their manifest permissions; request()
// checks what the app holds and reports it. The system permission dialog is the device's part and
// is not shown: a run or test grants permissions the way its host does (e.g. Robolectric).
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.blankj.utilcode.constant.PermissionConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private final Set<String> permissions = new LinkedHashSet<>();
    private FullCallback callback;

    /**
     * The library drops permissions the manifest does not declare. This stub keeps them, so
     * request() reports them denied.
     */
    private PermissionUtils(String... groups) {
        for (String group : groups) {
            Collections.addAll(permissions, manifestPermissions(group));
        }
    }

    /** The manifest permissions of a group; a name that is no group stands for itself. */
    private static String[] manifestPermissions(String group) {
        if (PermissionConstants.CAMERA.equals(group)) return new String[]{Manifest.permission.CAMERA};
        if (PermissionConstants.MICROPHONE.equals(group)) return new String[]{Manifest.permission.RECORD_AUDIO};
        if (PermissionConstants.STORAGE.equals(group)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{group};
    }

    /** Groups or single permissions to request. */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** True when every permission of the given groups (or single permissions) is held. */
    public static boolean isGranted(String... permissions) {
        for (String p : new PermissionUtils(permissions).permissions) {
            if (!isHeld(p)) return false;
        }
        return true;
    }

    private static boolean isHeld(String permission) {
        Context app = Utils.getApp();
        return app.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Reports onGranted when all are held, else onDenied with the missing ones (none counts as "forever"). */
    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (isHeld(p) ? granted : denied).add(p);
        }
        if (callback == null) return;
        if (denied.isEmpty()) callback.onGranted(granted);
        else callback.onDenied(new ArrayList<String>(), denied);
    }
}
