/*
 * Keeps fragments under string keys and fans activity events out to them: back presses stop at the
 * first fragment that handles one, while navigator slide, open, close and instance-state saving
 * reach every bound fragment. Fragments register with bindFragment and leave with unbindFragment,
 * and a key can hold only one fragment at a time.
 */
package com.sysafen.service.base;

import android.os.Bundle;

import com.wordoffice.common.CoLog;
import com.wordoffice.common.base.FmtPOCloudBase;

import java.util.HashMap;

public class UIFragmentBinder {
    /**
     * Returning an array copy lets callbacks bind or unbind while a loop runs; entries removed
     * meanwhile come back null from get and are skipped.
     */
    private Object[] getFragmentKey()
    {
        return mFragment.keySet().toArray();
    }
    HashMap<String, FmtPOCloudBase> mFragment = new HashMap<>();

    /**
     * Binding an existing key replaces the earlier fragment.
     */
    public void bindFragment(String keuUIfragment, FmtPOCloudBase fragment) {
        CoLog.d("KJS", "[Fragment Bind] " +keuUIfragment);
        mFragment.put(keuUIfragment, fragment);
    }

    public void unbindFragment(String keuUIfragment, FmtPOCloudBase fragment) {
        FmtPOCloudBase frag = mFragment.get(keuUIfragment);
        // Removal happens only when the stored fragment equals the one given, so an older instance
        // unbinding late cannot drop a newer one under the same key.
        if (frag != null && frag.equals(fragment)) {
            FmtPOCloudBase unbinded = mFragment.remove(keuUIfragment);
            if (unbinded == null) {
                CoLog.e("KJS", "Fragment : " + keuUIfragment + " is Already unbinded!!");
            } else {
                CoLog.d("KJS", "[Fragment Unbind] " +keuUIfragment);
            }
        }
        else{
            CoLog.d("KJS", "[Fragment Unbind] Fragment null " + keuUIfragment);
        }
    }

    public FmtPOCloudBase getBindingFragment(String keuUIfragment) {
        return mFragment.get(keuUIfragment);
    }

    /**
     * Fragments are asked in the map's hash order, not binding order, and the loop stops after the
     * first one returning true; with no fragments it returns false.
     */
    public boolean onBackPressed() {
        boolean backPressed = false;
        Object[] keys = getFragmentKey();
        for (Object value : keys) {
            if( backPressed ) break;
            FmtPOCloudBase frag = mFragment.get(value);
            if (frag != null) {
                backPressed = frag.onBackPressed();
            }
        }
        return backPressed;
    }
    public void onNavigatorSlide(float slideOffset) {
        Object[] keys = getFragmentKey();
        for (Object value : keys) {
            FmtPOCloudBase frag = mFragment.get(value);
            if (frag != null) {
                frag.onNavigatorSlide(slideOffset);
            }
        }
    }

    public void onNavigatorOpened() {
        Object[] keys = getFragmentKey();
        for (Object value : keys) {
            FmtPOCloudBase frag = mFragment.get(value);
            if (frag != null) {
                frag.onNavigatorOpened();
            }
        }
    }

    public void onNavigatorClosed() {
        Object[] keys = getFragmentKey();
        for (Object value : keys) {
            FmtPOCloudBase frag = mFragment.get(value);
            if (frag != null) {
                frag.onNavigatorClosed();
            }
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        Object[] keys = getFragmentKey();
        for (Object value : keys) {
            FmtPOCloudBase frag = mFragment.get(value);
            if (frag != null) {
                frag.onActivitySavedInstanceState(savedInstanceState);
            }
        }
    }
}
