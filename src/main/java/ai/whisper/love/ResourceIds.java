package ai.whisper.love;

/**
 * Holds only int constants grouped by kind. Each is a compile-time constant, so javac copies its
 * value into every class that reads it. A number changed here has no effect on those classes until
 * they are recompiled too.
 */
public final class ResourceIds {

  /**
   * Animation IDs, one per name. They are numbered consecutively in name order, from 2130771980 to
   * 2130771990.
   */
  public static final class Anim {

    public static final int app_dialog_enter_room_left = 2130771980;
    public static final int app_dialog_exit_room_left = 2130771981;
    public static final int app_dialog_exit_txt = 2130771982;
    public static final int app_dialog_gift_rotate = 2130771983;
    public static final int app_dialog_gift_scale = 2130771984;
    public static final int app_dialog_txt_enter = 2130771985;
    public static final int app_gender_pop_in = 2130771986;
    public static final int app_gender_pop_out = 2130771987;
    public static final int app_gifi_card_scroll_enter = 2130771988;
    public static final int app_gifi_card_scroll_exit = 2130771989;
    public static final int app_home_text_enter = 2130771990;
  }

  /**
   * Attribute IDs, numbered consecutively in name order from 2130968688 to 2130968698. The three
   * groups use separate ranges, so no value repeats across them.
   */
  public static final class Attr {

    public static final int app_bar_width = 2130968688;
    public static final int app_bg_color = 2130968689;
    public static final int app_gradient_bold = 2130968690;
    public static final int app_gradient_end_color = 2130968691;
    public static final int app_gradient_start_color = 2130968692;
    public static final int app_gradient_text = 2130968693;
    public static final int app_progress_color = 2130968694;
    public static final int app_stuck_shadow_drawable = 2130968695;
    public static final int app_stuck_shadow_height = 2130968696;
    public static final int app_sweep_angle = 2130968697;
    public static final int app_view_start_angle = 2130968698;
  }

  /**
   * Colour IDs. The number identifies the entry and is not the colour itself: app_color_000000 is
   * 2131099686, not zero. Never read a colour out of the value, and never derive a value from the
   * name's suffix.
   */
  public static final class Color2 {

