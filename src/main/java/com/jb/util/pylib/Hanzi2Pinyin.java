/*
 * Keeps one shared Hanzi2Pinyin object whose native lookups read data from a raw resource, which
 * is passed to native code as a file descriptor, offset and length. getInstance builds and
 * initializes the object on first use. It returns null if the library did not load, the context is
 * null, or native init returns nonzero. ReleaseLib frees the native state and clears the shared
 * object, so the next getInstance initializes it again.
 */
package com.jb.util.pylib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;

public class Hanzi2Pinyin {
    static {
        mIsLoadLibOk = false;
        try {
            System.loadLibrary("Hanzi2Pinyin");
            mIsLoadLibOk = true;
        } catch (Exception e) {
            e.printStackTrace();
            mIsLoadLibOk = false;
        } catch (Error e) {
            e.printStackTrace();
            mIsLoadLibOk = false;
        }
    }

    private native int InitLib(FileDescriptor aFd, int aOffset, int aFileSize);

    private native void Release();

    private native String[] GetPinyinStr(int aUnicodeValue);

    public native int GetHanyul(int aUnicodeValue);

    protected Hanzi2Pinyin() {
    }

    public synchronized static Hanzi2Pinyin getInstance(Context aContext,
            int aResId) {
        // A cached instance is returned whatever context or resource id is passed, so only the
        // first successful call's resource is used.
        if (sInstance != null) {
            return sInstance;
        }
        if (!mIsLoadLibOk) {
            return null;
        }

        if (null == aContext) {
            return null;
        }

        sInstance = new Hanzi2Pinyin();

        int iRet = sInstance.Init(aContext, aResId);
        if (0 != iRet) {
            Log.e(LOG_TAG, "Init failed");
            // The failed object is dropped so a later call can try initialization again.
            sInstance = null;
        }
        return sInstance;
    }

    private int Init(Context aContext, int aResId) {
        AssetFileDescriptor afd = aContext.getResources().openRawResourceFd(aResId);
        if (null == afd) {
            return -1;
        }

        FileDescriptor fd = afd.getFileDescriptor();
        // The long offset and length are cast to int, which the native init call takes.
        int iOffset = (int) afd.getStartOffset();
        int iFileSize = (int) afd.getLength();

        return InitLib(fd, iOffset, iFileSize);
    }

    public String[] GetPinyin(int aUnicodeValue) {
        return GetPinyinStr(aUnicodeValue);
    }

    public void ReleaseLib() {
        Release();
        sInstance = null;
    }

    private Context mContext;
    private static boolean mIsLoadLibOk;
    private static Hanzi2Pinyin sInstance;
    private static final String LOG_TAG = "Hanzi2Pinyin";
}
