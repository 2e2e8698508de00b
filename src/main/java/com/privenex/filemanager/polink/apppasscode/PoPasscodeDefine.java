package com.privenex.filemanager.polink.apppasscode;

/**
 * States handed to the passcode screen and the results it returns, both as ordinals.
 */
public class PoPasscodeDefine {

    public enum PoPasscodeState {
        STATE_PASS_LOCK,
    }

    /**
     * RESULT_PASS_CANCEL is ordinal 0, so Activity.RESULT_CANCELED reads as a cancel.
     */
    public enum PoPasscodeResult {
        RESULT_PASS_CANCEL,
        RESULT_PASS_SUCCESS,
    }
}
