// Where a key, as letters or T9 digits, runs through a name's units.
#include <algorithm>
#include <ctype.h>
#include <jni.h>
#include <string.h>

// 32 units of 8 spellings; a spelling or key of 20 UTF-16 chars, 3 bytes each at most.
static char sKey[64];
static char sPy[32][8][64];
static int sUnits;

static void Read(JNIEnv *env, jstring aStr, char *aBuf, bool aIsT9) {
    memset(aBuf, 0, 64);
    if (aStr) {
        env->GetStringUTFRegion(aStr, 0, std::min(20, env->GetStringLength(aStr)), aBuf);
    }
    for (; *aBuf; aBuf++) {
        if (isalpha(*aBuf & 255)) {
            *aBuf = aIsT9 ? "22233344455566677778889999"[(*aBuf | 32) - 'a'] : *aBuf | 32;
        }
    }
}

// Units the key from aPos takes from aUnit on, or -1.
static int Match(int aUnit, int aPos) {
    if (!sKey[aPos]) {
        return 0;
    }
    for (int s = 0; aUnit < sUnits && s < 8; s++) {
        for (int l = 0; sPy[aUnit][s][l] && sPy[aUnit][s][l] == sKey[aPos + l]; l++) {
            int n = Match(aUnit + 1, aPos + l + 1);
            if (n >= 0) {
                return n + 1;
            }
        }
    }
    return -1;
}

extern "C" void Java_com_jb_util_pySearch_NdkPySearch_GetPYMatchValue(JNIEnv *env, jclass, jstring aKey, jobject aPyList,
        jobject aResultItem, jboolean aIsT9, jint) {
    Read(env, aKey, sKey, false);
    jclass list = env->GetObjectClass(aPyList);
    sUnits = std::min(32, env->CallIntMethod(aPyList, env->GetMethodID(list, "size", "()I")));
    for (int u = 0; u < sUnits; u++) {
        jobjectArray py = (jobjectArray) env->CallObjectMethod(aPyList, env->GetMethodID(list, "get", "(I)Ljava/lang/Object;"), u);
        int n = py ? env->GetArrayLength(py) : 0;
        for (int s = 0; s < 8; s++) {
            Read(env, s < n ? (jstring) env->GetObjectArrayElement(py, s) : NULL, sPy[u][s], aIsT9);
        }
    }
    int pos = -1, words = -1;
    while (words < 0 && ++pos < sUnits) {
        words = Match(pos, 0);
    }
    if (words < 0) {
        pos = words = 0;
    }
    jclass cls = env->GetObjectClass(aResultItem);
    env->SetIntField(aResultItem, env->GetFieldID(cls, "mMatchValue", "I"), words ? strlen(sKey) : 0);
    env->SetIntField(aResultItem, env->GetFieldID(cls, "mMatchPos", "I"), pos);
    env->SetIntField(aResultItem, env->GetFieldID(cls, "mMatchWords", "I"), words);
}
