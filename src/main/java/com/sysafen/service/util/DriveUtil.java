/*
 * Maps service storage records to the EStorageType values used for browsing and folder choosing,
 * and reports which storage types stay usable without a network. Both conversion methods switch on
 * the record's service storage type. One yields folder-chooser variants and attaches a cloud
 * account for cloud services; the other yields plain storage types.
 */
package com.sysafen.service.util;

import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.CloudFileUtil;
import com.wordoffice.common.constants.EStorageType;
import com.wordoffice.common.service.PoServiceInterface;

public class DriveUtil {

    public static boolean IsAccessableOnNetworkNotAvailable(EStorageType storageType) {
        // These three are accepted before the local-storage check, so they count as reachable
        // offline even if isLocalStorageType reports false for them.
        if (storageType == EStorageType.Recent || storageType == EStorageType.Favorite || storageType == EStorageType.Zip) {
            return true;
        }

        // Any other type is reachable offline only when it reports itself as local storage.
        if (storageType.isLocalStorageType()) {
            return true;
        }

        return false;
    }

    public static boolean IsAccessableOnServiceManagement(EStorageType storageType) {
        // The argument is ignored, so every storage type is reported as accessible.
        return true;
    }


    public static EStorageType convertStorageDataToFolderEstorageType(PoServiceInterface.PoServiceStorageData tData) {

        EStorageType storageType = null;

        switch (tData.getServiceStorageType()) {
            case DropBox:
            case Google:
            case BoxNet:
            case OneDrive:
            case SugarSync:
            case WebDav:
            case UCloud:
            case Frontia:
            case Vdisk:
            case Amazon_Cloud:{

                // All listed cloud services share this one value; the account set on it next is
                // what tells them apart.
                storageType   = EStorageType.WebFolderChooser;
                int wsType = CloudFileUtil.convertWSStorageType(tData.getServiceStorageType());
                // The account is built from the converted web storage type and the record's
                // account id, with an empty third argument.
                Account account = new Account(wsType, tData.getStorageAccountId(), "");
                storageType.setCloudAccount(account);

            }
            break;

            case SDCard:
                storageType   = EStorageType.ExtSdcardFolderChooser;
                break;

            case USB:
                storageType   = EStorageType.USBFolderChooser;
                break;

            // Any other service type falls back to SdcardFolderChooser.
            default:
                storageType   = EStorageType.SdcardFolderChooser;
                break;
        }

        return storageType;
    }

    public static EStorageType convertStorageDataToEstorageType(PoServiceInterface.PoServiceStorageData tData) {
        EStorageType storageType;

        switch (tData.getServiceStorageType()) {

            case SDCard:
                storageType = EStorageType.ExtSdcard;
                break;

            case USB:
                storageType = EStorageType.USB;
                break;

            case LocalStorage:
                storageType = EStorageType.SDCard;
                break;

            // Unlisted types map to SDCard just as LocalStorage does.
            default:
                storageType = EStorageType.SDCard;
                break;
        }

        return storageType;
    }
}
