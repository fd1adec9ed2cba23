/*
 * Holds a flat configuration of endpoint and resource address strings plus three nested groups:
 * app download info, a script package descriptor and a goods catalogue. Every member is a public
 * field with no logic or annotations. An unset String or object is therefore null and the boolean
 * is false. With no annotations, a reflective JSON mapper such as Gson would match keys to these
 * exact field names. Renaming a field would then stop it from being filled.
 */
package main.opalyer.NetWork.Data;

import java.util.List;

public class DBasePathUrl {

    public String api_base;
    public String runtime_key;
    /**
     * The android_ fields from here on follow a platform-prefix plus operation-suffix pattern such
     * as generate, check, query, notify or login. Each is an independent string with no fallback
     * between them.
     */
    public String iap_verify;
    public String api_apart;
    public String android_telecom_order;
    public String android_telecom_order_check;
    public String android_meitusdk_generate;
    public String android_meitusdk_check;
    public String android_oppo_generate;
    public String android_oppo_check;
    public String android_huawei_generate;
    public String android_huawei_query_good;
    public String android_huawei_query_order;
    public String android_ucsdk_generate;
    public String android_zhangyue_check;
    public String android_zhangyue_generate;
    public String android_zhangyue_backup;
    public String android_weixin_generate;
    public String android_xiaomi_generate;
    public String android_nowpay_trade;
    public String android_qihoosdk_generate;
    public String android_reader_weixin_generate;
    public String android_nowpay_single_trade;
    public String bug_daily;
    public String android_unicom_order_check;
    public String android_unicom_genrate;
    public String android_alipay;
    public String android_mobile_order_check;
    public String android_mobile_genrate;
    public String android_sdk_alipay;
    public String android_zhangyue_login;
    public String android_zhangyue_notify;
    public String android_zhangyue_yuebing_notify;
    public String android_zhangyue_pay_success;
    public String android_xiaomi_notify;
    public String android_xiaomi_login;
    public String android_xiaomi_query_order;
    public String android_xiaomi_query_good;
    public String android_nowpay_notify;
    public String android_reader_weixin_query;
    public String android_nowpay_query;
    public String android_weixin_query;
    public String android_ucsdk_notify;
    /**
     * A _v1 variant is a separate field from its unsuffixed counterpart, so each must be filled on
     * its own; nothing copies one into the other.
     */
    public String android_oppo_notify_v1;
    public String android_oppo_login;
    public String android_oppo_get_user;
    public String android_oppo_query;
    public String android_meitusdk_login;
    public String android_meitusdk_notify;
    public String android_meitusdk_query_good;
    public String android_huawei_generate_v1;
    public String android_huawei_login;
    public String android_yee_cfg;

    public String android_yee_generate;
    public String android_yee_query;
    public String android_yee_notify;
    public String android_qihoosdk_query;
    public String android_qihoosdk_notify;
    public String android_qihoosdk_get_user_v1;
    public String android_qihoosdk_recovery;
    public String android_qihoosdk_get_user;
    public String android_ucsdk_generate_v1;
    public String android_huawei_login_v1;
    public String android_meitusdk_login_v1;
    public String android_meitusdk_generate_v1;
    public String android_oppo_notify;
    public String android_qihoosdk_notify_v1;
    public String android_nowpay_single_notify;
    public String android_nowpay_single_query;
    public String url_h5;
    public String url_baseres;
    /**
     * The ios_ fields follow the same prefix and operation naming as the android_ group. The _v2,
     * _v3 and _v4 variants are distinct fields.
     */
    public String ios_xy_login;
    public String ios_xy_free_buy;
    public String ios_xy_free_give;
    public String ios_aisi_notify;
    public String ios_aisi_login;
    public String ios_aisi_generate;
    public String ios_mem_verify;
    public String ios_mem_generate;
    public String ios_mem_check;
    public String ios_xy_check;
    public String ios_colsub_generate;
    public String ios_colsub_verify;
    public String ios_colsub_merge_all;
    public String ios_colsub_query;
    public String ios_colsub_verify_flower;
    public String ios_colsub_generate_all;
    public String ios_colsub_generate_v2;
    public String ios_colsub_verify_v2;
    public String ios_colsub_generate_v3;
    public String ios_colsub_generate_v4;
    public String ios_colsub_query_v2;
    public String ios_single_generate;
    public String ios_single_callback;
    public String url_monthly1;
    public String url_monthly2;
    /**
     * The only top-level boolean, so when no value is supplied it reads false and the feature it
     * guards stays off.
     */
    public boolean enable_logout;
    public String ios_kuaiyong_login;
    public String ios_kuaiyong_notify;
    public String ios_colsub_merge_user;
    public String ios_get_user_subscribe;
    public String ios_kuaiyong_generate;

    public String season;
    public String crash_commit;
    public AppInfosBean app_infos;
    /**
     * Null rather than empty when no tips are provided, so callers must check before iterating;
     * the same holds for goods.
     */
    public List<String> tips;
    public ScriptsBean scripts;
    public List<GoodsBean> goods;

    public String api_base_new;
    public String ios_xy_notify;
    public String roll_back;
    public String url_weblog;
    public String html_intro;
    public String wap_alipay;

    /**
     * Static so it can be created without an enclosing DBasePathUrl instance, as reflective
     * deserializers require.
     */
    public static class AppInfosBean {

        public String url;
        public String url2;
        /**
         * Held as a String, so any version comparison is left to the caller's parsing.
         */
        public String ver;
    }

    /**
     * Describes a downloadable script package by address, version, md5 checksum string and
     * limit_ver, all kept as raw strings.
     */
    public static class ScriptsBean {

        public String md5;
        public String ver;
        public String url;
        public String limit_ver;
    }

    /**
     * One purchasable item; each goods entry in the parent list maps to one instance.
     */
    public static class GoodsBean {

        public String goods_id;
        public String desc;
        /**
         * The only numeric member here; the other goods fields, including sort, are strings.
         */
        public int price;
        public String name;
        public String sort;
        public String short_desc;
        public String xiaomi_id;
        public String appstore_id;
    }
}
