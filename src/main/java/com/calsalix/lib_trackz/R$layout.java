package com.calsalix.lib_trackz;

/**
 * Layout ids for each ad network's native items and splash containers. The values are generated
 * and must match the packaged layout files.
 */
public final class R$layout {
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
  
  private R$layout() {}
}
