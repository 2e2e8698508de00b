/*
 * Holds the constants the ad layer shares: the vendor, placement and result enums, timing windows
 * in milliseconds, preference file and key names, and per-vendor unit id strings. Apart from
 * AdErrorResult carrying a text label, nothing here has behaviour. The enums select adapters in
 * the factory's switch and key the base adapter's unit id map.
 */
package com.privenex.advertisement.info;

public class POAdvertisementDefine {

    /******************************************************
     *
     * 광고 공급자 enum
     *
     *******************************************************/

    public enum AdVendor {
        /**
         * The adapter factory gives only ADMOB, ADFIT and ADX their own adapters, and every other
         * value here yields the dummy adapter, so a vendor added to this list also needs a case in
         * the factory.
         */
        DUMMY,
        UNKNOWN,
        ADMOB,
        CAULY,
        FAN,
        FAN_SECOND,
        DFP,
        MOPUB,
        IRONSOURCE,
        VUNGLE,
        APPLOVIN,
        ADFIT,
        ADX,
    }

    /******************************************************
     *
     * 광고 타입 enum
     *
     *******************************************************/

    public enum AdType {
        /**
         * The base adapter keys its unit id map by these values, so each one can hold a single
         * unit id per adapter.
         */
        NATIVE_MY_POLARIS_DRIVE,
        NATIVE_EDITOR_ALLTIME,
        NATIVE_CLOSE_DIALOG,
        INTERSTITIAL,
        REWARDED_VIDEO,
        BANNER,
        NONE,
    }

    /******************************************************
     * 광고 API 결과 코드 enum
     * 추가로 광고를 표시할 수 없는 경우에 대한 POF 지정 에러코드 정의
     *******************************************************/

    public enum AdErrorResult {
        /**
         * Not every value is a failure: OK and NON_CHARGEABLE_AD both describe an ad that was
         * served, the first labelled paid and the second unpaid. A caller comparing against OK
         * alone would treat an unpaid ad as an error.
         */
        OK("유료 광고"),
        NON_CHARGEABLE_AD("무료 광고"),
        NO_FILLED_AD("광고 없음"),
        APP_CODE_INVAILID("app code 불일치"),
        SERVER_ERROR("서버 에러"),
        SDK_ERROR("SDK 에러"),
        NOT_ALLOWED_MINIMUM_INTERVAL("최소 요청 주기 미달"),
        INTERNAL_ERROR("광고 네트워크 내부 에러"),
        INVALID_REQUEST("잘못된 요청"),
        NETWORK_ERROR("네트워크 접속 에러"),
        UNKNOWN_ERROR("알수 없는 에러"),
        MEDIATION_ERROR("미디에이션 error"),
        
        /**
         * This constant ends the list and its semicolon closes it; a new value goes before it,
         * with a comma, so the constructor and getter below still compile.
         */
        NOT_IMPLEMENT_ERROR("구현 X");

        /**
         * Set once per constant by the constructor and read only through getDescription. Compare
         * the enum constants themselves, not these labels.
         */
        private String mDescription;

        AdErrorResult(String description) {
            mDescription = description;
        }

        public String getDescription() {
            return mDescription;
        }
    }

    /******************************************************
     * 유효기간 변수
     *******************************************************/
    //30분
    public static final long AD_MAX_CACHE_TIME = 1000 * 60 * 30;
    /**
     * AD_MAX_CACHE_TIME works out to 1,800,000 ms and this lock to 180,000 + 30,000 = 210,000 ms.
     * Every window here is in milliseconds, so compare it with millisecond timestamps, not
     * seconds.
     */
    public static final long AD_NO_FILL_REQUEST_LOCK_TIME = 1000 * 60 * 3 + 1000 * 30; // 마지막 no Fill 이후 3분 30초 대기시간
    //그룹 광고 정책 변경 타임 10분
    public static final long AD_GROUP_INFO_DELAY_TIME_10MIN = 1000 * 60 * 10;
    //하루 타임
    public static final long AD_GROUP_INFO_DELAY_TIME_1DAY = 1000 * (60 * 60 * 24);
    //다시 표시 가능한 interstital ad count cycle time 10분
    public static final long AD_INTERSTITIAL_SHOW_COUNT_INIT_TIME_10MIN = 1000 * 60 * 10;
    /**
     * The day windows equal 86,400,000 ms and the ten-minute ones 600,000 ms. Each product is
     * computed in int before widening to long, which works because 86,400,000 is below the int
     * limit of 2,147,483,647. A window of 25 days or more written the same way would overflow
     * unless one factor is a long literal.
     */
    public static final long AD_INTERSTITIAL_SHOW_COUNT_INIT_TIME_1DAY = 1000 * (60 * 60 * 24);

