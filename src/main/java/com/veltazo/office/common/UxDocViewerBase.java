package com.veltazo.office.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privenex.CommonContext;
import com.telvovel.BackShowAdsFull;
import com.veltazo.office.reader.team.R;

/**
 * The document screen the editors extend: shows the opened file (extra "key_filename") and is
 * CommonContext's edit viewer while it lives. Back shows the back ad, then leaves.
 */
public class UxDocViewerBase extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ((TextView) findViewById(R.id.tv_document_name)).setText(getIntent().getStringExtra("key_filename"));
        CommonContext.setEditViewer(this);
        BackShowAdsFull.loadAdsBackFull(this);
    }

    @Override
    protected void onDestroy() {
        if (CommonContext.getEditViewer() == this) {
            CommonContext.setEditViewer(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BackShowAdsFull.showAdsBackFull(this);
    }

    public void onClickBack() {
        finish();
    }
}
