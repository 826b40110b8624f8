/*
 * Keeps the ad-zone configuration JSON, choosing between a downloaded copy in the app's files
 * directory and the copy bundled in assets. The downloaded file is trusted only while its MD5
 * matches the one saved in shared preferences; otherwise the bundled asset is read.
 * modifyNetConfig writes a new download to a temporary file, moves the current file to a backup,
 * renames the temporary file into place, swaps DAUAdzManager's in-memory map and saves the new
 * MD5, so later reads accept the file. A single instance is shared through getInstance.
 */
package com.jh.configmanager;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.jh.config.DAUAdzBaseConfig;
import com.jh.sdk.DAUAdzManager;
import com.jh.utils.DAULogger;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.EncryptUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Map;

public class DAUConfigFileManger {
    /**
     * Created lazily by getInstance.
     */
    private static DAUConfigFileManger instance = null;

    /**
     * Main, backup and temporary file names, all inside ctx.getFilesDir().
     */
    public static final String ADZ_CONFIG_FILE = "AdzConfig.json";
    public static final String ADZ_CONFIG_FILE_BK = "AdzConfigbk.json";
    public static final String ADZ_CONFIG_FILE_TEMP = "AdzConfigtemp.json";
    /**
     * Shared-preferences key holding the MD5 of the last accepted main file.
     */
    private static final String ADZ_CONFIG_FILE_MD5KEY = "ADZ_CONFIG_FILE_MD5";

    public static final String WRITE_TYPE_ROTA = "rota";
    public static final String WRITE_TYPE_JH = "jh";
    public static final String WRITE_TYPE_BASE = "base";
    public static final String WRITE_MAP_KEY_ADZID = "adzid";
    public static final String WRITE_MAP_KEY_TYPE = "type";
    public static final String WRITE_MAP_KEY_CONTANT = "contant";

    private DAUConfigFileManger() {
    }


