/*
 * Holds three int match fields, all zero until set, and is handed to NdkPySearch's native match
 * call.
 */
package com.jb.util.pySearch;

public class SearchResultItem {
    public int    mMatchValue;
    public int    mMatchPos;
    public int    mMatchWords;
    
    public SearchResultItem() {
        mMatchValue = 0;
        mMatchPos = 0;
        mMatchWords = 0;
    }
}
