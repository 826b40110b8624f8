/*
 * Static bridge between Java platform code and the native game engine. Every public method
 * forwards its arguments to a matching native method and passes back any result unchanged. Most
 * forward at once on the caller's thread. afterVideo, afterVideoFailed, setVideoButtonStatus,
 * imagePickCallback and createQRcodeCallback instead queue the native call onto the Cocos2d-x GL
 * thread, and they drop it when no GL view exists. The class keeps no Java-side state, so any
 * state these calls share lives on the native side.
 */
package com.weltaria.game;

import android.support.annotation.Keep;

import com.weltaria.common.UserApp;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Keeps the shrinker from removing or renaming this class and its members. The native methods
 * below are bound by their package, class and method names, so renaming them would break the
 * binding.
 */
@Keep
public class UserGameHelper {
    /**
     * Synchronized on the class object, so only one Java thread at a time enters
     * nativeChangeUserGold through here. The other wrappers do not take this lock.
     */
    public static synchronized int changeUserGold(int num){
        return nativeChangeUserGold(num);
    }

    public static int getTotalUserGold(){
        return nativeGetTotalUserGold();
    }

    public static void afterShareApp(int shareFrom){
        nativeAfterShareApp(shareFrom);
    }

    public static void afterComment(){
        UserApp.LogD("好评回调了");
        nativeAfterComment();
    }

    public static void afterVideo(final int code){
        // Queues the native call onto the GL thread, so callers may be on any thread. The call is
        // deferred and has not run when this method returns. With no GL view it is dropped.
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if (glView != null){
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeAfterVideo(code);
                }
            });
        }
    }
    /**
     * Same deferral as afterVideo: the code reaches nativeAfterVideoFailed later on the GL thread,
     * or is silently lost if getInstance returns null.
     */
    public static void afterVideoFailed(final int code){
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if (glView != null){
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeAfterVideoFailed(code);
                }
            });
        }
    }


    /**
     * The status change is applied asynchronously, so a native read of the status right after this
     * returns may still see the old value.
     */
    public static void setVideoButtonStatus(final int status){
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if (glView != null){
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeSetVideoButtonStatus(status);
                }
            });
        }
    }

    public static void backKeyBoard(){
        nativeBackKeyBoard();
    }

    /**
     * Runs on the caller's thread and blocks until the native side returns its string. The short
     * port is sign-extended to the native int, so only -32768 to 32767 can be expressed, and a
     * short cast from 40000 arrives as -25536.
     */
    public static String gameSocket(String msg,String ipStr,short port){
        return nativeGameSocket(msg,ipStr,port);
    }

    public static void trackPayResultToServer(String ordrID,String ordrStatus,String sID,long matrixPayCode){
        nativeTrackPayResultToServer(ordrID,ordrStatus,sID,matrixPayCode);
    }

    /**
     * Logs finishDate under the "Pay" tag before forwarding, and leaves the other fields out of
     * the log.
     */
    public static void trackPlatPayResultToServer(final String ordrID,final String ordrStatus,final String resMsg,final String platOrderID,final long finishDate,final String receipt){
        UserApp.LogD("Pay","finishDate:" + finishDate);
        nativeTrackPlatPayResultToServer(ordrID,ordrStatus,resMsg,platOrderID,finishDate,receipt);
    }

    public static void getSubscriptionResultCallBack(String productId,int resultCode){
        nativeGetSubscriptionResultCallBack(productId,resultCode);
    }

    public static void loginCallback(int loginCode,String resMsg){
        nativeLoginCallback(loginCode,resMsg);
    }

    public static boolean isInstallVersion(){
        return nativeIsInstallVersion();
    }

    /**
     * The path is captured by the Runnable and read when the GL thread runs it, not at the time of
     * this call.
     */
    public static void imagePickCallback(final String path){
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if (glView != null){
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeImagePickCallback(path);
                }
            });
        }
    }

    /**
     * Unlike imagePickCallback, this result goes straight to native code on whatever thread the
     * caller is on.
     */
    public static void cameraAlbumPermissionCallback(boolean isOk){
        nativeCameraAlbumPermissionCallback(isOk);
    }

    public static void createQRcodeCallback(final String path){
        Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
        if (glView != null) {
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeCreateQRcodeCallback(path);
                }
            });
        }
    }

    /**
     * Native entry points, public and static, so they can also be called without the wrappers
     * above, which skips the GL-thread queueing and the lock.
     */
    public native static int nativeChangeUserGold(int num);
    public native static int nativeGetTotalUserGold();
    public native static int nativeGetGameID();
    public native static void nativeAfterShareApp(int from);
    public native static void nativeAfterComment();
    public native static void nativeSetVideoButtonStatus(int status);
    public native static void nativeBackKeyBoard();
    public native static void nativeAfterVideo(int rewardType);
    public native static void nativeAfterVideoFailed(int rewardType);
    public native static String nativeGameSocket(String msg,String ipStr,int port);
    public native static String nativeGameStaticSocket(String msg,String ipStr,int port);
    public native static boolean nativeGameDisconnectStaticSocket(String ipStr,int port);
    public native static void nativeTrackPayResultToServer(final String ordrID,final String ordrStatus,final String sID,final long matrixPayCode);
    public native static void nativeTrackPlatPayResultToServer(final String ordrID,final String ordrStatus,final String resMsg,final String platOrderID,final long finishDate,final String receipt);
    public native static void nativeGetSubscriptionResultCallBack(final String productId,final int resultCode);
    public native static void nativeLoginCallback(int loginCode,String resMsg);
    public native static boolean nativeIsInstallVersion();
    public native static void nativeImagePickCallback(final String path);
    public native static void nativeCameraAlbumPermissionCallback(boolean isOk);
    public native static void nativeCreateQRcodeCallback(final String path);

}
