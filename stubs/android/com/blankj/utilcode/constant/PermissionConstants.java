// Stand-in for blankj utilcode's com.blankj.utilcode.constant.PermissionConstants (the real library
// is served only for AndroidX builds). Lives in stubs/android. Permission group names, the same
// strings as android.Manifest.permission_group.
package com.blankj.utilcode.constant;

/**
 * Only three groups here; the library's class also names others, such as CONTACTS and LOCATION.
 */
public final class PermissionConstants {
    public static final String CAMERA = "android.permission-group.CAMERA";
    public static final String MICROPHONE = "android.permission-group.MICROPHONE";
    public static final String STORAGE = "android.permission-group.STORAGE";

    private PermissionConstants() {
    }
}
