/*
 * Wraps a Context's PackageManager for package, permission and uid queries, plus two checks on the
 * binder caller. Most methods pass their arguments straight through and throw
 * NameNotFoundException when the package is unknown. isCallerInstantApp hands calls from this
 * process to InstantAppDetector's cache and otherwise looks up the caller's package name.
 * isPackageOfUid checks that a uid owns a package, through AppOpsManager from KitKat and by a list
 * search before that.
 */
package app.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * 允許取得 Package 相關資訊
 */
public class PackageHelper {
    public final Context context;

    public PackageHelper(final Context context) {
        this.context = context;
    }

    /**
     * checkCallingOrSelfPermission passes if either the binder caller or this process holds the
     * permission, and returns PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public int checkOwnPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches ApplicationInfo with no flags just to read its label; an uninstalled package
        // throws before the label is read.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final String[] getPackagesForUid2(int uid) {
        // Can return null for a uid with no packages, so callers must check before iterating.
        return this.context.getPackageManager().getPackagesForUid(uid);
    }

    /**
     * Checks whether the current binder caller is an instant app. Returns false when PlatformVersion.isAtLeastO() is
     * false or the calling uid has no name.
     */
    public boolean isCallerInstantApp() {
        String nameForUid;
        // A call from this process's own uid uses the cached answer about this app.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp(this.context);
        } else if (PlatformVersion.isAtLeastO() && (nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        } else {
            return false;
        }
    }

    public final PackageInfo getPackageInfoWithSignatures(String packageName, int options, int unused) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, 64);
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(int uid, String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.context.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
            // A null package name or a null package list gives false without searching; for
            // example, uid packages [a, b] with name b return true on the second pass.
            if (!(packageName == null || packagesForUid == null)) {
                int length = packagesForUid.length;
                for (int i = 0; i < length; i++) {
                    if (packageName.equals(packagesForUid[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
