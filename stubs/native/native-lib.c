/* Stand-in for the app's native library "native-lib", which the first commit lacks: it answers no key.
   GeocodingRepositoryImpl's companion declares `private external fun stringFromJNI(): String`; this returns "". */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_fr_torvifen_data_repository_GeocodingRepositoryImpl_00024Companion_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
