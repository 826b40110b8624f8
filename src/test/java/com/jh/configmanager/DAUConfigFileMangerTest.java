/*
 * Robolectric test of the config file round trip. The bundled config is read first. A downloaded
 * config applied with modifyNetConfig is then read back field by field and installed in
 * DAUAdzManager. Once the stored file's bytes change, the bundled text is returned again.
 */
package com.jh.configmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.sdk.DAUAdzManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DAUConfigFileMangerTest {

    @Test
    public void readsBundledThenAppliedDownloadThenBundledAgainWhenChanged() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        DAUConfigFileManger files = DAUConfigFileManger.getInstance();
        DAULocalConfig local = DAULocalConfig.getInstance();
        // The bundled config holds only zone 1001.
        assertEquals(new HashSet<>(Arrays.asList("1001")), local.jsonBeanToConfig(files.getConfigContant(ctx)).keySet());

        Map<String, DAUAdzBaseConfig> download = local.jsonBeanToConfig("{\"7\":{\"adzType\":\"inters\",\"adPlatDistribConfigs\":"
                + "[{\"platId\":673,\"adIdVals\":\"1,2\"}]},\"8\":{\"adzType\":\"banner\",\"adPlatDistribConfigs\":[]}}");
        // a temp file left by an earlier write that failed partway
        try (FileWriter writer = new FileWriter(new File(ctx.getFilesDir(), DAUConfigFileManger.ADZ_CONFIG_FILE_TEMP))) {
            writer.write("{\"1001\":");
        }
        // Expected to succeed even though a partial temp file is already present.
        files.modifyNetConfig(ctx, download);
        Map<String, DAUAdzBaseConfig> read = local.jsonBeanToConfig(files.getConfigContant(ctx));
        assertEquals(download.keySet(), read.keySet());
        assertTrue(read.get("7") instanceof DAUInterstitialConfig);
        assertEquals(673, read.get("7").adPlatDistribConfigs.get(0).platId);
        assertEquals("1,2", read.get("7").adPlatDistribConfigs.get(0).adIdVals);
        assertEquals("banner", read.get("8").adzType);
        // The very map passed in becomes the live config, not a copy that was read back.
        assertSame(download, DAUAdzManager.getInstance().adzConfigs);

        try (FileWriter writer = new FileWriter(new File(ctx.getFilesDir(), DAUConfigFileManger.ADZ_CONFIG_FILE), true)) {
            // A trailing space still parses as the same JSON, so the fallback asserted next shows
            // the file is rejected because its bytes changed, not because its content is bad.
            writer.write(" ");
        }
        assertEquals(files.getAssetsConfig(ctx), files.getConfigContant(ctx));
    }
}
