package com.sysafen.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;

import com.privenex.filemanager.polink.apppasscode.AppPassManager;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.veltazo.office.reader.team.R;

/**
 * Asks for the app passcode. The right one returns RESULT_PASS_SUCCESS with the outer data it was
 * given; a wrong or empty one keeps the screen.
 */
public class ActPOPasscode extends Activity {
    private EditText mPasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        mPasscode = findViewById(R.id.et_passcode);
        findViewById(R.id.btn_passcode_ok).setOnClickListener(v -> checkPasscode());
    }

    /**
     * Back never passes the lock: the task goes to the background with this screen on top.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    private void checkPasscode() {
        String entered = mPasscode.getText().toString();
        if (TextUtils.isEmpty(entered) || !entered.equals(AppPassManager.getPasscode(this))) {
            mPasscode.setText("");
            mPasscode.setError(getString(R.string.passcode_wrong));
            return;
        }
        Intent data = new Intent();
        data.putExtra("KEY_OUTER_DATA", (Parcelable) getIntent().getParcelableExtra("KEY_OUTER_DATA"));
        setResult(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS.ordinal(), data);
        finish();
    }
}
