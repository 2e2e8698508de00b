/*
 * Dialog that announces a new app version: it shows the version name and a list of new-feature
 * strings, and its one button opens the store page of a given package. The layout and the view ids
 * are looked up by name through getIdentifier at runtime, so the resources "dialog_update_app",
 * "layout_item", "tv_version_app", "lv_new_funtion" and "btn_update_app" must exist in the host
 * package. onCreate builds the views from the constructor arguments, and onClick hands the stored
 * package to gotoUpdate.
 */
package com.telvovel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class DialogUpdateApp extends Dialog implements View.OnClickListener {
	private Activity activity;
	private TextView tvNewVersion;
	private Button btnUpdateApp;
	private ListView lvUpdateFuntion;
	private ArrayAdapter<String> arrayAdapter;
	private String pkg;
	private String versionName;
	private ArrayList<String> arrayList = new ArrayList<>();

	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException here. The
	 * raw list replaces the field's empty list and becomes the rows shown; pkn is the package
	 * opened in the store.
	 */
	public DialogUpdateApp(@NonNull Context context, ArrayList arrayList, String versionName, String pkn) {
		super(context);
		this.activity = (Activity) context;
		this.arrayList = arrayList;
		pkg = pkn;
		this.versionName = versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Window features must be requested before setContentView, which would otherwise throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(activity.getResources().getIdentifier("dialog_update_app", "layout", activity.getPackageName()));

		tvNewVersion = findViewById(activity.getResources().getIdentifier("tv_version_app", "id", activity.getPackageName()));
		lvUpdateFuntion = findViewById(activity.getResources().getIdentifier("lv_new_funtion", "id", activity.getPackageName()));
		btnUpdateApp = findViewById(activity.getResources().getIdentifier("btn_update_app", "id", activity.getPackageName()));
		btnUpdateApp.setOnClickListener(this);
		tvNewVersion.setText(versionName);
		// ArrayAdapter with only a layout id needs that layout's root to be a TextView; each
		// string becomes one row.
		arrayAdapter = new ArrayAdapter<>(activity, activity.getResources().getIdentifier("layout_item", "layout", activity.getPackageName()), arrayList);
		lvUpdateFuntion.setAdapter(arrayAdapter);
	}

	private void gotoUpdate(Activity activity) {
		// The market scheme targets the Play Store app; if no app handles it, the catch below
		// falls back to the web URL.
		Uri uri = Uri.parse("market://details?id=" + pkg);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// NO_HISTORY keeps the store out of the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
		// opens it as a separate task.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// Play Store app missing: open the store page in a browser instead
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
		}
	}

	@Override
	public void onClick(View v) {
		// The button is the only view wired to this listener; the null check guards the stored
		// activity.
		if (v.getId() == btnUpdateApp.getId()) {
			if (activity != null) {
				gotoUpdate(activity);
			}
		}
	}
}