    /**
     * From here to app_wurao the values rise by one per line in name order, from 2131099685 to
     * 2131099799. A value can be checked by counting from this line: app_color_000000 is one more,
     * and app_wurao is 114 more.
     */
    public static final int app_81838C = 2131099685;
    public static final int app_color_000000 = 2131099686;
    public static final int app_color_010101 = 2131099687;
    public static final int app_color_145ab6ff = 2131099688;
    public static final int app_color_161616 = 2131099689;
    public static final int app_color_2196F3 = 2131099690;
    public static final int app_color_242a38 = 2131099691;
    public static final int app_color_333333 = 2131099692;
    public static final int app_color_33ffc4d5 = 2131099693;
    public static final int app_color_343434 = 2131099694;
    public static final int app_color_3a75ff = 2131099695;
    public static final int app_color_3b3b3b = 2131099696;
    public static final int app_color_3e9cff = 2131099697;
    public static final int app_color_419afa = 2131099698;
    public static final int app_color_419afc = 2131099699;
    public static final int app_color_43000000 = 2131099700;
    public static final int app_color_515ab6ff = 2131099701;
    public static final int app_color_525252 = 2131099702;
    public static final int app_color_53575e = 2131099703;
    public static final int app_color_565C61 = 2131099704;
    public static final int app_color_57000000 = 2131099705;
    public static final int app_color_5a0f3 = 2131099706;
    public static final int app_color_5ab0f3 = 2131099707;
    public static final int app_color_5ab6ff = 2131099708;
    public static final int app_color_5b5b5b = 2131099709;
    public static final int app_color_5c1ba5 = 2131099710;
    public static final int app_color_5eb1b1b1 = 2131099711;
    public static final int app_color_60000000 = 2131099712;
    public static final int app_color_63F2F2F2 = 2131099713;
    public static final int app_color_666666 = 2131099714;
    public static final int app_color_6b6b6b = 2131099715;
    public static final int app_color_6cb0fa = 2131099716;
    public static final int app_color_6f60f4 = 2131099717;
    public static final int app_color_777b7e = 2131099718;
    public static final int app_color_777c85 = 2131099719;
    public static final int app_color_7e4331 = 2131099720;
    public static final int app_color_80ffffff = 2131099721;
    public static final int app_color_88bcf3 = 2131099722;
    public static final int app_color_9069ff = 2131099723;
    public static final int app_color_9673f8 = 2131099724;
    public static final int app_color_999999 = 2131099725;
    public static final int app_color_9b = 2131099726;
    public static final int app_color_accent = 2131099727;
    public static final int app_color_b1b7c8 = 2131099728;
    public static final int app_color_black = 2131099729;
    public static final int app_color_blue = 2131099730;
    public static final int app_color_c51 = 2131099731;
    public static final int app_color_ce8ef6 = 2131099732;
    public static final int app_color_d4aa87 = 2131099733;
    public static final int app_color_db4848 = 2131099734;
    public static final int app_color_dfe1e2 = 2131099735;
    public static final int app_color_divider = 2131099736;
    public static final int app_color_e0ff6100 = 2131099737;
    public static final int app_color_e1e1e1 = 2131099738;
    public static final int app_color_e50606 = 2131099739;
    public static final int app_color_e9c893 = 2131099740;
    public static final int app_color_e9eafe = 2131099741;
    public static final int app_color_eb497b = 2131099742;
    public static final int app_color_eb5780 = 2131099743;
    public static final int app_color_ee6b6e = 2131099744;
    public static final int app_color_eea733 = 2131099745;
    public static final int app_color_eeeeee = 2131099746;
    public static final int app_color_ef4412 = 2131099747;
    public static final int app_color_ef6643 = 2131099748;
    public static final int app_color_efefef = 2131099749;
    public static final int app_color_f08037 = 2131099750;
    public static final int app_color_f0934a = 2131099751;
    public static final int app_color_f2573b = 2131099752;
    public static final int app_color_f3f3f3 = 2131099753;
    public static final int app_color_f3f8fc = 2131099754;
    public static final int app_color_f4f4f4 = 2131099755;
    public static final int app_color_f6 = 2131099756;
    public static final int app_color_f65418 = 2131099757;
    public static final int app_color_f6c225 = 2131099758;
    public static final int app_color_f75d4e = 2131099759;
    public static final int app_color_f95b55 = 2131099760;
    public static final int app_color_f9f9f9 = 2131099761;
    public static final int app_color_fa = 2131099762;
    public static final int app_color_fcc578 = 2131099763;
    public static final int app_color_fdf0fa = 2131099764;
    public static final int app_color_fef0da = 2131099765;
    public static final int app_color_fen = 2131099766;
    public static final int app_color_ff3572 = 2131099767;
    public static final int app_color_ff5b8c = 2131099768;
    public static final int app_color_ff8189 = 2131099769;
    public static final int app_color_ff90f8 = 2131099770;
    public static final int app_color_ff9696 = 2131099771;
    public static final int app_color_ffc032 = 2131099772;
    public static final int app_color_ffd50f = 2131099773;
    public static final int app_color_ffd74d = 2131099774;
    public static final int app_color_ffd7d9 = 2131099775;
    public static final int app_color_ffd954 = 2131099776;
    public static final int app_color_ffeb7a = 2131099777;
    public static final int app_color_ffebce = 2131099778;
    public static final int app_color_green = 2131099779;
    public static final int app_color_grey = 2131099780;
    public static final int app_color_main = 2131099781;
    public static final int app_color_red = 2131099782;
    public static final int app_color_tab_slecet = 2131099783;
    public static final int app_color_tab_unslecet = 2131099784;
    public static final int app_color_tabs = 2131099785;
    public static final int app_color_tousu = 2131099786;
    public static final int app_color_transparent = 2131099787;
    public static final int app_color_white = 2131099788;
    public static final int app_color_white_transparent = 2131099789;
    public static final int app_login_verify_code_countdown_color = 2131099790;
    public static final int app_min_my_hot = 2131099791;
    public static final int app_min_my_notify = 2131099792;
    public static final int app_min_online = 2131099793;
    public static final int app_square_user_list_title_color = 2131099794;
    public static final int app_text_color_end = 2131099795;
    public static final int app_text_color_start = 2131099796;
    public static final int app_user_base_inform_color = 2131099797;
    public static final int app_user_base_inform_title_color = 2131099798;
    public static final int app_wurao = 2131099799;
    /**
     * The sequence breaks here. bg is 2131099805, six past app_wurao, and the last six names are
     * spaced widely, up to 2131100752. Their numbers cannot be worked out from their position.
     */
    public static final int bg = 2131099805;
    public static final int main_txt = 2131100407;
    public static final int primary_color = 2131100706;
    public static final int sex_tab_text_color = 2131100731;
    public static final int switch_open = 2131100745;
    public static final int tab_text_color = 2131100752;
  }
}
