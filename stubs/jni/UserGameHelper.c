/*
 * Stand-in for the native Cocos2d-x game (not served here), built into libcocos2dcpp.so: one
 * function for each native that com.weltaria.game.UserGameHelper calls. Gold is kept, the socket
 * call really talks to the given host, and every other callback writes one line to stderr.
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define HELPER(name) Java_com_weltaria_game_UserGameHelper_##name

static int totalGold = 0;

static void logLine(JNIEnv *env, const char *name, jstring text, long long number) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    fprintf(stderr, "%s(%s, %lld)\n", name, chars ? chars : "", number);
    if (chars) (*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT jint JNICALL HELPER(nativeChangeUserGold)(JNIEnv *env, jclass cls, jint num) {
    totalGold += num;
    return totalGold;
}

JNIEXPORT jint JNICALL HELPER(nativeGetTotalUserGold)(JNIEnv *env, jclass cls) {
    return totalGold;
}

JNIEXPORT jstring JNICALL HELPER(nativeGameSocket)(JNIEnv *env, jclass cls, jstring msg, jstring ipStr, jint port) {
    char service[8];
    struct addrinfo hints = {0}, *addr;
    const char *ip = (*env)->GetStringUTFChars(env, ipStr, NULL);
    /* The Java side passes a short widened to int: read it back as an unsigned 16-bit port */
    snprintf(service, sizeof service, "%d", port & 0xFFFF);
    hints.ai_socktype = SOCK_STREAM;
    int found = getaddrinfo(ip, service, &hints, &addr);
    (*env)->ReleaseStringUTFChars(env, ipStr, ip);
    if (found != 0) return NULL;
    int fd = socket(addr->ai_family, addr->ai_socktype, addr->ai_protocol);
    if (fd < 0 || connect(fd, addr->ai_addr, addr->ai_addrlen) != 0) {
        if (fd >= 0) close(fd);
        freeaddrinfo(addr);
        return NULL;
    }
    freeaddrinfo(addr);
    const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
    send(fd, text, strlen(text), 0);
    (*env)->ReleaseStringUTFChars(env, msg, text);
    shutdown(fd, SHUT_WR);
    size_t length = 0, size = 1024;
    char *reply = malloc(size);
    ssize_t read;
    while ((read = recv(fd, reply + length, size - length - 1, 0)) > 0) {
        length += read;
        if (size - length < 2) reply = realloc(reply, size *= 2);
    }
    close(fd);
    reply[length] = '\0';
    jstring result = (*env)->NewStringUTF(env, reply);
    free(reply);
    return result;
}

JNIEXPORT jboolean JNICALL HELPER(nativeIsInstallVersion)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL HELPER(nativeAfterShareApp)(JNIEnv *env, jclass cls, jint from) {
    logLine(env, "nativeAfterShareApp", NULL, from);
}

JNIEXPORT void JNICALL HELPER(nativeAfterComment)(JNIEnv *env, jclass cls) {
    logLine(env, "nativeAfterComment", NULL, 0);
}

JNIEXPORT void JNICALL HELPER(nativeSetVideoButtonStatus)(JNIEnv *env, jclass cls, jint status) {
    logLine(env, "nativeSetVideoButtonStatus", NULL, status);
}

JNIEXPORT void JNICALL HELPER(nativeBackKeyBoard)(JNIEnv *env, jclass cls) {
    logLine(env, "nativeBackKeyBoard", NULL, 0);
}

JNIEXPORT void JNICALL HELPER(nativeAfterVideo)(JNIEnv *env, jclass cls, jint rewardType) {
    logLine(env, "nativeAfterVideo", NULL, rewardType);
}

JNIEXPORT void JNICALL HELPER(nativeAfterVideoFailed)(JNIEnv *env, jclass cls, jint rewardType) {
    logLine(env, "nativeAfterVideoFailed", NULL, rewardType);
}

JNIEXPORT void JNICALL HELPER(nativeTrackPayResultToServer)(JNIEnv *env, jclass cls, jstring ordrID,
        jstring ordrStatus, jstring sID, jlong matrixPayCode) {
    logLine(env, "nativeTrackPayResultToServer", ordrID, matrixPayCode);
}

JNIEXPORT void JNICALL HELPER(nativeTrackPlatPayResultToServer)(JNIEnv *env, jclass cls, jstring ordrID,
        jstring ordrStatus, jstring resMsg, jstring platOrderID, jlong finishDate, jstring receipt) {
    logLine(env, "nativeTrackPlatPayResultToServer", ordrID, finishDate);
}

JNIEXPORT void JNICALL HELPER(nativeGetSubscriptionResultCallBack)(JNIEnv *env, jclass cls, jstring productId,
        jint resultCode) {
    logLine(env, "nativeGetSubscriptionResultCallBack", productId, resultCode);
}

JNIEXPORT void JNICALL HELPER(nativeLoginCallback)(JNIEnv *env, jclass cls, jint loginCode, jstring resMsg) {
    logLine(env, "nativeLoginCallback", resMsg, loginCode);
}

JNIEXPORT void JNICALL HELPER(nativeImagePickCallback)(JNIEnv *env, jclass cls, jstring path) {
    logLine(env, "nativeImagePickCallback", path, 0);
}

JNIEXPORT void JNICALL HELPER(nativeCameraAlbumPermissionCallback)(JNIEnv *env, jclass cls, jboolean isOk) {
    logLine(env, "nativeCameraAlbumPermissionCallback", NULL, isOk);
}

JNIEXPORT void JNICALL HELPER(nativeCreateQRcodeCallback)(JNIEnv *env, jclass cls, jstring path) {
    logLine(env, "nativeCreateQRcodeCallback", path, 0);
}
