/*
 * Copies a file on a background thread, then on the main thread sends the Handler an empty message
 * -258 followed by a message -269 whose arg1 carries the outcome.
 */
package com.veltazo.office.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.FmFileUtil;

import java.io.File;

public class DocCopyThread extends AsyncTask<String, Void, String>{
    
    String srcFilePath;
    String targetSavePath;
    Handler oHandler;
    int nRet;

    public DocCopyThread(String filePath, String savePath, Handler handler) {
        targetSavePath = savePath;
        srcFilePath = filePath;
        oHandler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        File srcfile = new File ( srcFilePath );
        File target = new File ( targetSavePath );
        
        // When the paths match but the target does not exist yet, the copy still runs.
        if(srcFilePath.equals(targetSavePath) && target.exists())    //경로가 같고 파일이 이미 있으면 복사 안함
        {
            nRet = 0;
        }
        else
        {
            nRet = FmFileUtil.copyFile(srcfile, target, null);
        }

        return targetSavePath;
    }

    @Override
    protected void onPostExecute(String result) {
    	if( oHandler != null )
        {
    		oHandler.sendEmptyMessage(-258);
            Message msg = new Message();
            msg.what = -269;
            // Only a copyFile result of exactly 0 maps to 0; any other value, such as -1 or 2,
            // maps to 1.
            msg.arg1 = nRet == 0 ? 0 : 1;   //0성공 1실패
            oHandler.sendMessage(msg);
        }
    }
    
}
