package com.calsalix.lib_trackz;

/**
 * Drawable resource ids for this library. The values are generated and must match the packaged
 * resources.
 */
public final class R$drawable {
  public static final int icon_csj_tt_dislike = 2131165881;
  
  public static final int icon_ks_test_app_default = 2131165883;
  
  public static final int icon_ks_test_dislike_gray = 2131165884;
  
  public static final int icon_ks_test_logo_gray = 2131165885;
  
  public static final int shape_gdt_jump_bg = 2131166672;
  
  public static final int shape_ks_native_dialog_btn = 2131166698;
  
  public static final int shape_ks_native_item_btn_bg = 2131166699;
  
  private R$drawable() {}
}
