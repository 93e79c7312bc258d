package com.calsalix.lib_trackz;

/**
 * View ids used by this library's layouts and code. The values are generated with the resources,
 * so change the layouts, not these numbers. An id absent from the inflated layout means the lookup
 * finds no view.
 */
public final class R$id {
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
  private R$id() {}
}
