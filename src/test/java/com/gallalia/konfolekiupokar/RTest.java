/*
 * Checks that the committed R.java matches what aapt generates from the manifest and resources,
 * comparing both files as normalised text.
 */
package com.gallalia.konfolekiupokar;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptMakesTheSameIds() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/res.apk", "-J", "target")
                .inheritIO().start();
        // A nonzero aapt exit fails here, before any comparison.
        assertEquals(0, aapt.waitFor());
        assertEquals(code("src/main/java/com/gallalia/konfolekiupokar/R.java"), code("target/R.java"));
    }

    private static String code(String path) throws Exception {
        // Strips block comments and all whitespace, and turns "};" into "}", so only layout and
        // comments may differ.
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8")
                .replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\\s", "").replace("};", "}");
    }
}
