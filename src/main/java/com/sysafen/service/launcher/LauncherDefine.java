package com.sysafen.service.launcher;

public class LauncherDefine {
    /**
     * Folder part of the paths of documents the engine has open.
     */
    public static final String ENGINE_TEMP_PATH = "/.engine_temp/";
}
