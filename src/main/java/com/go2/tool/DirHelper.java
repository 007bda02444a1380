/*
 * Builds directory paths under one shared app root and makes sure each directory exists on disk
 * before returning it. Every getter funnels into getPathImpl, which joins the root and a
 * sub-directory name with addPath and creates any missing folders through checkDir. The root is
 * static state read on each call, so init must run before the getters for its value to take
 * effect.
 */
package com.go2.tool;

import android.text.TextUtils;

import java.io.File;

/**
 * 目录帮助器
 */
public final class DirHelper {
    /**
     * Starts as the relative name go2; init replaces it, and every later path is built from the
     * new value.
     */
    public static String PATH_APP_ROOT = "go2";//应用根目录

    public static final String PATH_CACHE = "cache";//缓存目录

    private static final String PATH_FILE = "file";//文件目录
    private static final String PATH_IMAGE = "image";//图片目录
    private static final String PATH_VOICE = "voice";//语音目录
    private static final String PATH_VIDEO = "video";//视频目录
    private static final String PATH_THUMB = "thumb";//缩略图目录
    private static final String PATH_TEMP = "tmp";//临时目录
    private static final String PATH_LOG = "log";//日志目录

    /**
     * Overwrites the shared root for all later calls; paths returned earlier keep the old root.
     */
    public static void init(String logPath){
        PATH_APP_ROOT = logPath;
    }

    public static String getRootPath() {
        return getPathImpl(PATH_APP_ROOT);
    }

    public static String getPathCache() {
        return getPathImpl(PATH_CACHE);
    }

    public static String getPathFile() {
        return getPathImpl(PATH_FILE);
    }

    public static String getPathImage() {
        return getPathImpl(PATH_IMAGE);
    }

    public static String getPathTemp() {
        return getPathImpl(PATH_TEMP);
    }

    public static String getPathThumb() {
        return getPathImpl(PATH_THUMB);
    }

    public static String getPathLog() {
        return getPathImpl(PATH_LOG);
    }
    public static String getPathVideo(){ return getPathImpl(PATH_VIDEO); }
    public static String getPathVoice(){ return getPathImpl(PATH_VOICE); }

    /**
     * Null or empty names fall back to the root itself; any other name becomes a child, so
     * getPath("cache") with the default root gives go2/cache.
     */
    public static String getPath(String dirName) {
        return TextUtils.isEmpty(dirName) ? getRootPath() : getPathImpl(dirName);
    }

    /**
     * When dirName equals the root string, the root is returned unjoined, so with root go2 a
     * request for go2 yields go2 rather than go2/go2. Every other name, listed here or not, ends
     * as root/dirName.
     */
    private static String getPathImpl(String dirName) {
        String path = PATH_APP_ROOT;
        if (PATH_APP_ROOT.equals((dirName))) {
            return checkDir(path);
        }
        if (PATH_TEMP.equals(dirName)) {
            return checkDir(addPath(path, PATH_TEMP));
        }
        if (PATH_LOG.equals(dirName)) {
            return checkDir(addPath(path, PATH_LOG));
        }
        if (PATH_IMAGE.equals((dirName))) {
            return checkDir(addPath(path, PATH_IMAGE));
        }
        if (PATH_VOICE.equals((dirName))) {
            return checkDir(addPath(path, PATH_VOICE));
        }
        if (PATH_FILE.equals((dirName))) {
            return checkDir(addPath(path, PATH_FILE));
        }
        if (PATH_VIDEO.equals((dirName))) {
            return checkDir(addPath(path, PATH_VIDEO));
        }
        if (PATH_THUMB.equals((dirName))) {
            return checkDir(addPath(path, PATH_THUMB));
        }
        return checkDir(addPath(path, dirName));
    }

    /**
     * Creates the whole chain of missing parent folders; the path string is returned whether or
     * not creation succeeded.
     */
    private static String checkDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Joins with a single slash and no trimming, so a dir that already ends in a slash gives a
     * double slash, as a//b.
     */
    public static String addPath(String dir, String child) {
        return String.format("%s/%s", dir, child);
    }
}