    public static DAUConfigFileManger getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (DAUConfigFileManger.class) {
                if (instance == null) {
                    instance = new DAUConfigFileManger();
                }
            }
        }
        return instance;
    }

    public String getConfigContant(Context ctx) {
        String contant = null;

        File realAdzFile = new File(ctx.getFilesDir(), ADZ_CONFIG_FILE);
        boolean exist = existNetConfig(ctx);
        // Short-circuits, so the MD5 is computed only when the file exists.
        boolean md5IsEqual = exist && configFileMd5IsEqual(ctx);
        if (exist && md5IsEqual) {//配置存在并且md5id一致  读取网络配置
            // For example, when the file exists and its MD5 equals the saved one it is read here;
            // a missing file, a missing saved MD5 or a differing MD5 (file rewritten without
            // saveConfigMd5) falls through to the asset path.
            contant = readConfigContant(realAdzFile);
        } else {
            contant = readAssestConfig(ctx, ADZ_CONFIG_FILE);
        }
        return contant;
    }

    public String getAssetsConfig(Context ctx) {
        return readAssets(ctx, ADZ_CONFIG_FILE);
    }

    /**
     * 文件夹内是否存在网络配置
     *
     * @param ctx
     * @return
     */
    public boolean existNetConfig(Context ctx) {
        File realAdzFile = new File(ctx.getFilesDir(), ADZ_CONFIG_FILE);
        return realAdzFile.exists();
    }

    /**
     * 成功下载配置后修改配置
     */
    public synchronized void modifyNetConfig(Context ctx, Map<String, DAUAdzBaseConfig> configDownload) {
        // Synchronized so two downloads cannot interleave their writes and renames.
        File realAdzFile = new File(ctx.getFilesDir(), ADZ_CONFIG_FILE);
        File tempFile = new File(ctx.getFilesDir(), ADZ_CONFIG_FILE_TEMP);

        // Writing to the temporary file first leaves the main file untouched when the write fails.
        boolean isSuccess = writeConfigContant(ctx, tempFile, configDownload);

        if (isSuccess) {

            File bkFile = new File(ctx.getFilesDir(), ADZ_CONFIG_FILE_BK);

            // The current main file is moved aside before the temporary file takes its name.
            realAdzFile.renameTo(bkFile);//Adz配置重命名为bk配置

            tempFile.renameTo(realAdzFile);//tem配置重命名为Adz配置

            // The in-memory map is replaced only after a successful write.
            DAUAdzManager.getInstance().adzConfigs = configDownload;
            // Saving the new file's MD5 is what lets getConfigContant accept it on later reads.
            saveConfigMd5(ctx, realAdzFile.getAbsolutePath());

        } else {
            DAULogger.LogE("写入失败");

        }

    }

    public boolean writeConfigContant(Context ctx, File file, Map<String, DAUAdzBaseConfig> configDownload) {
        boolean result = true;
        String configJsonBean = DAULocalConfig.getInstance().configToJsonBean(configDownload);
        // A null JSON leaves the file as it was and still returns true.
        if (configJsonBean != null) {
            // The file is overwritten, so content left by an earlier failed write is dropped.
            try (BufferedWriter bfw = new BufferedWriter(new FileWriter(file, false))) {
                bfw.write(configJsonBean);
                bfw.newLine();
                bfw.flush();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * Lines are trimmed and joined with no separator, so "{ " and " \"a\":1}" become "{\"a\":1}";
     * any exception, such as a missing file, yields null.
     */
    public String readConfigContant(File file) {
        try (InputStreamReader inputStreamReader =
                     new InputStreamReader(new FileInputStream(file), "UTF-8");
             BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                strBuffer.append(line.trim()
                        .replaceAll("\r|\n", ""));
            }
            return strBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public String readAssestConfig(Context ctx, String configFileName) {
        // The asset is copied into the files directory only when no file of that name exists;
        // otherwise the asset is read directly.
        File outFile = new File(ctx.getFilesDir(), configFileName);
        DAULogger.LogDForConfig("readAssestConfig outFile.exists():"+outFile.exists());
        if (!outFile.exists()) {
            boolean copied = copyAssets(ctx, configFileName, outFile);

            String mainContant = readConfigContant(outFile);
            // A copy that failed partway is not read back; the asset itself is read below.
            if (copied && !TextUtils.isEmpty(mainContant)) {
                return mainContant;
            }
        }
        return readAssets(ctx, configFileName);

    }

    private String readAssets(Context ctx, String configFileName) {
        // Lines are joined with no separator or trimming, using the platform default charset; an
        // IOException returns whatever was read so far, an empty string if the asset cannot be
        // opened.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = ctx.getAssets();
        try (BufferedReader bf = new BufferedReader(new
                InputStreamReader(assetManager.open(configFileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * 复制assets文件到文件目录
     *
     * @param context
     * @return
     */
    private static boolean copyAssets(Context context, String filename, File outFile) {
        // Copies in 1 KB chunks; true on success, false on any IOException while opening, reading
        // or writing.
        boolean result = true;
        AssetManager assetManager = context.getAssets();
        try (InputStream in = assetManager.open(filename);
             OutputStream out = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
            DAULogger.LogDForConfig(String.format("%s:Copy失败", filename));

        }
        return result;
    }

    /**
     * 保存Md5
     *
     * @param ctx
     * @param filePath
     * @return
     */
    public boolean saveConfigMd5(Context ctx, String filePath) {
        // Returns false when computing the MD5 or storing it throws.
        boolean result = true;
        try {
            String fileMD5String = EncryptUtil.getFileMD5String(filePath);
            UserApp.setSharePrefParamValue(ctx, ADZ_CONFIG_FILE_MD5KEY, fileMD5String);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 根据存储的真实配置MD5对比配置文件里MD5
     * 一样说明为存储！！
     *
     * @param ctx
     * @return
     */
    public boolean configFileMd5IsEqual(Context ctx) {
        // Same path as the main file used by existNetConfig.
        String configPath = ctx.getFilesDir().getAbsolutePath() + File.separator +DAUConfigFileManger.ADZ_CONFIG_FILE;

        String currentFileMd5 = null;
        try {
            currentFileMd5 = EncryptUtil.getFileMD5String(configPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String savedMd5 = UserApp.getSharePrefParamValue(ctx, ADZ_CONFIG_FILE_MD5KEY, null);


        // A missing stored MD5 or a failed MD5 computation both count as a mismatch.
        if (currentFileMd5 != null && savedMd5 != null && currentFileMd5.equals(savedMd5)) {
            return true;
        }
        return false;
    }




}
