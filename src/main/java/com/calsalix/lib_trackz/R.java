package com.calsalix.lib_trackz;

/**
 * Resource ids of this library, one nested class per resource type.
 */
public final class R {
  /**
   * Drawable resource ids for this library. The values are generated and must match the packaged
   * resources.
   */
  public static final class drawable {
    public static final int icon_csj_tt_dislike = 2131165881;
  
    public static final int icon_ks_test_app_default = 2131165883;
  
    public static final int icon_ks_test_dislike_gray = 2131165884;
  
    public static final int icon_ks_test_logo_gray = 2131165885;
  
    public static final int shape_gdt_jump_bg = 2131166672;
  
    public static final int shape_ks_native_dialog_btn = 2131166698;
  
    public static final int shape_ks_native_item_btn_bg = 2131166699;
  
    private drawable() {}
  }

  /**
   * View ids used by this library's layouts and code. The values are generated with the resources,
   * so change the layouts, not these numbers. An id absent from the inflated layout means the lookup
   * finds no view.
   */
  public static final class id {
    public static final int ad_actionBar_container = 2131230789;
  
    public static final int ad_container = 2131230790;
  
    public static final int ad_desc = 2131230792;
  
    public static final int ad_dislike = 2131230793;
  
    public static final int ad_image = 2131230794;
  
    public static final int ad_image_left = 2131230795;
  
    public static final int ad_image_mid = 2131230796;
  
    public static final int ad_image_right = 2131230797;
  
    public static final int ad_info_container = 2131230798;
  
    public static final int app_desc = 2131230807;
  
    public static final int app_download_btn = 2131230808;
  
    public static final int app_icon = 2131230809;
  
    public static final int app_title = 2131230812;
  
    public static final int btn_cta = 2131230843;
  
    public static final int btn_download = 2131230844;
  
    public static final int cl_root = 2131230899;
  
    public static final int csj_ad_container = 2131230921;
  
    public static final int custom_container = 2131230924;
  
    public static final int gdt_media_view = 2131230991;
  
    public static final int img_1 = 2131231026;
  
    public static final int img_2 = 2131231027;
  
    public static final int img_3 = 2131231028;
  
    public static final int img_logo = 2131231048;
  
    public static final int img_poster = 2131231052;
  
    public static final int iv_listitem_dislike = 2131231090;
  
    public static final int iv_listitem_icon = 2131231093;
  
    public static final int iv_listitem_image = 2131231094;
  
    public static final int iv_listitem_video = 2131231098;
  
    public static final int ks_ad_container = 2131231171;
  
    public static final int ksad_logo_icon = 2131231426;
  
    public static final int ksad_logo_text = 2131231427;
  
    public static final int ll_jump = 2131231782;
  
    public static final int native_3img = 2131232042;
  
    public static final int native_3img_ad_container = 2131232043;
  
    public static final int native_3img_desc = 2131232044;
  
    public static final int native_3img_title = 2131232045;
  
    public static final int native_ad_container = 2131232046;
  
    /**
     * If these are used as keys with View.setTag(int, Object), they must stay application resource
     * ids, because that method rejects any other key.
     */
    public static final int roomwits_analytics_tag_view_activity = 2131232126;
  
    public static final int roomwits_analytics_tag_view_fragment_name = 2131232127;
  
    public static final int roomwits_analytics_tag_view_fragment_name2 = 2131232128;
  
    public static final int roomwits_analytics_tag_view_id = 2131232129;
  
    public static final int roomwits_analytics_tag_view_ignored = 2131232130;
  
    public static final int roomwits_analytics_tag_view_onclick_timestamp = 2131232131;
  
    public static final int roomwits_analytics_tag_view_properties = 2131232132;
  
    public static final int roomwits_analytics_tag_view_rn_key = 2131232133;
  
    public static final int roomwits_analytics_tag_view_tree_observer_listeners = 2131232134;
  
    public static final int roomwits_analytics_tag_view_value = 2131232135;
  
    public static final int roomwits_analytics_tag_view_webview = 2131232136;
  
    public static final int roomwits_analytics_tag_view_webview_visual = 2131232137;
  
    public static final int text_desc = 2131232283;
  
    public static final int text_title = 2131232286;
  
    public static final int tv = 2131232343;
  
    public static final int tv_card_tag = 2131232361;
  
    public static final int tv_jump = 2131232401;
  
    public static final int tv_listitem_ad_desc = 2131232404;
  
    public static final int tv_listitem_ad_source = 2131232405;
  
    public static final int tv_listitem_ad_title = 2131232406;
  
    public static final int tv_source_desc_layout = 2131232451;
  
    public static final int video_container = 2131233164;
  
    /**
     * Private constructor because the class only holds constants and is never instantiated.
     */
    private id() {}
  }

  /**
   * Layout ids for each ad network's native items and splash containers. The values are generated
   * and must match the packaged layout files.
   */
  public static final class layout {
    public static final int layout_csj_listitem_ad_large_pic = 2131428259;
  
    public static final int layout_csj_listitem_ad_large_video = 2131428260;
  
    public static final int layout_csj_listitem_ad_vertical_pic = 2131428261;
  
    public static final int layout_csj_splash_native_container = 2131428262;
  
    public static final int layout_gdt_splash_native_container = 2131428264;
  
    public static final int layout_ks_native_item_app_download = 2131428265;
  
    public static final int layout_ks_native_item_group_image = 2131428266;
  
    public static final int layout_ks_native_item_normal = 2131428267;
  
    public static final int layout_ks_native_item_single_image = 2131428268;
  
    public static final int layout_ks_native_item_video = 2131428269;
  
    public static final int layout_ks_splash_native_container = 2131428270;
  
    private layout() {}
  }
}
