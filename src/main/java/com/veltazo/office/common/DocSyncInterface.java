/*
 * Contract for reporting a document's extension type, id and path, and for uploading the local
 * file to a sync target.
 */
package com.veltazo.office.common;

public interface DocSyncInterface {

    public int getDocExtensionType();
    public boolean isPoLinkSyncFile();
    public void SyncFileLocalToPoLink();
    public void setUploadSavePath( String uploadSrcPath );
    public void startPoLinkUpload( String filePath, String fileID );
    public String getFileId();
    public String getFilePath();
}