    //preference name
    public class PoADPreferenceName {
        /**
         * Each string names a separate preference store, and a new value would leave data saved
         * under the old name unreachable. As compile-time constants they are read through the
         * class name without any instance, even though the nested class is not static.
         */
        public static final String AD_NO_FILL_DATA_PREF = "ad_no_fill_data_pref";
        public static final String AD_INTERSTITIAL_PREF = "ad_interstitial_pref";
        public static final String AD_REWARDED_PDF_EXPORT_PREF = "ad_rewarded_pdf_export_pref";
    }

    //preference key
    public class PoAdPreferenceKey {
        public static final String AD_DAILY_INTERSTITIAL_SHOW_COUNT = "ad_daily_interstitial_show_count";
        /**
         * The constant's name and its stored string differ, and the string is what gets written.
         * Renaming the constant is harmless, but changing the string orphans counts that were
         * saved earlier.
         */
        public static final String AD_DAILY_INTERSTITIAL_FIRST_SUCCESS_TIME = "ad_daily_interstitial_show_time";
        public static final String AD_INFO_LIST = "ad_info_list";
        public static final String AD_INFO_KEY = "ad_info_key";
        public static final String AD_REWARDED_CURRENT_DAILY_SHOW_COUNT = "ad_rewarded_current_daily_show_count";
        public static final String AD_REWARDED_LAST_SHOW_TIME = "ad_rewarded_last_show_time";
        public static final String AD_IS_OBTAIN_REWARDED_PDF_EXPORT = "ad_is_obtain_rewarded_pdf_export";
    }

    /******************************************************
     * 광고 테스트 용도의 appCode
     *******************************************************/
    public static final String CAULY_PO_SAMPLE_APPCODE = "CAULY";

    /******************************************************
     * 애드핏 광고 Unit Id
     *******************************************************/
    public static final String ADFIT = "DAN-PLACEHOLDER";

    /******************************************************
     * ADMOB 광고 Unit Id
     *******************************************************/
    public static final String ADMOB_MY_POLARIS_DRIVE_TOP = "ca-app-pub-/";
    /**
     * Unit ids are plain strings. Nothing in this class ties a constant to an AdType; whichever
     * adapter registers them makes that pairing in its unit id map.
     */
    public static final String ADMOB_OPEN_DOCUMENT_ALLTIME = "ca-app-pub-3940256099942544/";
    public static final String ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/";
    public static final String ADMOB_EXIT_DIALOG = "ca-app-pub-3940256099942544/";
    public static final String ADMOB_REWARDED = "ca-app-pub-/";
    public static final String ADMOB_TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/";

    /******************************************************   
     * ADMOB LG 광고 Unit Id
     *******************************************************/
    public static final String ADMOB_LG_MY_POLARIS_DRIVE_TOP = "ca-app-pub-/";
    public static final String ADMOB_LG_OPEN_DOCUMENT_ALLTIME = "ca-app-pub-3940256099942544/";
    public static final String ADMOB_LG_INTERSTITIAL = "ca-app-pub-0000000000000000/";
    public static final String ADMOB_LG_EXIT_DIALOG = "ca-app-pub-3940256099942544/";

    /******************************************************
     * ADX 광고 Unit Id
     *******************************************************/
    public static final String ADX_MY_POLARIS_DRIVE_TOP = "11";
    /**
     * Of all the vendor groups, only this one declares a banner id, which pairs with AdType.BANNER
     * and the base adapter's requestBannerAD.
     */
    public static final String ADX_OPEN_DOCUMENT_ALLTIME = "11";
    public static final String ADX_INTERSTITIAL = "11";
    public static final String ADX_EXIT_DIALOG = "11";
    public static final String ADX_BANNER = "11";

    /******************************************************
     * DFP 광고 Unit Id
     *******************************************************/
    public static final String DFP_MY_POLARIS_DRIVE_TOP = "/NETWORK_CODE/DFPAn_MyPolarisDrive_TopBanner";
    /**
     * These ids are slash-separated paths, unlike the other groups. The test id sits beside the
     * four placement ids.
     */
    public static final String DFP_OPEN_DOCUMENT_ALLTIME = "/NETWORK_CODE/DFPAn_EditBanner_OpenDocument_AlltheTime";
    public static final String DFP_INTERSTITIAL = "/NETWORK_CODE/DFPAn_Interstitial";
    public static final String DFP_EXIT_DIALOG = "/NETWORK_CODE/DFPAn_Exit_PolarisOffice_Dialog";
    public static final String DFP_TEST_AD_UNIT_ID = "/NETWORK_CODE/test_id";

