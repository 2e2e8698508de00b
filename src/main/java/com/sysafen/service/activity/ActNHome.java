package com.sysafen.service.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sysafen.service.launcher.DocumentLauncher;
import com.veltazo.office.reader.team.R;
import com.wordoffice.common.polink.UIOuterAppData;

/**
 * Home screen opened by the launcher. A document asked for by another app (outer data of action
 * 1) is opened in its editor.
 */
public class ActNHome extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        UIOuterAppData outerData = getIntent().getParcelableExtra("KEY_OUTER_APP_DATA");
        if (outerData != null && outerData.getAction() == 1 && outerData.getDocumentPath() != null) {
            new DocumentLauncher(this).launchDocumentByOtherApp(outerData.getDocumentPath());
        }
    }
}
