/*
 * Loads the NdkSearch native library once, when the class is initialized, and records in a static
 * flag whether that worked. The public wrapper forwards its arguments to the native match routine
 * only when the load succeeded. Otherwise it returns and leaves the caller's SearchResultItem
 * unchanged.
 */
package com.jb.util.pySearch;

import java.util.ArrayList;

public class NdkPySearch {
    static{
        mIsLoadLibOk = false;
        try{
            System.loadLibrary("NdkSearch");
            mIsLoadLibOk = true;
        }catch(Exception e){
            e.printStackTrace();
            mIsLoadLibOk = false;
        }catch(Error e){
            e.printStackTrace();
            mIsLoadLibOk = false;
        }
    }
    
    private native static void GetPYMatchValue(String aKey,ArrayList<String[]> aPyList,SearchResultItem aResultItem,boolean aIsT9,int aLanguage);

    public static void GetPYMatchValueEx(String aKey, ArrayList<String[]> aPyList, SearchResultItem aResultItem,
            boolean aIsT9, int aLanguage) {
        if (!mIsLoadLibOk) {
            return;
        }
        GetPYMatchValue(aKey, aPyList, aResultItem, aIsT9, aLanguage);
    }

    private static boolean mIsLoadLibOk;
}