    /******************************************************
     * DFP 광고 Unit Id (중국어권 전용)
     *******************************************************/
    public static final String DFP_CHINA_MY_POLARIS_DRIVE_TOP = "/NETWORK_CODE/DFPAn_China_MyPolarisDrive";
    public static final String DFP_CHINA_OPEN_DOCUMENT_ALLTIME = "/NETWORK_CODE/DFPAn_China_EditBanner";
    public static final String DFP_CHINA_INTERSTITIAL = "/NETWORK_CODE/DFPAn_China_Interstitial";
    public static final String DFP_CHINA_EXIT_DIALOG = "/NETWORK_CODE/DFPAn_China_ExitDialog";

    /******************************************************
     * MOPUB 광고 Unit Id
     *******************************************************/
    public static final String MOPUB_MY_POLARIS_DRIVE_TOP = "00";
    public static final String MOPUB_OPEN_DOCUMENT_ALLTIME = "00";
    public static final String MOPUB_INTERSTITIAL = "00";
    public static final String MOPUB_EXIT_DIALOG = "00";

    /******************************************************
     * MOPUB 광고 Unit Id (LG 전용)
     *******************************************************/
    public static final String MOPUB_LG_MY_POLARIS_DRIVE_TOP = "00";
    public static final String MOPUB_LG_OPEN_DOCUMENT_ALLTIME = "00";
    public static final String MOPUB_LG_INTERSTITIAL = "00";
    public static final String MOPUB_LG_EXIT_DIALOG = "00";

    /******************************************************
     * FAN 광고 Unit Id
     *******************************************************/
    public static final String FAN_MY_POLARIS_DRIVE_TOP = "146117";
    /**
     * The FAN groups line up with the FAN and FAN_SECOND vendor values, and each group lists the
     * same four placements, so a new placement needs an entry in every group.
     */
    public static final String FAN_OPEN_DOCUMENT_ALLTIME = "146117";
    public static final String FAN_INTERSTITIAL = "146117";
    public static final String FAN_EXIT_DIALOG = "146117";

    /******************************************************
     * FAN 광고 Unit Id (LG 전용)
     *******************************************************/
    public static final String FAN_LG_MY_POLARIS_DRIVE_TOP = "146117";
    public static final String FAN_LG_OPEN_DOCUMENT_ALLTIME = "146117";
    public static final String FAN_LG_INTERSTITIAL = "146117";
    public static final String FAN_LG_EXIT_DIALOG = "146117";

    /******************************************************
     * FAN 광고 Unit Id (2nd 전용)
     *******************************************************/
    public static final String FAN_SECOND_MY_POLARIS_DRIVE_TOP = "146117";
    public static final String FAN_SECOND_OPEN_DOCUMENT_ALLTIME = "146117";
    public static final String FAN_SECOND_INTERSTITIAL = "146117";
    public static final String FAN_SECOND_EXIT_DIALOG = "146117";

    /******************************************************
     * FAN 광고 Unit Id (2nd Lg 전용)
     *******************************************************/
    public static final String FAN_SECOND_LG_MY_POLARIS_DRIVE_TOP = "146117";
    public static final String FAN_SECOND_LG_OPEN_DOCUMENT_ALLTIME = "146117";
    public static final String FAN_SECOND_LG_INTERSTITIAL = "146117";
    public static final String FAN_SECOND_LG_EXIT_DIALOG = "146117";

    /******************************************************
     * IRONSOURCE 전면 광고 Unit Id
     *******************************************************/
    public static final String IRON_INTERSITITIAL = "IRONSOURCE_APP_KEY";
    /**
     * This group holds two strings, the interstitial key and a placement name, while the variant
     * group below defines only a key.
     */
    public static final String IRON_INTERSITITIAL_PLACEMENTNAME = "DefaultInterstitial";
    /******************************************************
     * IRONSOURCE 전면 광고 Unit Id (LG 전용)
     *******************************************************/
    public static final String IRON_LG_INTERSITITIAL = "IRONSOURCE_LG_APP_KEY";

    /******************************************************
     * VUNGLE 전면 광고 Unit Id
     *******************************************************/
    public static final String VUNGLE_INTERSTITIAL = "00";
    /******************************************************
     * VUNGLE 전면 광고 Unit Id (LG 전용)
     *******************************************************/
    public static final String VUNGLE_LG_INTERSTITIAL = "00";

}
