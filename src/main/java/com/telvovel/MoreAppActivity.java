/*
 * Screen that promotes one other app. The back image closes the screen. The install button logs an
 * event and opens that app's store page, first through a market URI and, if no activity can handle
 * that URI, through the web store URL.
 */
package com.telvovel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tracking.FirebaseTracking;

public class MoreAppActivity extends Activity {
    /**
     * Package name of the promoted app, appended to both store URLs.
     */
    public static final String PKN = "com.sysafen.viewer.document.manager.pdf.excelviewer.propremium";
    private Button btnInstall;
    private ImageView imgBackMoreApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name; getIdentifier returns 0 if no layout has that name.
        setContentView(getResources().getIdentifier("acitivity_more_app_office_edit", "layout", getPackageName()));

        imgBackMoreApp = findViewById(
                getResources().getIdentifier("img_back_more_app", "id", getPackageName()));
        imgBackMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnInstall = findViewById(getResources().getIdentifier("btn_install_app", "id", getPackageName()));
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseTracking.logEvent(MoreAppActivity.this, "ACTION_CLICK_INSTALL_APP", "KEY_CLICK_INSTALL_APP",
                        "CLICK_SHOW_INSTALL_APP");
                openInstall();
            }
        });
    }

    private void openInstall() {
        Uri uri = Uri.parse("market://details?id=" + PKN);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + PKN)));
        }
    }
}
