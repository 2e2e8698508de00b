package com.privenex.util;

public class PoLinkServiceUtil {
    /**
     * Set while a one-time ad-free pass is in use; documents are then opened for a result.
     */
    public static boolean mOneTimeAdfree = false;
}
