/*
 * Picks the ad adapter for a vendor. When the DeviceUtil check on the context returns true, every
 * vendor gets the dummy implementation. Otherwise ADMOB, ADFIT and ADX get their own adapters, and
 * every other AdVendor value, DUMMY and UNKNOWN included, falls through to the dummy. Each call
 * builds a new instance, whose base constructor registers its unit ids. A null vendor that reaches
 * the switch throws NullPointerException.
 */
package com.privenex.advertisement.factory;

import android.content.Context;

import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.util.DeviceUtil;
import com.fenvidor.advertisement.adinterface.implement.POAdvertisementImpADFIT;
import com.fenvidor.advertisement.adinterface.implement.POAdvertisementImpADMOB;
import com.fenvidor.advertisement.adinterface.implement.POAdvertisementImpADX;
import com.fenvidor.advertisement.adinterface.implement.POAdvertisementImpDummy;

public class POADInterfaceFactory {

    public static POAdvertisementInterface createAdvertisementInterface(final Context context, final POAdvertisementDefine.AdVendor vendor) {
        if (DeviceUtil.isExistMegaStudyApp(context)) {
            return new POAdvertisementImpDummy(context);
        } else {
            switch (vendor) {
                case ADMOB:
                    return new POAdvertisementImpADMOB(context);
                case ADFIT:
                    return new POAdvertisementImpADFIT(context);
                case ADX:
                    return new POAdvertisementImpADX(context);
                default:
                    return new POAdvertisementImpDummy(context);
            }
        }
    }
}
