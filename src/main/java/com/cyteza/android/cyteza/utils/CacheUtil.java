package com.cyteza.android.cyteza.utils;

import android.os.Environment;
import android.os.StatFs;

import com.cyteza.android.cyteza.BaseApp;

import java.io.File;

import okhttp3.Cache;

/**
 * @description :缓存类
 */
public class CacheUtil {
    /**
     * 计算缓存的大小
     */
    @SuppressWarnings("deprecation")
    public static long calculateDiskCacheSize(File dir) {
        // Fallback of 5 MiB, kept when StatFs rejects the path with IllegalArgumentException.
        long size = 5 * 1024 * 1024;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Casting before multiplying keeps the product in long, since two large int values
            // could overflow. With 64 GiB total, 2% is about 1.3 GiB, which the clamp lowers to 50
            // MiB. With 200 MiB total, 2% is 4 MiB, which the clamp raises to 5 MiB.
            // Target 2% of the total space
            size = ((long) statFs.getBlockCount()) * statFs.getBlockSize() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024);
    }

    private static Cache uploadCache;

    /**
     * The one response cache every upload shares, opened once: in the external cache dir, or the
     * internal one when no external storage is mounted.
     */
    public static synchronized Cache getUploadCache() {
        if (uploadCache == null) {
            File dir = BaseApp.getInstance().getExternalCacheDir();
            if (dir == null) {
                dir = BaseApp.getInstance().getCacheDir();
            }
            uploadCache = new Cache(dir, calculateDiskCacheSize(dir));
        }
        return uploadCache;
    }

    /**
     * 创建获取默认缓存地址的方法
     */
    @SuppressWarnings("ConstantConditions")
    public static File createDefaultCacheDir() {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // If reading the external cache path throws, the internal cache directory is used
            // instead.
            try {
                cachePath = BaseApp.getInstance().getExternalCacheDir().getPath();
            } catch (Exception e) {
                cachePath = BaseApp.getInstance().getCacheDir().getPath();
                e.printStackTrace();
            }
        } else {
            cachePath = BaseApp.getInstance().getCacheDir().getPath();
        }
        // The directory is only named here, not created.
        return new File(cachePath + File.separator + "weilaishetuan");
    }
}
