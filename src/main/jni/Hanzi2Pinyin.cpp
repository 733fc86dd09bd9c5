// Reads pinyin4j's lines such as "957F (zhang3,chang2)".
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static char *sDict = NULL;

extern "C" void Java_com_jb_util_pylib_Hanzi2Pinyin_Release(JNIEnv *, jobject) {
    free(sDict);
    sDict = NULL;
}

extern "C" jint Java_com_jb_util_pylib_Hanzi2Pinyin_InitLib(JNIEnv *env, jobject, jobject aFd, jint aOffset, jint aFileSize) {
    free(sDict);
    int fd = env->GetIntField(aFd, env->GetFieldID(env->GetObjectClass(aFd), "fd", "I"));
    sDict = (char *) calloc(aFileSize + 1, 1);
    return pread(fd, sDict, aFileSize, aOffset) == aFileSize ? 0 : -1;
}

extern "C" jobjectArray Java_com_jb_util_pylib_Hanzi2Pinyin_GetPinyinStr(JNIEnv *env, jobject, jint aUnicodeValue) {
    char key[16], buf[64];
    snprintf(key, sizeof(key), "%04X (", aUnicodeValue);
    char *p = sDict ? strstr(sDict, key) : NULL;
    if (!p || sscanf(p + strlen(key), "%63[^)]", buf) != 1 || !strcmp(buf, "none0")) {
        return NULL;
    }
    jmethodID split = env->GetMethodID(env->FindClass("java/lang/String"), "split", "(Ljava/lang/String;)[Ljava/lang/String;");
    return (jobjectArray) env->CallObjectMethod(env->NewStringUTF(buf), split, env->NewStringUTF(","));
}

extern "C" jint Java_com_jb_util_pylib_Hanzi2Pinyin_GetHanyul(JNIEnv *, jobject, jint aUnicodeValue) {
    return aUnicodeValue >= 0xAC00 && aUnicodeValue <= 0xD7A3 ? 0x1100 + (aUnicodeValue - 0xAC00) / 588 : 0;
}
