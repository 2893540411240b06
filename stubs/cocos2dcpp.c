/* Stand-in for the game's native library cocos2dcpp, not the game: the natives the Java layer calls, each reported through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, call));
}

JNIEXPORT void JNICALL Java_com_valnetor_lightofglory_Utils_paySuccess(JNIEnv *env, jclass cls, jint rmb) {
	char call[32];
	snprintf(call, sizeof call, "paySuccess %d", (int) rmb);
	report(env, call);
}

JNIEXPORT void JNICALL Java_com_valnetor_lightofglory_Utils_payForNextLevel(JNIEnv *env, jclass cls) {
	report(env, "payForNextLevel");
}

JNIEXPORT void JNICALL Java_com_valnetor_lightofglory_Utils_activateGameSuccess(JNIEnv *env, jclass cls) {
	report(env, "activateGameSuccess");
}
