// Stand-in: the editors' ribbon that this task warms up is not rebuilt here (see README).
package com.sysafen.service.launcher;

import android.app.Activity;
import android.os.AsyncTask;

public class RibbonViewPoolTask extends AsyncTask<Void, Void, Void> {

    public RibbonViewPoolTask(Activity activity) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
