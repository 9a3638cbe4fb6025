package com.ralvadex.utilities;

/**
 * Facts about the running platform that the native-library loaders need.
 */
public class OSInformation {

    /**
     * Suffixes to append to a native library's base name, most specific first: operating system
     * and architecture (e.g. "_linux_amd64"), then operating system ("_linux"), then the bare
     * name "".
     */
    public static String[] getNativeSuffixOrder() {
        String os = System.getProperty("os.name", "").toLowerCase().replaceAll("[^a-z0-9]", "");
        String arch = System.getProperty("os.arch", "").toLowerCase().replaceAll("[^a-z0-9_]", "");
        return new String[] { "_" + os + "_" + arch, "_" + os, "" };
    }
}
