/*
 * Stand-in for the native game engine libGameMidlet.so: not the game. Each native that the Java
 * side calls writes what it received to the Android log (tag "GameMidlet"); a frame pulls the
 * queued touches and messages back as the engine's frame does; order numbers are counted.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char text[4096];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof text, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "GameMidlet"),
			(*env)->NewStringUTF(env, text));
}

static void callStatic(JNIEnv *env, jobject midlet, const char *name)
{
	jclass type = (*env)->GetObjectClass(env, midlet);
	(*env)->CallStaticVoidMethod(env, type, (*env)->GetStaticMethodID(env, type, name, "()V"));
}

#define SAY_INTS(method) \
	JNIEXPORT void JNICALL Java_sz_net_game_YayoGameMidlet_##method(JNIEnv *env, jobject midlet, jint x, jint y) \
	{ say(env, #method " %d %d", x, y); }
#define SAY_INT(method) \
	JNIEXPORT void JNICALL Java_sz_net_game_YayoGameMidlet_##method(JNIEnv *env, jobject midlet, jint number) \
	{ say(env, #method " %d", number); }

SAY_INTS(yayoInitMidlet)
SAY_INTS(yayoMouseDown)
SAY_INTS(yayoMouseMove)
SAY_INTS(yayoMouseUp)
SAY_INT(yayoKeyPress)
SAY_INT(yayoKeyRelease)
SAY_INT(yayoCallback)

JNIEXPORT void JNICALL Java_sz_net_game_YayoGameMidlet_yayoPaint(JNIEnv *env, jobject midlet)
{
	say(env, "yayoPaint");
	callStatic(env, midlet, "returnFunMouse_java");
	callStatic(env, midlet, "returnFun_java");
}

JNIEXPORT void JNICALL Java_sz_net_game_YayoGameMidlet_yayoNetMessage(JNIEnv *env, jobject midlet,
		jstring topic, jbyteArray payload)
{
	jsize length = (*env)->GetArrayLength(env, payload);
	jbyte *bytes = (*env)->GetByteArrayElements(env, payload, NULL);
	const char *chars = (*env)->GetStringUTFChars(env, topic, NULL);
	say(env, "yayoNetMessage %s %.*s", chars, (int) length, (const char *) bytes);
	(*env)->ReleaseStringUTFChars(env, topic, chars);
	(*env)->ReleaseByteArrayElements(env, payload, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_sz_net_game_YayoGameMidlet_yayoHttpOut(JNIEnv *env, jobject midlet, jstring reply)
{
	const char *chars = (*env)->GetStringUTFChars(env, reply, NULL);
	say(env, "yayoHttpOut %s", chars);
	(*env)->ReleaseStringUTFChars(env, reply, chars);
}

JNIEXPORT void JNICALL Java_sz_net_game_YayoGameMidlet_yayoInput(JNIEnv *env, jobject midlet, jstring content,
		jshort type)
{
	const char *chars = (*env)->GetStringUTFChars(env, content, NULL);
	say(env, "yayoInput %s %d", chars, type);
	(*env)->ReleaseStringUTFChars(env, content, chars);
}

JNIEXPORT jint JNICALL Java_sz_net_game_YayoGameMidlet_yayoGetDingdanNum(JNIEnv *env, jobject midlet)
{
	static int orders;
	say(env, "yayoGetDingdanNum %d", ++orders);
	return orders;
}
