/* native-lib: LoginScreen.getRecapchaKey() returns the reCAPTCHA site key from the setting
 * RECAPTCHA_SITE_KEY (the environment), or "" when it is unset. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_seltator_app_LoginScreen_getRecapchaKey(JNIEnv *env, jobject thiz) {
    const char *key = getenv("RECAPTCHA_SITE_KEY");
    return (*env)->NewStringUTF(env, key == NULL ? "" : key);
}
