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

    /**
     * Every value here is a resource id of the built app. A lookup through Resources works only
     * while the id matches the resource table packed with that build; an id that no longer matches
     * returns a different resource or throws Resources.NotFoundException. All Dimens ids share the
     * high half 0x7F07 and all Drawable2 ids share 0x7F08, so no id appears in both classes.
     */
  public static final class Dimens {
        /**
         * These are static final int constants, so javac copies each value into every class that
         * reads it. A changed value takes effect only in callers that are compiled again. For
         * example, 2131165500 is 0x7F07013C. The dp ids rise by exactly one per entry in the order
         * below, from 2131165500 here to 2131165905 at dp_99, which makes 406 entries.
         */
        public static final int dp_1 = 2131165500;
        public static final int dp_10 = 2131165501;
        public static final int dp_100 = 2131165502;
        /**
         * The names are sorted as strings, not as numbers, and the ids follow that order, so
         * dp_1000 sits between dp_100 and dp_101. Adding one to an id therefore does not step to
         * the next size: dp_1 + 1 is 2131165501, which is dp_10, not dp_2.
         */
        public static final int dp_1000 = 2131165503;
        public static final int dp_101 = 2131165504;
        public static final int dp_102 = 2131165505;
        public static final int dp_103 = 2131165506;
        public static final int dp_104 = 2131165507;
        public static final int dp_105 = 2131165508;
        public static final int dp_106 = 2131165509;
        public static final int dp_107 = 2131165510;
        public static final int dp_108 = 2131165511;
        public static final int dp_109 = 2131165512;
        public static final int dp_11 = 2131165513;
        public static final int dp_110 = 2131165514;
        public static final int dp_111 = 2131165515;
        public static final int dp_112 = 2131165516;
        public static final int dp_113 = 2131165517;
        public static final int dp_114 = 2131165518;
        public static final int dp_115 = 2131165519;
        public static final int dp_116 = 2131165520;
        public static final int dp_117 = 2131165521;
        public static final int dp_118 = 2131165522;
        public static final int dp_119 = 2131165523;
        public static final int dp_12 = 2131165524;
        public static final int dp_120 = 2131165525;
        public static final int dp_121 = 2131165526;
        public static final int dp_122 = 2131165527;
        public static final int dp_123 = 2131165528;
        public static final int dp_124 = 2131165529;
        public static final int dp_125 = 2131165530;
        public static final int dp_126 = 2131165531;
        public static final int dp_127 = 2131165532;
        public static final int dp_128 = 2131165533;
        public static final int dp_129 = 2131165534;
        public static final int dp_13 = 2131165535;
        public static final int dp_130 = 2131165536;
        public static final int dp_131 = 2131165537;
        public static final int dp_132 = 2131165538;
        public static final int dp_133 = 2131165539;
        public static final int dp_134 = 2131165540;
        public static final int dp_135 = 2131165541;
        public static final int dp_136 = 2131165542;
        public static final int dp_137 = 2131165543;
        public static final int dp_138 = 2131165544;
        public static final int dp_139 = 2131165545;
        public static final int dp_14 = 2131165546;
        public static final int dp_140 = 2131165547;
        public static final int dp_141 = 2131165548;
        public static final int dp_142 = 2131165549;
        public static final int dp_143 = 2131165550;
        public static final int dp_144 = 2131165551;
        public static final int dp_145 = 2131165552;
        public static final int dp_146 = 2131165553;
        public static final int dp_147 = 2131165554;
        public static final int dp_148 = 2131165555;
        public static final int dp_149 = 2131165556;
        public static final int dp_15 = 2131165557;
        public static final int dp_150 = 2131165558;
        public static final int dp_151 = 2131165559;
        public static final int dp_152 = 2131165560;
        public static final int dp_153 = 2131165561;
        public static final int dp_154 = 2131165562;
        public static final int dp_155 = 2131165563;
        public static final int dp_156 = 2131165564;
        public static final int dp_157 = 2131165565;
        public static final int dp_158 = 2131165566;
        public static final int dp_159 = 2131165567;
        public static final int dp_16 = 2131165568;
        public static final int dp_160 = 2131165569;
        public static final int dp_161 = 2131165570;
        public static final int dp_162 = 2131165571;
        public static final int dp_163 = 2131165572;
        public static final int dp_164 = 2131165573;
        public static final int dp_165 = 2131165574;
        public static final int dp_166 = 2131165575;
        public static final int dp_167 = 2131165576;
        public static final int dp_168 = 2131165577;
        public static final int dp_169 = 2131165578;
        public static final int dp_17 = 2131165579;
        public static final int dp_170 = 2131165580;
        public static final int dp_171 = 2131165581;
        public static final int dp_172 = 2131165582;
        public static final int dp_173 = 2131165583;
        public static final int dp_174 = 2131165584;
        public static final int dp_175 = 2131165585;
        public static final int dp_176 = 2131165586;
        public static final int dp_177 = 2131165587;
        public static final int dp_178 = 2131165588;
        public static final int dp_179 = 2131165589;
        public static final int dp_18 = 2131165590;
        public static final int dp_180 = 2131165591;
        public static final int dp_181 = 2131165592;
        public static final int dp_182 = 2131165593;
        public static final int dp_183 = 2131165594;
        public static final int dp_184 = 2131165595;
        public static final int dp_185 = 2131165596;
        public static final int dp_186 = 2131165597;
        public static final int dp_187 = 2131165598;
        public static final int dp_188 = 2131165599;
        public static final int dp_189 = 2131165600;
        public static final int dp_19 = 2131165601;
        public static final int dp_190 = 2131165602;
        public static final int dp_191 = 2131165603;
        public static final int dp_192 = 2131165604;
        public static final int dp_193 = 2131165605;
        public static final int dp_194 = 2131165606;
        public static final int dp_195 = 2131165607;
        public static final int dp_196 = 2131165608;
        public static final int dp_197 = 2131165609;
        public static final int dp_198 = 2131165610;
        public static final int dp_199 = 2131165611;
        /**
         * dp_2 (2131165612) is exactly one above dp_199 (2131165611), so comparing two ids says
         * nothing about which size name is larger.
         */
        public static final int dp_2 = 2131165612;
        public static final int dp_20 = 2131165613;
        public static final int dp_200 = 2131165614;
        public static final int dp_201 = 2131165615;
        public static final int dp_202 = 2131165616;
        public static final int dp_203 = 2131165617;
        public static final int dp_204 = 2131165618;
        public static final int dp_205 = 2131165619;
        public static final int dp_206 = 2131165620;
        public static final int dp_207 = 2131165621;
        public static final int dp_208 = 2131165622;
        public static final int dp_209 = 2131165623;
        public static final int dp_21 = 2131165624;
        public static final int dp_210 = 2131165625;
        public static final int dp_211 = 2131165626;
        public static final int dp_212 = 2131165627;
        public static final int dp_213 = 2131165628;
        public static final int dp_214 = 2131165629;
        public static final int dp_215 = 2131165630;
        public static final int dp_216 = 2131165631;
        public static final int dp_217 = 2131165632;
        public static final int dp_218 = 2131165633;
        public static final int dp_219 = 2131165634;
        public static final int dp_22 = 2131165635;
        public static final int dp_220 = 2131165636;
        public static final int dp_221 = 2131165637;
        public static final int dp_222 = 2131165638;
        public static final int dp_223 = 2131165639;
        public static final int dp_224 = 2131165640;
        public static final int dp_225 = 2131165641;
        public static final int dp_226 = 2131165642;
        public static final int dp_227 = 2131165643;
        public static final int dp_228 = 2131165644;
        public static final int dp_229 = 2131165645;
        public static final int dp_23 = 2131165646;
        public static final int dp_230 = 2131165647;
        public static final int dp_231 = 2131165648;
        public static final int dp_232 = 2131165649;
        public static final int dp_233 = 2131165650;
        public static final int dp_234 = 2131165651;
        public static final int dp_235 = 2131165652;
        public static final int dp_236 = 2131165653;
        public static final int dp_237 = 2131165654;
        public static final int dp_238 = 2131165655;
        public static final int dp_239 = 2131165656;
        public static final int dp_24 = 2131165657;
        public static final int dp_240 = 2131165658;
        public static final int dp_241 = 2131165659;
        public static final int dp_242 = 2131165660;
        public static final int dp_243 = 2131165661;
        public static final int dp_244 = 2131165662;
        public static final int dp_245 = 2131165663;
        public static final int dp_246 = 2131165664;
        public static final int dp_247 = 2131165665;
        public static final int dp_248 = 2131165666;
        public static final int dp_249 = 2131165667;
        public static final int dp_25 = 2131165668;
        public static final int dp_250 = 2131165669;
        public static final int dp_251 = 2131165670;
        public static final int dp_252 = 2131165671;
        public static final int dp_253 = 2131165672;
        public static final int dp_254 = 2131165673;
        public static final int dp_255 = 2131165674;
        public static final int dp_256 = 2131165675;
        public static final int dp_257 = 2131165676;
        public static final int dp_258 = 2131165677;
        public static final int dp_259 = 2131165678;
        public static final int dp_26 = 2131165679;
        public static final int dp_260 = 2131165680;
        public static final int dp_261 = 2131165681;
        public static final int dp_262 = 2131165682;
        public static final int dp_263 = 2131165683;
        public static final int dp_264 = 2131165684;
        public static final int dp_265 = 2131165685;
        public static final int dp_266 = 2131165686;
        public static final int dp_267 = 2131165687;
        public static final int dp_268 = 2131165688;
        public static final int dp_269 = 2131165689;
        public static final int dp_27 = 2131165690;
        public static final int dp_270 = 2131165691;
        public static final int dp_271 = 2131165692;
        public static final int dp_272 = 2131165693;
        public static final int dp_273 = 2131165694;
        public static final int dp_274 = 2131165695;
        public static final int dp_275 = 2131165696;
        public static final int dp_276 = 2131165697;
        public static final int dp_277 = 2131165698;
        public static final int dp_278 = 2131165699;
        public static final int dp_279 = 2131165700;
        public static final int dp_28 = 2131165701;
        public static final int dp_280 = 2131165702;
        public static final int dp_281 = 2131165703;
        public static final int dp_282 = 2131165704;
        public static final int dp_283 = 2131165705;
        public static final int dp_284 = 2131165706;
        public static final int dp_285 = 2131165707;
        public static final int dp_286 = 2131165708;
        public static final int dp_287 = 2131165709;
        public static final int dp_288 = 2131165710;
        public static final int dp_289 = 2131165711;
        public static final int dp_29 = 2131165712;
        public static final int dp_290 = 2131165713;
        public static final int dp_291 = 2131165714;
        public static final int dp_292 = 2131165715;
        public static final int dp_293 = 2131165716;
        public static final int dp_294 = 2131165717;
        public static final int dp_295 = 2131165718;
        public static final int dp_296 = 2131165719;
        public static final int dp_297 = 2131165720;
        public static final int dp_298 = 2131165721;
        public static final int dp_299 = 2131165722;
        public static final int dp_3 = 2131165723;
        public static final int dp_30 = 2131165724;
        public static final int dp_300 = 2131165725;
        public static final int dp_301 = 2131165726;
        public static final int dp_302 = 2131165727;
        public static final int dp_303 = 2131165728;
        public static final int dp_304 = 2131165729;
        public static final int dp_305 = 2131165730;
        public static final int dp_306 = 2131165731;
        public static final int dp_307 = 2131165732;
        public static final int dp_308 = 2131165733;
        public static final int dp_309 = 2131165734;
        public static final int dp_31 = 2131165735;
        public static final int dp_310 = 2131165736;
        public static final int dp_311 = 2131165737;
        public static final int dp_312 = 2131165738;
        public static final int dp_313 = 2131165739;
        public static final int dp_314 = 2131165740;
        public static final int dp_315 = 2131165741;
        public static final int dp_316 = 2131165742;
        public static final int dp_317 = 2131165743;
        public static final int dp_318 = 2131165744;
        public static final int dp_319 = 2131165745;
        public static final int dp_32 = 2131165746;
        public static final int dp_320 = 2131165747;
        public static final int dp_321 = 2131165748;
        public static final int dp_322 = 2131165749;
        public static final int dp_323 = 2131165750;
        public static final int dp_324 = 2131165751;
        public static final int dp_325 = 2131165752;
        public static final int dp_326 = 2131165753;
        public static final int dp_327 = 2131165754;
        public static final int dp_328 = 2131165755;
        public static final int dp_329 = 2131165756;
        public static final int dp_33 = 2131165757;
        public static final int dp_330 = 2131165758;
        public static final int dp_331 = 2131165759;
        public static final int dp_332 = 2131165760;
        public static final int dp_333 = 2131165761;
        public static final int dp_334 = 2131165762;
        public static final int dp_335 = 2131165763;
        public static final int dp_336 = 2131165764;
        public static final int dp_337 = 2131165765;
        public static final int dp_338 = 2131165766;
        public static final int dp_339 = 2131165767;
        public static final int dp_34 = 2131165768;
        public static final int dp_340 = 2131165769;
        public static final int dp_341 = 2131165770;
        public static final int dp_342 = 2131165771;
        public static final int dp_343 = 2131165772;
        public static final int dp_344 = 2131165773;
        public static final int dp_345 = 2131165774;
        public static final int dp_346 = 2131165775;
        public static final int dp_347 = 2131165776;
        public static final int dp_348 = 2131165777;
        public static final int dp_349 = 2131165778;
        public static final int dp_35 = 2131165779;
        public static final int dp_350 = 2131165780;
        public static final int dp_351 = 2131165781;
        public static final int dp_352 = 2131165782;
        public static final int dp_353 = 2131165783;
        public static final int dp_354 = 2131165784;
        public static final int dp_355 = 2131165785;
        public static final int dp_356 = 2131165786;
        public static final int dp_357 = 2131165787;
        public static final int dp_358 = 2131165788;
        public static final int dp_359 = 2131165789;
        public static final int dp_36 = 2131165790;
        public static final int dp_360 = 2131165791;
        public static final int dp_361 = 2131165792;
        public static final int dp_362 = 2131165793;
        public static final int dp_363 = 2131165794;
        public static final int dp_364 = 2131165795;
        public static final int dp_365 = 2131165796;
        public static final int dp_366 = 2131165797;
        public static final int dp_367 = 2131165798;
        public static final int dp_368 = 2131165799;
        public static final int dp_369 = 2131165800;
        public static final int dp_37 = 2131165801;
        public static final int dp_370 = 2131165802;
        public static final int dp_371 = 2131165803;
        public static final int dp_372 = 2131165804;
        public static final int dp_373 = 2131165805;
        public static final int dp_374 = 2131165806;
        public static final int dp_375 = 2131165807;
        public static final int dp_376 = 2131165808;
        public static final int dp_377 = 2131165809;
        public static final int dp_378 = 2131165810;
        public static final int dp_379 = 2131165811;
        public static final int dp_38 = 2131165812;
        public static final int dp_380 = 2131165813;
        public static final int dp_381 = 2131165814;
        public static final int dp_382 = 2131165815;
        public static final int dp_383 = 2131165816;
        public static final int dp_384 = 2131165817;
        public static final int dp_385 = 2131165818;
        public static final int dp_386 = 2131165819;
        public static final int dp_387 = 2131165820;
        public static final int dp_388 = 2131165821;
        public static final int dp_389 = 2131165822;
        public static final int dp_39 = 2131165823;
        public static final int dp_390 = 2131165824;
        public static final int dp_391 = 2131165825;
        public static final int dp_392 = 2131165826;
        public static final int dp_393 = 2131165827;
        public static final int dp_394 = 2131165828;
        public static final int dp_395 = 2131165829;
        public static final int dp_396 = 2131165830;
        public static final int dp_397 = 2131165831;
        public static final int dp_398 = 2131165832;
        public static final int dp_399 = 2131165833;
        public static final int dp_4 = 2131165834;
        public static final int dp_40 = 2131165835;
        /**
         * Above dp_400 only dp_500, dp_600, dp_700, dp_800, dp_900 and dp_1000 exist. A name such
         * as dp_450 has no constant and will not compile.
         */
        public static final int dp_400 = 2131165836;
        public static final int dp_41 = 2131165837;
        public static final int dp_42 = 2131165838;
        public static final int dp_43 = 2131165839;
        public static final int dp_44 = 2131165840;
        public static final int dp_45 = 2131165841;
        public static final int dp_46 = 2131165842;
        public static final int dp_47 = 2131165843;
        public static final int dp_48 = 2131165844;
        public static final int dp_49 = 2131165845;
        public static final int dp_5 = 2131165846;
        public static final int dp_50 = 2131165847;
        public static final int dp_500 = 2131165848;
        public static final int dp_51 = 2131165849;
        public static final int dp_52 = 2131165850;
        public static final int dp_53 = 2131165851;
        public static final int dp_54 = 2131165852;
        public static final int dp_55 = 2131165853;
        public static final int dp_56 = 2131165854;
        public static final int dp_57 = 2131165855;
        public static final int dp_58 = 2131165856;
        public static final int dp_59 = 2131165857;
        public static final int dp_6 = 2131165858;
        public static final int dp_60 = 2131165859;
        public static final int dp_600 = 2131165860;
        public static final int dp_61 = 2131165861;
        public static final int dp_62 = 2131165862;
        public static final int dp_63 = 2131165863;
        public static final int dp_64 = 2131165864;
        public static final int dp_65 = 2131165865;
        public static final int dp_66 = 2131165866;
        public static final int dp_67 = 2131165867;
        public static final int dp_68 = 2131165868;
        public static final int dp_69 = 2131165869;
        public static final int dp_7 = 2131165870;
        public static final int dp_70 = 2131165871;
        public static final int dp_700 = 2131165872;
        public static final int dp_71 = 2131165873;
        public static final int dp_72 = 2131165874;
        public static final int dp_73 = 2131165875;
        public static final int dp_74 = 2131165876;
        public static final int dp_75 = 2131165877;
        public static final int dp_76 = 2131165878;
        public static final int dp_77 = 2131165879;
        public static final int dp_78 = 2131165880;
        public static final int dp_79 = 2131165881;
        public static final int dp_8 = 2131165882;
        public static final int dp_80 = 2131165883;
        public static final int dp_800 = 2131165884;
        public static final int dp_81 = 2131165885;
        public static final int dp_82 = 2131165886;
        public static final int dp_83 = 2131165887;
        public static final int dp_84 = 2131165888;
        public static final int dp_85 = 2131165889;
        public static final int dp_86 = 2131165890;
        public static final int dp_87 = 2131165891;
        public static final int dp_88 = 2131165892;
        public static final int dp_89 = 2131165893;
        public static final int dp_9 = 2131165894;
        public static final int dp_90 = 2131165895;
        public static final int dp_900 = 2131165896;
        public static final int dp_91 = 2131165897;
        public static final int dp_92 = 2131165898;
        public static final int dp_93 = 2131165899;
        public static final int dp_94 = 2131165900;
        public static final int dp_95 = 2131165901;
        public static final int dp_96 = 2131165902;
        public static final int dp_97 = 2131165903;
        public static final int dp_98 = 2131165904;
        /**
         * This is the highest dp id, 2131165905. The next id declared in this class, sp_1, is
         * 2131166604, so the 698 ids in between are not named here.
         */
        public static final int dp_99 = 2131165905;
        /**
         * The sp names run only from sp_1 to sp_30, again in string order, with consecutive ids
         * from 2131166604 to 2131166633, which makes 30 entries.
         */
        public static final int sp_1 = 2131166604;
        public static final int sp_10 = 2131166605;
        public static final int sp_11 = 2131166606;
        public static final int sp_12 = 2131166607;
        public static final int sp_13 = 2131166608;
        public static final int sp_14 = 2131166609;
        public static final int sp_15 = 2131166610;
        public static final int sp_16 = 2131166611;
        public static final int sp_17 = 2131166612;
        public static final int sp_18 = 2131166613;
        public static final int sp_19 = 2131166614;
        /**
         * sp_2 comes after sp_19 because of the string order, so sp_1 + 1 is sp_10, not sp_2.
         */
        public static final int sp_2 = 2131166615;
        public static final int sp_20 = 2131166616;
        public static final int sp_21 = 2131166617;
        public static final int sp_22 = 2131166618;
        public static final int sp_23 = 2131166619;
        public static final int sp_24 = 2131166620;
        public static final int sp_25 = 2131166621;
        public static final int sp_26 = 2131166622;
        public static final int sp_27 = 2131166623;
        public static final int sp_28 = 2131166624;
        public static final int sp_29 = 2131166625;
        public static final int sp_3 = 2131166626;
        public static final int sp_30 = 2131166627;
        public static final int sp_4 = 2131166628;
        public static final int sp_5 = 2131166629;
        public static final int sp_6 = 2131166630;
        public static final int sp_7 = 2131166631;
        public static final int sp_8 = 2131166632;
        public static final int sp_9 = 2131166633;
  }

    /**
     * The drawable ids occupy 2131230849 to 2131230893, 45 consecutive values; 2131230849 is
     * 0x7F080081. The same inlining rule applies as for Dimens: callers keep the value they were
     * compiled with.
     */
  public static final class Drawable2 {
        public static final int app_apply_join_family_input_bg = 2131230849;
        public static final int app_apply_list_no_agree_bg = 2131230850;
        public static final int app_authentication_next = 2131230851;
        public static final int app_banner_dot_normal = 2131230852;
        public static final int app_banner_dot_selected = 2131230853;
        public static final int app_bg_5ab0f3_to_9069ff = 2131230854;
        public static final int app_bg_fabu = 2131230855;
        public static final int app_bg_gradient = 2131230856;
        public static final int app_bg_round_black_8dp = 2131230857;
        public static final int app_bg_round_cz_80dp = 2131230858;
        public static final int app_bg_round_eee_18dp = 2131230859;
        public static final int app_bg_round_white_8dp = 2131230860;
        public static final int app_bg_tongzi = 2131230861;
        public static final int app_bindphone_grey_corners_12dp = 2131230862;
        public static final int app_birthday = 2131230863;
        public static final int app_btn_bg_a47efe_to_f39ef0_25 = 2131230864;
        public static final int app_btn_bg_e53ce7_to_9f3ce7_7 = 2131230865;
        public static final int app_btn_bg_ea4290_to_ef9448_12 = 2131230866;
        public static final int app_btn_bg_ea4290_to_ef9448_17 = 2131230867;
        public static final int app_btn_bg_ea477e_to_ff993f_7 = 2131230868;
        public static final int app_btn_bg_ea4b84_to_f09647_15 = 2131230869;
        public static final int app_btn_bg_ea4b84_to_f09647_right_15 = 2131230870;
        public static final int app_btn_bg_ec4b7a_to_fb894d_25 = 2131230871;
        public static final int app_btn_bg_ee467f_to_fba04f_25 = 2131230872;
        public static final int app_btn_bg_fdb04c_to_ff6e17_3 = 2131230873;
        public static final int app_btn_bg_ffab1a_to_ffd74d_25 = 2131230874;
        public static final int app_btn_bg_ffea8b_to_ffab1a_25 = 2131230875;
        public static final int app_btn_bg_white_25 = 2131230876;
        public static final int app_btn_ffab1a_to_ffd74d_20 = 2131230877;
        public static final int app_call_match_avatar_circle = 2131230878;
        public static final int app_call_match_bgn_bg_cancel = 2131230879;
        public static final int app_call_menu_video_icon = 2131230880;
        public static final int app_call_menu_voice_icon = 2131230881;
        public static final int app_call_menu_voice_video = 2131230882;
        public static final int app_call_video_list_call_video = 2131230883;
        public static final int app_call_video_switch_remote_video = 2131230884;
        /**
         * The charm levels also follow string order, so level n cannot be computed as
         * app_charm_level0 + n: app_charm_level0 + 2 is app_charm_level10 (2131230887). Only
         * levels 0 to 16 have constants, so a level above 16 has no drawable in this class.
         */
        public static final int app_charm_level0 = 2131230885;
        public static final int app_charm_level1 = 2131230886;
        public static final int app_charm_level10 = 2131230887;
        public static final int app_charm_level11 = 2131230888;
        public static final int app_charm_level12 = 2131230889;
        public static final int app_charm_level13 = 2131230890;
        public static final int app_charm_level14 = 2131230891;
        public static final int app_charm_level15 = 2131230892;
        public static final int app_charm_level16 = 2131230893;

    /**
     * Holds the drawable identifiers. Every field is a compile-time constant, so the Java compiler
     * copies each value into any class that reads it. If a value here changes, classes compiled
     * earlier keep the old number until they are recompiled too.
     */
        /**
         * Values rise strictly in declaration order, from 2131231243 here to 2131231972 on the
         * last field. A new entry placed out of order still compiles, but the pattern stops being
         * a quick check for mistyped numbers.
         */
        public static final int app_solid_ffe6e2fd_corners_3dp = 2131231243;
        public static final int app_solid_ffe7f2fd_corners_25dp = 2131231244;
        public static final int app_solid_ffe8f3ff_stroke_ff3e9cff_corners_22dp = 2131231245;
        public static final int app_solid_ffea4a89_corners_8dp = 2131231246;
        public static final int app_solid_ffeaefff_corners_7dp = 2131231247;
        public static final int app_solid_ffeeeeee_corners_14dp = 2131231248;
        public static final int app_solid_ffeeeeee_corners_25dp = 2131231249;
        public static final int app_solid_ffef6643_corners_25dp = 2131231250;
        public static final int app_solid_ffef6643_corners_50dp = 2131231251;
        public static final int app_solid_ffefefef_corners_1dp = 2131231252;
        public static final int app_solid_ffefefef_corners_7dp = 2131231253;
        public static final int app_solid_fff0934a_corners_25dp = 2131231254;
        public static final int app_solid_fff1dcc8_corners_25dp = 2131231255;
        public static final int app_solid_fff2f2ff_stroke_ffe2e2ff_corners_14 = 2131231256;
        public static final int app_solid_fff3f4f7_corners_30dp = 2131231257;
        public static final int app_solid_fff3f8fc_corners_15dp = 2131231258;
        public static final int app_solid_fff3f8fc_corners_top_10dp = 2131231259;
        public static final int app_solid_fff3f8fc_corners_top_7dp = 2131231260;
        public static final int app_solid_fff3ff_corners_20dp = 2131231261;
        public static final int app_solid_fff4bb4a_corners_7dp = 2131231262;
        public static final int app_solid_fff4bb4a_corners_top_7dp = 2131231263;
        public static final int app_solid_fff4f4f4_corners_25dp = 2131231264;
        public static final int app_solid_fff5f5f5_corners_10dp = 2131231265;
        public static final int app_solid_fff5f5f5_corners_15dp = 2131231266;
        public static final int app_solid_fff5f5f5_corners_22dp = 2131231267;
        public static final int app_solid_fff5f5f5_corners_left_5dp = 2131231268;
        public static final int app_solid_fff5f5f5_corners_right_5dp = 2131231269;
        public static final int app_solid_fff6523b_corners_3dp = 2131231270;
        public static final int app_solid_fff69c1c_corners_8dp = 2131231271;
        public static final int app_solid_fff7f7fa_stroke_corners_14dp = 2131231272;
        public static final int app_solid_fff8037_corners_top_7dp = 2131231273;
        public static final int app_solid_fff8e8d8_corners_13dp = 2131231274;
        public static final int app_solid_fff8e8d8_stroke_ffae8253_corners_13 = 2131231275;
        public static final int app_solid_fff9f9f9_corners_4dp = 2131231276;
        public static final int app_solid_fffae5ec_corners_top_10dp = 2131231277;
        public static final int app_solid_fffb4f4f_corners_10dp = 2131231278;
        public static final int app_solid_fffb4f4f_corners_7dp = 2131231279;
        public static final int app_solid_fffbf5e2_corners_3dp = 2131231280;
        public static final int app_solid_fffcf1ff_corners_8dp = 2131231281;
        public static final int app_solid_fffdfdfd_corners_11dp = 2131231282;
        public static final int app_solid_fffe6868_corners_2_5dp = 2131231283;
        public static final int app_solid_fffe6868_corners_50dp = 2131231284;
        public static final int app_solid_fffe909a_corners_12dp = 2131231285;
        public static final int app_solid_fffe909a_corners_15dp = 2131231286;
        public static final int app_solid_ffff3030_corners_3dp = 2131231287;
        public static final int app_solid_ffff42c3_corners_9dp = 2131231288;
        public static final int app_solid_ffff5b8c_corners_15dp = 2131231289;
        public static final int app_solid_ffff8ff7_corners_17dp = 2131231290;
        public static final int app_solid_ffff90f8_corners_13dp = 2131231291;
        public static final int app_solid_ffff90f8_corners_14dp = 2131231292;
        public static final int app_solid_ffff90f8_corners_19dp = 2131231293;
        public static final int app_solid_ffff90f8_corners_23dp = 2131231294;
        public static final int app_solid_ffff9600_corners_8dp = 2131231295;
        public static final int app_solid_ffffa200_corners_16dp = 2131231296;
        public static final int app_solid_ffffa200_corners_6dp = 2131231297;
        public static final int app_solid_ffffaa15_corners_3dp = 2131231298;
        public static final int app_solid_ffffbcff_corners_4dp = 2131231299;
        public static final int app_solid_ffffc4d5_corners_15dp = 2131231300;
        public static final int app_solid_ffffd633_corners_22dp = 2131231301;
        public static final int app_solid_ffffe9eb_corners_25dp = 2131231302;
        public static final int app_solid_ffffeafe_corners_7dp = 2131231303;
        public static final int app_solid_fffff1f4_corners_22dp = 2131231304;
        public static final int app_solid_fffff4f9_corners_15dp = 2131231305;
        public static final int app_solid_ffffff_corners_12dp = 2131231306;
        /**
         * This field and the next have distinct values, 2131231307 and 2131231308. They are
         * separate identifiers, not aliases, even though one name is a prefix of the other, so
         * using one in place of the other gives a different resource.
         */
        public static final int app_solid_ffffff_corners_12dp_with_1_st = 2131231307;
        public static final int app_solid_ffffff_corners_12dp_with_1_stroke = 2131231308;
        public static final int app_solid_ffffffff_corners_10dp = 2131231309;
        public static final int app_solid_ffffffff_corners_13dp = 2131231310;
        public static final int app_solid_ffffffff_corners_16dp = 2131231311;
        public static final int app_solid_ffffffff_corners_1_22dp = 2131231312;
        public static final int app_solid_ffffffff_corners_1dp = 2131231313;
        public static final int app_solid_ffffffff_corners_20dp = 2131231314;
        public static final int app_solid_ffffffff_corners_20dp_top = 2131231315;
        public static final int app_solid_ffffffff_corners_22dp = 2131231316;
        public static final int app_solid_ffffffff_corners_32dp = 2131231317;
        public static final int app_solid_ffffffff_corners_3dp = 2131231318;
        public static final int app_solid_ffffffff_corners_5dp = 2131231319;
        public static final int app_solid_ffffffff_corners_6dp = 2131231320;
        public static final int app_solid_ffffffff_corners_8dp = 2131231321;
        public static final int app_solid_ffffffff_corners_top_20dp = 2131231322;
        public static final int app_solid_ffffffff_corners_top_27dp = 2131231323;
        public static final int app_solid_ffffffff_corners_top_5dp = 2131231324;
        public static final int app_solid_item_backgrang_16dp = 2131231325;
        public static final int app_solid_offline_bg_corners_20dp = 2131231326;
        public static final int app_solid_online_bg_corners_20dp = 2131231327;
        public static final int app_solid_online_corners_17dp = 2131231328;
        public static final int app_solid_online_corners_black_17dp = 2131231329;
        public static final int app_solid_online_select_bg_corners_20dp = 2131231330;
        public static final int app_solid_red_50dp = 2131231331;
        public static final int app_solid_transparent_corners_16dp = 2131231332;
        public static final int app_solid_wurao_select_bg_corners_20dp = 2131231333;
        /**
         * The names in this run look alike, but they hold three separate values, 2131231334 to
         * 2131231336. Substituting one for another is not a no-op.
         */
        public static final int app_splash_experience_btn_bg2 = 2131231334;
        public static final int app_splash_experience_btn_bg2_grey = 2131231335;
        public static final int app_splash_experience_btn_bg_grey = 2131231336;
        public static final int app_square_title_selection_bottom = 2131231337;
        public static final int app_square_title_selection_bottom_line = 2131231338;
        public static final int app_status_bg = 2131231339;
        public static final int app_stroke_33242a38_corners_25dp = 2131231340;
        public static final int app_stroke_8007ffec_corners_10dp = 2131231341;
        public static final int app_stroke_80f5f5f5_corners_10dp = 2131231342;
        public static final int app_stroke_80ffffff_corners_9dp = 2131231343;
        public static final int app_stroke_99333333_corners_8dp = 2131231344;
        public static final int app_stroke_bg_ea4290_to_ef9448_17 = 2131231345;
        public static final int app_stroke_cccccc_corners_10dp = 2131231346;
        public static final int app_stroke_coner_fff600ff_corners_5dp = 2131231347;
        public static final int app_stroke_f1eff2_corners_10dp = 2131231348;
        public static final int app_stroke_fen_corners_20dp = 2131231349;
        public static final int app_stroke_ff000000_corners_25dp = 2131231350;
        public static final int app_stroke_ff07ffec_corners_17dp = 2131231351;
        public static final int app_stroke_ff242424_corners_5dp = 2131231352;
        public static final int app_stroke_ff242a38_corners_25dp = 2131231353;
        public static final int app_stroke_ff3e9cff_corners_15dp = 2131231354;
        public static final int app_stroke_ff3e9cff_corners_25dp = 2131231355;
        public static final int app_stroke_ff3e9cff_corners_3dp = 2131231356;
        public static final int app_stroke_ff3e9cff_corners_wid_2_25dp = 2131231357;
        public static final int app_stroke_ff57beff_corners_7dp = 2131231358;
        public static final int app_stroke_ff5c1ba5_corners_10dp = 2131231359;
        public static final int app_stroke_ff6d41ea_corners_5dp = 2131231360;
        public static final int app_stroke_ff777b7e_corners_3dp = 2131231361;
        public static final int app_stroke_ff88bcf3_corners_30dp = 2131231362;
        public static final int app_stroke_ff88bcf3_corners_35dp = 2131231363;
        public static final int app_stroke_ff894deb_corners_40dp = 2131231364;
        public static final int app_stroke_ff95aea1_corners_35dp = 2131231365;
        public static final int app_stroke_ffb1b7c8_corners_25dp = 2131231366;
        public static final int app_stroke_ffb1b7c8_corners_3dp = 2131231367;
        public static final int app_stroke_ffb29b93_corners_35dp = 2131231368;
        public static final int app_stroke_ffb8df_corners_8dp = 2131231369;
        public static final int app_stroke_ffc4c4c4_corners_20dp = 2131231370;
        public static final int app_stroke_ffcccccc_corners_11dp = 2131231371;
        public static final int app_stroke_ffcccccc_corners_12dp = 2131231372;
        public static final int app_stroke_ffcccccc_corners_20dp = 2131231373;
        public static final int app_stroke_ffcccccc_corners_5dp = 2131231374;
        public static final int app_stroke_ffce8ef6_corners_15dp = 2131231375;
        public static final int app_stroke_ffdddddd_corners_8dp = 2131231376;
        public static final int app_stroke_ffdfe1e2_corners_7dp = 2131231377;
        public static final int app_stroke_ffe53ce7_corners_11dp = 2131231378;
        public static final int app_stroke_ffe7f7_corners_10dp = 2131231379;
        public static final int app_stroke_ffea488b_corners_17dp = 2131231380;
        public static final int app_stroke_ffeaef00_corners_35dp = 2131231381;
        public static final int app_stroke_ffee6b6e_corners_25dp = 2131231382;
        public static final int app_stroke_ffeeeeee_corners_22dp = 2131231383;
        public static final int app_stroke_fff5f5f5_corners_5dp = 2131231384;
        public static final int app_stroke_fffdc5ff_corners_5dp = 2131231385;
        public static final int app_stroke_fffe909a_corners_30dp = 2131231386;
        public static final int app_stroke_fffe909a_corners_35dp = 2131231387;
        public static final int app_stroke_ffff00a7_corners_5dp = 2131231388;
        public static final int app_stroke_ffff3030_corners_12dp = 2131231389;
        public static final int app_stroke_ffff37c9_corners_5dp = 2131231390;
        public static final int app_stroke_ffff6fec_corners_17dp = 2131231391;
        public static final int app_stroke_ffff8696_corners_3dp = 2131231392;
        public static final int app_stroke_ffff90f8_corners_11dp = 2131231393;
        public static final int app_stroke_ffff90f8_corners_22dp = 2131231394;
        public static final int app_stroke_ffffb01f_corners_10dp = 2131231395;
        public static final int app_stroke_ffffb80e_corners_5dp = 2131231396;
        public static final int app_stroke_ffffffff_corners_4dp = 2131231397;
        public static final int app_stroke_home_kanzhibo = 2131231398;
        public static final int app_stroke_white_corners_40dp = 2131231399;
        public static final int app_stroke_white_corners_7dp = 2131231400;
        public static final int app_task_center_gif = 2131231401;
        public static final int app_text_color_select = 2131231402;
        public static final int app_trank_first_bc = 2131231403;
        public static final int app_upgrade_dialog_bottom_bg = 2131231404;
        public static final int app_user_album_edit_bg = 2131231405;
        public static final int app_user_avatar_frame_nan = 2131231406;
        public static final int app_user_avatar_frame_nv = 2131231407;
        public static final int app_user_avatar_white_circle = 2131231408;
        public static final int app_user_edit_voice_seekbar = 2131231409;
        public static final int app_user_first_quick_word_bg = 2131231410;
        public static final int app_user_home_back_bg = 2131231411;
        public static final int app_user_home_banner_indicator_bg = 2131231412;
        public static final int app_user_home_fcous_bg_false = 2131231413;
        public static final int app_user_home_focus_bg = 2131231414;
        public static final int app_user_home_focus_icon = 2131231415;
        /**
         * This is a different identifier from user_home_focus_txt further down (2131231416 against
         * 2131231967). The names share a suffix but the values are unrelated.
         */
        public static final int app_user_home_focus_txt = 2131231416;
        /**
         * The run skips 2131231417 between the previous field and this one. No field here holds
         * the skipped value, so a lookup by that number finds no name in this class.
         */
        public static final int app_user_home_lin_bg = 2131231418;
        public static final int app_user_home_location_bg = 2131231419;
        public static final int app_user_home_room_icon = 2131231420;
        public static final int app_user_home_send_gift_bg = 2131231421;
        public static final int app_user_home_sex_bg = 2131231422;
        public static final int app_user_home_sex_bg_new = 2131231423;
        public static final int app_user_home_sex_nan_bg = 2131231424;
        public static final int app_user_home_sign_bg = 2131231425;
        public static final int app_user_home_sign_bg2 = 2131231426;
        public static final int app_user_home_sign_bg3 = 2131231427;
        public static final int app_user_home_sign_bg4 = 2131231428;
        public static final int app_user_home_text_selector = 2131231429;
        public static final int app_user_home_user_voice_bg = 2131231430;
        public static final int app_user_home_user_voice_bg_new = 2131231431;
        public static final int app_user_home_voice_identify_stop_wave1 = 2131231432;
        public static final int app_user_home_voice_identify_stop_wave2 = 2131231433;
        public static final int app_user_home_voice_identify_stop_wave3 = 2131231434;
        public static final int app_user_home_voice_player_animater = 2131231435;
        public static final int app_user_image_preview_photo_likes_bg = 2131231436;
        public static final int app_user_intimatel_dialog_atavar_bg = 2131231437;
        public static final int app_user_medal_wall_dialog_bg = 2131231438;
        public static final int app_user_medal_wall_dialog_bottom_bg = 2131231439;
        public static final int app_user_medal_wall_item_bg = 2131231440;
        public static final int app_user_mine_avatar_frage = 2131231441;
        public static final int app_user_mine_cancellation_checkle = 2131231442;
        public static final int app_user_mine_edit_user_sign_bg = 2131231443;
        public static final int app_user_sex_selection_bg = 2131231444;
        public static final int app_user_sex_selection_icon = 2131231445;
        public static final int app_user_sex_selection_txt = 2131231446;
        public static final int app_user_share_table_bg_selection = 2131231447;
        public static final int app_user_voice_identify_top_bg = 2131231448;
        public static final int app_vector = 2131231449;
        public static final int app_vidow_speed = 2131231450;
        public static final int app_vip_goods_tag_bg = 2131231451;
        public static final int app_voice_animation = 2131231452;
        public static final int app_voice_bg = 2131231453;
        public static final int app_voice_dynamic_open_anim = 2131231454;
        public static final int app_voice_dynamic_open_anim1 = 2131231455;
        public static final int app_voice_dynamic_open_anim2 = 2131231456;
        public static final int app_voice_dynamic_open_anim3 = 2131231457;
        public static final int app_voice_dynamic_open_anim4 = 2131231458;
        public static final int app_voice_dynamic_open_anim5 = 2131231459;
        public static final int app_voice_dynamic_open_anim6 = 2131231460;
        public static final int app_voice_dynamic_open_anim7 = 2131231461;
        public static final int app_voice_dynamic_open_anim8 = 2131231462;
        public static final int app_voice_open_purple_anim = 2131231463;
        public static final int app_voice_open_purple_anim1 = 2131231464;
        public static final int app_voice_open_purple_anim2 = 2131231465;
        public static final int app_voice_open_purple_anim3 = 2131231466;
        public static final int app_voice_open_purple_anim4 = 2131231467;
        public static final int app_voice_open_purple_anim5 = 2131231468;
        public static final int app_voice_open_purple_anim6 = 2131231469;
        public static final int app_voice_open_purple_anim7 = 2131231470;
        public static final int app_voice_open_purple_anim8 = 2131231471;
        public static final int app_weight = 2131231472;
        public static final int app_wurao_dot = 2131231473;
        public static final int app_zhiye = 2131231474;
        /**
         * Another gap: 2131231475 lies between app_zhiye and this field and has no name here. The
         * jumps get larger from this point on, with steps of 15, 5 and more, so the spacing of
         * values is not a guide to which names should exist.
         */
        public static final int auth_submit_button = 2131231476;
        public static final int bg_jx_f7dcb3 = 2131231491;
        public static final int bg_vip_cot = 2131231496;
        public static final int bg_vip_item = 2131231497;
        public static final int bg_vip_item_select = 2131231498;
        public static final int biaoqing = 2131231500;
        public static final int btn_bg_select = 2131231507;
        public static final int btn_chongxin = 2131231512;
        public static final int btn_queding = 2131231513;
        public static final int button_gradient = 2131231518;
        public static final int call_yuyin_105 = 2131231519;
        public static final int confirm_button_gradient = 2131231528;
        public static final int d_jieting = 2131231530;
        public static final int d_weijie = 2131231531;
        public static final int date_selector_background = 2131231532;
        public static final int discount_tag_background = 2131231543;
        public static final int douyin = 2131231544;
        public static final int edittext_auth_background = 2131231546;
        public static final int edittext_background = 2131231547;
        public static final int history_button_background = 2131231556;
        public static final int home_shape_discover_tab_all_right_angle_bg = 2131231557;
        public static final int home_shape_discover_tab_top_radius_bg = 2131231558;
        public static final int huifang = 2131231559;
        public static final int ic_about_us = 2131231560;
        public static final int ic_account_setting = 2131231561;
        public static final int ic_auth_phone = 2131231564;
        public static final int ic_beibao = 2131231567;
        public static final int ic_bofang = 2131231568;
        public static final int ic_guanfang = 2131231579;
        public static final int ic_heimingdan = 2131231580;
        public static final int ic_history = 2131231581;
        public static final int ic_home_online = 2131231582;
        public static final int ic_huancun = 2131231583;
        public static final int ic_huiyuanzhongxin = 2131231584;
        public static final int ic_id = 2131231585;
        public static final int ic_meiyan = 2131231599;
        public static final int ic_msg_zhexian = 2131231604;
        public static final int ic_now = 2131231609;
        public static final int ic_play_v = 2131231611;
        public static final int ic_quanyi = 2131231612;
        public static final int ic_safe = 2131231613;
        public static final int ic_set_wechat = 2131231617;
        public static final int ic_shoucang = 2131231618;
        public static final int ic_shouye_renwu = 2131231619;
        public static final int ic_sousuo = 2131231620;
        public static final int ic_task = 2131231621;
        public static final int ic_tianmi = 2131231622;
        public static final int ic_title_safe = 2131231623;
        public static final int ic_tongzhi = 2131231624;
        public static final int ic_upload_add = 2131231625;
        public static final int ic_upload_img = 2131231626;
        public static final int ic_vip_card = 2131231628;
        public static final int ic_wechat_white = 2131231640;
        public static final int ic_weichengnian = 2131231641;
        public static final int ic_wode_dashan = 2131231642;
        public static final int ic_wode_fangke = 2131231643;
        public static final int ic_wode_fenxiang = 2131231644;
        public static final int ic_wode_renzheng = 2131231645;
        public static final int ic_wode_shezhi = 2131231646;
        public static final int ic_wode_tuichu = 2131231647;
        public static final int ic_zhangdan = 2131231650;
        public static final int id_card_upload_background = 2131231653;
        public static final int image_upload_background = 2131231654;
        public static final int invite_action_button_orange = 2131231660;
        public static final int invite_action_button_purple = 2131231661;
        public static final int invite_main_button = 2131231662;
        public static final int item_app_dynamic_list_voice_layout = 2131231663;
        public static final int juxing_fen_corners_20dp = 2131231664;
        public static final int mima_buxianshi = 2131231699;
        public static final int mima_xianshi = 2131231700;
        public static final int mine_account_bg = 2131231701;
        public static final int pengyouquan = 2131231767;
        public static final int qq = 2131231854;
        public static final int random_name_button = 2131231855;
        public static final int recharge_confirm_button = 2131231860;
        public static final int recharge_content_background = 2131231861;
        public static final int recharge_item_background = 2131231862;
        public static final int recharge_price_button = 2131231863;
        public static final int rectangle_border_gray_5dp = 2131231865;
        public static final int seting_item_bg = 2131231871;
        public static final int sex_selector_background = 2131231872;
        public static final int sex_tab_selector = 2131231873;
        public static final int shape_circle_blue_2_icon = 2131231875;
        public static final int shape_circle_red_2_icon = 2131231876;
        public static final int shape_round_edge_50e2e2e2_30dp_bg = 2131231878;
        public static final int shape_round_edge_auth_bg = 2131231879;
        public static final int shape_round_edge_black_30dp_bg = 2131231880;
        public static final int shape_round_edge_e2e2e2_30dp_bg = 2131231881;
        public static final int shape_round_edge_white_10dp_bg = 2131231882;
        public static final int shape_round_home_top_table1 = 2131231883;
        public static final int shape_round_home_top_table2 = 2131231884;
        public static final int shape_round_home_top_table3 = 2131231885;
        public static final int tab_background = 2131231902;
        public static final int tab_selector = 2131231903;
        public static final int tingzhibofang = 2131231913;
        public static final int tingzhiluzhi = 2131231914;
        /**
         * Although its name resembles app_user_home_focus_txt, this value is its own. The two must
         * not be merged into one constant, or any code that tells them apart would break.
         */
        public static final int user_home_focus_txt = 2131231967;
        /**
         * This is the largest drawable value, 2131231972. Every ViewIds value is larger still, so
         * the two groups do not overlap.
         */
        public static final int video_call_105 = 2131231972;
  }

    /**
     * Every constant is a compile-time constant, so Java copies the literal into each class that
     * reads it at that class's compile time. A changed value here does not reach callers already
     * compiled against the old one until they are recompiled. Every value in this class is
     * distinct, and two names with one value could not be told apart by value.
     */
  public static final class AppDrawable {
        /**
         * Constants are ordered by name as text, and values rise by one in that same order. That
         * places level17 at 2131230894, ahead of level2, so a level number cannot be turned into
         * an id by adding it to a base value.
         */
        public static final int app_charm_level17=2131230894;
        public static final int app_charm_level18=2131230895;
        public static final int app_charm_level19=2131230896;
        /**
         * This is the text order at work: level19 is 2131230896, level2 is 2131230897 and level20
         * is 2131230898. Code that needs level n has to map n to the named constant instead of
         * doing arithmetic on ids.
         */
        public static final int app_charm_level2=2131230897;
        public static final int app_charm_level20=2131230898;
        public static final int app_charm_level21=2131230899;
        public static final int app_charm_level22=2131230900;
        public static final int app_charm_level23=2131230901;
        public static final int app_charm_level24=2131230902;
        public static final int app_charm_level25=2131230903;
        public static final int app_charm_level26=2131230904;
        public static final int app_charm_level27=2131230905;
        public static final int app_charm_level28=2131230906;
        public static final int app_charm_level29=2131230907;
        /**
         * level3 follows level29 for the same reason. Each single-digit level sits after the last
         * two-digit level that starts with the same digit.
         */
        public static final int app_charm_level3=2131230908;
        public static final int app_charm_level30=2131230909;
        public static final int app_charm_level31=2131230910;
        public static final int app_charm_level32=2131230911;
        public static final int app_charm_level33=2131230912;
        public static final int app_charm_level34=2131230913;
        public static final int app_charm_level35=2131230914;
        public static final int app_charm_level36=2131230915;
        public static final int app_charm_level37=2131230916;
        public static final int app_charm_level38=2131230917;
        public static final int app_charm_level39=2131230918;
        public static final int app_charm_level4=2131230919;
        public static final int app_charm_level40=2131230920;
        public static final int app_charm_level41=2131230921;
        public static final int app_charm_level42=2131230922;
        public static final int app_charm_level43=2131230923;
        public static final int app_charm_level44=2131230924;
        public static final int app_charm_level45=2131230925;
        public static final int app_charm_level46=2131230926;
        public static final int app_charm_level47=2131230927;
        public static final int app_charm_level48=2131230928;
        public static final int app_charm_level49=2131230929;
        public static final int app_charm_level5=2131230930;
        public static final int app_charm_level50=2131230931;
        public static final int app_charm_level51=2131230932;
        public static final int app_charm_level52=2131230933;
        public static final int app_charm_level53=2131230934;
        /**
         * level54 is the highest level number here, yet level6 to level9 come after it and take
         * larger values, up to 2131230939 for level9.
         */
        public static final int app_charm_level54=2131230935;
        public static final int app_charm_level6=2131230936;
        public static final int app_charm_level7=2131230937;
        public static final int app_charm_level8=2131230938;
        /**
         * The next constant continues at 2131230940, so there is no free value between the level
         * constants and the rest. A new name placed anywhere in this sorted run would need a value
         * that is already taken.
         */
        public static final int app_charm_level9=2131230939;
        /**
         * The ids continue unbroken from 2131230894 up to 2131231002, which is 109 constants for
         * 109 values.
         */
        public static final int app_chat_input_gift=2131230940;
        public static final int app_chat_input_video=2131230941;
        public static final int app_chat_input_zhaopian=2131230942;
        public static final int app_circle=2131230943;
        public static final int app_club_create_club_btn_bg=2131230944;
        public static final int app_club_message_notice_item_bg=2131230945;
        public static final int app_common_dialog_cancel_btn_bg=2131230946;
        public static final int app_copy_btn_bg=2131230947;
        public static final int app_copy_btn_bg_blue=2131230948;
        public static final int app_create_family_input_name_bg=2131230949;
        public static final int app_dialog_checkbox_selector=2131230950;
        public static final int app_dialog_clear_cache_bg=2131230951;
        public static final int app_dialog_limited_time_offer_recharge_confirm_bg=2131230952;
        public static final int app_dialog_limited_time_offer_recharge_item_bg_selected=2131230953;
        public static final int app_dialog_limited_time_offer_recharge_item_bg_unselected=2131230954;
        public static final int app_dialog_user_guard_framge_bg=2131230955;
        public static final int app_dialog_wechat_certify_btn_bg=2131230956;
        public static final int app_dollar=2131230957;
        public static final int app_exchange_card_bag_bg=2131230958;
        public static final int app_exchange_card_bag_input_bg=2131230959;
        public static final int app_exchange_top_bg_a47efe_to_f49eef=2131230960;
        public static final int app_family_apply_list_item_agree_btn_bg=2131230961;
        public static final int app_family_detail_visitor_btn_bg=2131230962;
        public static final int app_family_home_empty_create_family_empty_btn_bg=2131230963;
        public static final int app_feedback_et_bg=2131230964;
        public static final int app_find_dot_normal=2131230965;
        public static final int app_find_dot_selected=2131230966;
        public static final int app_find_menu_gift_bg=2131230967;
        public static final int app_find_menu_gift_bg2=2131230968;
        public static final int app_find_menu_switch=2131230969;
        public static final int app_greet_setting_tab_selector_center=2131230970;
        public static final int app_greet_setting_tab_selector_left=2131230971;
        public static final int app_greet_setting_tab_selector_right=2131230972;
        public static final int app_height=2131230973;
        public static final int app_home_family_action_bar_create_btn_bg=2131230974;
        public static final int app_home_family_item_join_btn_bg=2131230975;
        public static final int app_home_family_item_join_btn_bg2=2131230976;
        public static final int app_home_friend_bg=2131230977;
        public static final int app_home_greet=2131230978;
        public static final int app_home_menu_rank=2131230979;
        public static final int app_home_menu_rank_top=2131230980;
        public static final int app_home_menu_rank_txt=2131230981;
        public static final int app_home_rank_bg_018af9_to_0485fd=2131230982;
        public static final int app_home_rank_list_bar_bg=2131230983;
        public static final int app_home_search_user_btn_bg=2131230984;
        public static final int app_home_selection_bottom_line=2131230985;
        public static final int app_home_user_banner_bg=2131230986;
        public static final int app_home_user_gift_item_bg=2131230987;
        /**
         * Frames _0 to _8 take consecutive values 2131230988 to 2131230996 in frame order, because
         * single-digit suffixes sort the same as numbers. Stepping through frames by adding an
         * index to the value of _0 depends on this. A frame named _9 would keep the order, but one
         * named _10 would sort between _1 and _2.
         */
        public static final int app_home_user_item_voice_swave_0=2131230988;
        public static final int app_home_user_item_voice_swave_1=2131230989;
        public static final int app_home_user_item_voice_swave_2=2131230990;
        public static final int app_home_user_item_voice_swave_3=2131230991;
        public static final int app_home_user_item_voice_swave_4=2131230992;
        public static final int app_home_user_item_voice_swave_5=2131230993;
        public static final int app_home_user_item_voice_swave_6=2131230994;
        public static final int app_home_user_item_voice_swave_7=2131230995;
        public static final int app_home_user_item_voice_swave_8=2131230996;
        public static final int app_home_user_list_heart_gif=2131230997;
        public static final int app_home_user_video_icon=2131230998;
        public static final int app_home_voice_open_anim=2131230999;
        public static final int app_ic_addr_icon=2131231000;
        public static final int app_ic_aixin_hongbao=2131231001;
        public static final int app_ic_aixin_hongbao_32=2131231002;
        /**
         * Values jump from 2131231002 to 2131231004 here. Similar jumps of two come before
         * app_ic_new_user, app_ic_no, app_ic_send_msg and app_ic_sys_img, so a count of constants
         * does not give the span of values.
         */
        public static final int app_ic_facos_btn_bg=2131231004;
        public static final int app_ic_gaoxing=2131231005;
        public static final int app_ic_gonggao=2131231006;
        public static final int app_ic_kefu=2131231007;
        public static final int app_ic_maikefeng=2131231008;
        /**
         * app_ic_maikefeng is 2131231008 and this is 2131231010, with no constant in between
         * holding 2131231009.
         */
        public static final int app_ic_new_user=2131231010;
        public static final int app_ic_no=2131231012;
        public static final int app_ic_ok=2131231013;
        /**
         * app_ic_ok is 2131231013 and this is 2131231015, so 2131231014 is not held by any
         * constant here.
         */
        public static final int app_ic_send_msg=2131231015;
        public static final int app_ic_share_save=2131231016;
        public static final int app_ic_sys_img=2131231018;
        public static final int app_ic_tianmi=2131231019;
        /**
         * From here to the end, values run without a break from 2131231020 to 2131231242: 223
         * constants for 223 values.
         */
        public static final int app_ic_to_cz_start=2131231020;
        public static final int app_ic_tongzhilingdang=2131231021;
        public static final int app_ic_xiangji=2131231022;
        public static final int app_ic_zhekou=2131231023;
        public static final int app_icon_exchange_liaobi_detail_btn_bg=2131231024;
        public static final int app_im_custom_message_video_bg=2131231025;
        public static final int app_im_custom_messge_text_bg=2131231026;
        public static final int app_img__audit_ing=2131231027;
        public static final int app_income_withdrawal_btn_bg=2131231028;
        public static final int app_item_message_interaction_txt_bg=2131231029;
        public static final int app_iv_bfu_select=2131231030;
        public static final int app_login_code_input_item_bg=2131231031;
        public static final int app_login_code_input_item_bg_already=2131231032;
        public static final int app_login_cursor_color=2131231033;
        public static final int app_login_dialog_verify_code_input=2131231034;
        public static final int app_login_phone_login_btn_bg=2131231035;
        public static final int app_login_set_nan_bg=2131231036;
        public static final int app_login_set_nv_bg=2131231037;
        public static final int app_login_sex_checked_bg=2131231038;
        public static final int app_login_sex_checked_nan_bg=2131231039;
        public static final int app_login_sex_checked_nan_icon=2131231040;
        public static final int app_login_sex_checked_nan_txt=2131231041;
        public static final int app_login_sex_checked_new_bg=2131231042;
        public static final int app_login_sex_checked_nv_icon=2131231043;
        public static final int app_login_sex_checked_txt=2131231044;
        public static final int app_lucky_dot_normal=2131231045;
        public static final int app_lucky_dot_selected=2131231046;
        public static final int app_main_tab_menu_room_chat=2131231047;
        public static final int app_main_tab_menu_text=2131231048;
        public static final int app_message_bg_88bcf3_to_77aee9=2131231049;
        public static final int app_message_item_female_user_task_red_packet_icon=2131231050;
        public static final int app_message_item_love_1=2131231051;
        public static final int app_message_love=2131231052;
        public static final int app_message_love_1=2131231053;
        public static final int app_message_love_2=2131231054;
        public static final int app_message_love_3=2131231055;
        public static final int app_message_love_4=2131231056;
        public static final int app_message_open=2131231057;
        public static final int app_message_open_1=2131231058;
        public static final int app_mine_bg=2131231059;
        public static final int app_mine_dress_top_bg=2131231060;
        public static final int app_mine_dress_up_item_selection=2131231061;
        public static final int app_mine_fragment_fan_and_attention_bg=2131231062;
        public static final int app_mine_fragment_fan_and_attention_bg_12=2131231063;
        public static final int app_mine_recharge_center_item_bg=2131231064;
        public static final int app_mine_recharge_center_item_bg2=2131231065;
        public static final int app_mine_recharge_center_item_btn_bg=2131231066;
        public static final int app_mine_task_red_gif=2131231067;
        public static final int app_mine_upload_progress_bg=2131231068;
        public static final int app_mine_upload_video_progress_bar=2131231069;
        public static final int app_mine_user_icon=2131231070;
        public static final int app_mine_visitor_user_num_oval_bg=2131231071;
        public static final int app_mine_voice_setting_checked=2131231072;
        public static final int app_my_level_progress_charm=2131231073;
        public static final int app_my_level_progress_wealth=2131231074;
        public static final int app_my_level_progressbar_charm_bar=2131231075;
        public static final int app_my_level_progressbar_wealth_bar=2131231076;
        public static final int app_my_party_view=2131231077;
        public static final int app_my_progress_color_blue=2131231078;
        public static final int app_my_progress_color_ce8ef6=2131231079;
        public static final int app_my_self_love=2131231080;
        public static final int app_my_vip_bg=2131231081;
        public static final int app_my_vip_goods_item_bg=2131231082;
        public static final int app_mywallet_exchange_dialog_input=2131231083;
        public static final int app_new_btn2_bg=2131231084;
        public static final int app_new_btn_bg=2131231085;
        public static final int app_new_btn_bg_gray=2131231086;
        public static final int app_new_input_frage_bg=2131231087;
        public static final int app_new_input_frage_bg2=2131231088;
        public static final int app_obtain_hammer_egg_animater=2131231089;
        public static final int app_obtain_hammer_egg_animater_1=2131231090;
        public static final int app_privacy_dialog_agree=2131231091;
        public static final int app_privacy_dialog_disagree=2131231092;
        public static final int app_progress_color_blue=2131231093;
        public static final int app_progress_color_ce8ef6=2131231094;
        public static final int app_radio_button_report_check=2131231095;
        public static final int app_radio_button_report_un_check=2131231096;
        public static final int app_rank_list_menu_selection_bg=2131231097;
        public static final int app_rank_list_ruer_context_bg=2131231098;
        public static final int app_rank_list_top_avatar_2=2131231099;
        public static final int app_rank_list_top_avatar_3=2131231100;
        public static final int app_rank_user_item_voice_anim=2131231101;
        /**
         * The four wave frames run from 2131231102 to 2131231105 in suffix order. Adding 0 to 3 to
         * the value of swave1 reaches them only while the suffixes stay single digits.
         */
        public static final int app_rank_user_item_voice_swave1=2131231102;
        public static final int app_rank_user_item_voice_swave2=2131231103;
        public static final int app_rank_user_item_voice_swave3=2131231104;
        public static final int app_rank_user_item_voice_swave4=2131231105;
        public static final int app_rankings_charm_selection_line=2131231106;
        public static final int app_rankings_charm_txt=2131231107;
        public static final int app_rankings_title_text_selector=2131231108;
        public static final int app_rankings_wealth_charm_bg=2131231109;
        public static final int app_rankings_wealth_selection_line=2131231110;
        public static final int app_rankings_wealth_txt=2131231111;
        public static final int app_red_dot=2131231112;
        public static final int app_report_et_bg=2131231113;
        public static final int app_room_anchor_seat_bg=2131231114;
        public static final int app_room_anchor_seat_txt=2131231115;
        public static final int app_room_box_gift_biamkung=2131231116;
        public static final int app_room_broadcaster_seat_bg=2131231117;
        public static final int app_room_broadcaster_seat_boss_bg=2131231118;
        public static final int app_room_btn_box_bg=2131231119;
        public static final int app_room_chat_txt_bg=2131231120;
        public static final int app_room_ff90f8_selection=2131231121;
        public static final int app_room_game_sing_mode_selection_bg=2131231122;
        public static final int app_room_game_sing_mode_selection_txt=2131231123;
        public static final int app_room_gift_exchange_seekbar=2131231124;
        public static final int app_room_gift_exchange_seekbar_btn=2131231125;
        public static final int app_room_gift_exchange_seekbar_icon=2131231126;
        public static final int app_room_gift_link_onclick_bg=2131231127;
        public static final int app_room_gift_seat_selection=2131231128;
        public static final int app_room_guess_bg=2131231129;
        public static final int app_room_host_seat_bg=2131231130;
        public static final int app_room_menu_express=2131231131;
        public static final int app_room_menu_gift_bg=2131231132;
        public static final int app_room_menu_gift_seat_bg=2131231133;
        public static final int app_room_menu_gift_seat_txt=2131231134;
        public static final int app_room_menu_hammer_color=2131231135;
        public static final int app_room_menu_rank=2131231136;
        public static final int app_room_menu_rank_txt=2131231137;
        public static final int app_room_menu_speak=2131231138;
        public static final int app_room_menu_speaker=2131231139;
        public static final int app_room_menu_voice=2131231140;
        public static final int app_room_music_open_selection=2131231141;
        public static final int app_room_music_seekbar=2131231142;
        public static final int app_room_music_seekbar_icon=2131231143;
        public static final int app_room_sing_next_anim=2131231144;
        public static final int app_room_text_color_selection=2131231145;
        public static final int app_room_text_music_selection=2131231146;
        public static final int app_room_time_selection=2131231147;
        public static final int app_room_tips_voice_selection=2131231148;
        public static final int app_round_corner_aa73fc=2131231149;
        public static final int app_selector_radio_check=2131231150;
        public static final int app_send_gift_choose_spec=2131231151;
        public static final int app_send_gift_dialog_recharge_btn_bg=2131231152;
        public static final int app_send_gift_dialog_user_selection_bg=2131231153;
        public static final int app_send_gift_num_input_dialog_et_bg=2131231154;
        public static final int app_send_gift_send=2131231155;
        public static final int app_setting_bg=2131231156;
        public static final int app_setting_btn_bg=2131231157;
        public static final int app_share_popup_bg=2131231158;
        public static final int app_solid_145ab6ff_corners_15dp=2131231159;
        public static final int app_solid_1a000000_corners_25dp=2131231160;
        public static final int app_solid_1a020202_corners_25dp=2131231161;
        public static final int app_solid_1a242a38_corners_3dp=2131231162;
        public static final int app_solid_1a5ab0f3_corners_14dp=2131231163;
        public static final int app_solid_1aa98bff_corners_14dp=2131231164;
        public static final int app_solid_1affa200_corners_17dp=2131231165;
        public static final int app_solid_1affffff_corners_10dp=2131231166;
        public static final int app_solid_1affffff_corners_12dp=2131231167;
        public static final int app_solid_1affffff_corners_14dp_left=2131231168;
        public static final int app_solid_1affffff_corners_14dp_right=2131231169;
        public static final int app_solid_1affffff_corners_17dp=2131231170;
        public static final int app_solid_1affffff_corners_25dp=2131231171;
        public static final int app_solid_1affffff_corners_2_10dp=2131231172;
        public static final int app_solid_33ffffff_corners=2131231173;
        public static final int app_solid_33ffffff_corners_25dp=2131231174;
        public static final int app_solid_33ffffff_corners_7dp=2131231175;
        public static final int app_solid_3d181716_corners_3dp=2131231176;
        public static final int app_solid_4a860020_corners_11dp=2131231177;
        public static final int app_solid_4a860020_corners_5dp=2131231178;
        public static final int app_solid_4a860020_corners_stroke_5dp=2131231179;
        public static final int app_solid_4d000000_corners_11dp=2131231180;
        public static final int app_solid_4d000000_corners_9dp=2131231181;
        public static final int app_solid_4dffffff_corners_16dp=2131231182;
        public static final int app_solid_5eb1b1b1_corners_22dp=2131231183;
        public static final int app_solid_66ffffff_corners_7dp=2131231184;
        public static final int app_solid_80000000_corners_19dp=2131231185;
        public static final int app_solid_80000000_corners_7dp=2131231186;
        public static final int app_solid_80000000_stroke_ffea00ff_corners_5dp=2131231187;
        public static final int app_solid_99000000_corners_0dp=2131231188;
        public static final int app_solid_99000000_corners_15dp=2131231189;
        public static final int app_solid_99000000_corners_7dp=2131231190;
        public static final int app_solid_99000000_corners__left_14dp=2131231191;
        public static final int app_solid_99060606_stroke_ffffc1c1_corners_10dp=2131231192;
        public static final int app_solid_999a9a9a_corners_5dp=2131231193;
        public static final int app_solid_b2000000_corners_top_10dp=2131231194;
        public static final int app_solid_b3000000_corners_5dp=2131231195;
        public static final int app_solid_cc000000_corners_10dp=2131231196;
        public static final int app_solid_corners_dashan_16dp=2131231197;
        public static final int app_solid_e6000000_corners_10dp=2131231198;
        public static final int app_solid_e625232e_corners_top_10dp=2131231199;
        public static final int app_solid_f2ffffff_corners_top_10dp=2131231200;
        public static final int app_solid_faf99fc_corners_4dp=2131231201;
        public static final int app_solid_ff000000_corners_7dp=2131231202;
        public static final int app_solid_ff07ffec_corners_17dp=2131231203;
        public static final int app_solid_ff07ffec_corners_8dp=2131231204;
        public static final int app_solid_ff14ab38_corners_10dp=2131231205;
        public static final int app_solid_ff343434_corners_6dp=2131231206;
        public static final int app_solid_ff3dd9c9_corners_10dp=2131231207;
        public static final int app_solid_ff3e9cff_corners_15dp=2131231208;
        public static final int app_solid_ff3e9cff_corners_22dp=2131231209;
        public static final int app_solid_ff3e9cff_corners_25dp=2131231210;
        public static final int app_solid_ff3e9cff_corners_7dp=2131231211;
        public static final int app_solid_ff419afa_corners_15dp=2131231212;
        public static final int app_solid_ff419afc_corners_15dp=2131231213;
        public static final int app_solid_ff419afc_corners_3dp=2131231214;
        public static final int app_solid_ff57beff_corners_15dp=2131231215;
        public static final int app_solid_ff57beff_corners_bot_7dp=2131231216;
        public static final int app_solid_ff5ab0f3_corners_15dp=2131231217;
        public static final int app_solid_ff5b40ff_rectangle_corners_15dp=2131231218;
        public static final int app_solid_ff88bcf3_corners_13dp=2131231219;
        public static final int app_solid_ff88bcf3_corners_15dp=2131231220;
        public static final int app_solid_ff88bcf3_corners_bottom_13dp=2131231221;
        public static final int app_solid_ff919eb2_corners_10dp=2131231222;
        public static final int app_solid_ffb1b7c8_corners_25dp=2131231223;
        public static final int app_solid_ffb997ff_corners_17dp=2131231224;
        public static final int app_solid_ffbc9cff_corners_top_10dp=2131231225;
        public static final int app_solid_ffc21ce1_corners_23dp=2131231226;
        public static final int app_solid_ffce8ef6_corners_15dp=2131231227;
        public static final int app_solid_ffce8ef6_corners_22dp=2131231228;
        public static final int app_solid_ffcee5ff_corners_7dp=2131231229;
        public static final int app_solid_ffd5aa87_corners_23dp=2131231230;
        public static final int app_solid_ffd6d6d6_corners_25dp=2131231231;
        public static final int app_solid_ffdadfea_corners_22dp=2131231232;
        public static final int app_solid_ffdadfea_corners_7dp=2131231233;
        public static final int app_solid_ffdddddd_corners_15dp=2131231234;
        public static final int app_solid_ffdedede_corners_11dp=2131231235;
        public static final int app_solid_ffdf8eff_corners_3dp=2131231236;
        public static final int app_solid_ffe19c2f_corners_7dp=2131231237;
        public static final int app_solid_ffe50606_corners_25dp=2131231238;
        public static final int app_solid_ffe53ce7_corners_11dp=2131231239;
        public static final int app_solid_ffe53ce7_corners_15dp=2131231240;
        public static final int app_solid_ffe53ce7_corners_20dp=2131231241;
        /**
         * This is the highest value in the class. Across the whole run, 2131231242 minus
         * 2131230894 gives 348, a span of 349 values. There are 344 constants, and the five
         * skipped values are the jumps noted above.
         */
        public static final int app_solid_ffe5eef7_corners_10dp=2131231242;
  }

    /**
     * Holds the view identifiers. Like the drawable constants, they are inlined into callers at
     * compile time, so a changed value only reaches code that is recompiled.
     */
  public static final class ViewIds {
        /**
         * Values rise in declaration order but skip numbers: 2131296391 and 2131296392 come before
         * acv_notice, and 2131296394 to 2131296396 come before addr. Those skipped values have no
         * name in this class.
         */
        public static final int actionbar = 2131296390;
        public static final int acv_notice = 2131296393;
        public static final int addr = 2131296397;
        /**
         * From here the values run without gaps, 2131296404 to 2131296406. The last two fields
         * differ only by a trailing digit, yet they hold separate values.
         */
        public static final int app_framelayout = 2131296404;
        public static final int app_imageview = 2131296405;
        public static final int app_imageview2 = 2131296406;

    /**
     * Holds view ids as compile-time int constants, so javac copies each value into every class
     * that reads it, and a changed value takes effect only after all users are recompiled. Being
     * constants, they can also serve as switch case labels, and no two may share a value or those
     * labels would fail to compile. As shown, the values strictly rise from top to bottom, so no
     * two are equal. Lookups that pass one of these ids only find a view if the value matches the
     * id the layouts themselves carry. The class is final and has only static members, so it is
     * never subclassed and needs no instance.
     */
        // 2131296407
        public static final int app_imageview_2 = 2131296407;
        // 2131296408
        public static final int app_include_user_level = 2131296408;
        // 2131296409
        public static final int app_linearlayout = 2131296409;
        // 2131296410
        public static final int app_tag_view_disposable = 2131296410;
        // 2131296411
        public static final int app_textview = 2131296411;
        // 2131296412
        public static final int app_textview2 = 2131296412;
        // 2131296413
        public static final int app_textview_2 = 2131296413;
        // 2131296455
        public static final int bezierBannerView = 2131296455;
        // 2131296457
        public static final int bind_other = 2131296457;
        // 2131296458
        public static final int bjxc = 2131296458;
        // 2131296460
        public static final int block_actionbar = 2131296460;
        // 2131296461
        public static final int block_refresh = 2131296461;
        // 2131296462
        public static final int block_rv_violation = 2131296462;
        // 2131296463
        public static final int block_vw_status = 2131296463;
        // 2131296465
        public static final int bn_games = 2131296465;
        // 2131296466
        public static final int bn_world = 2131296466;
        // 2131296482
        public static final int botttom_txt1 = 2131296482;
        // 2131296483
        public static final int botttom_txt2 = 2131296483;
        // 2131296484
        public static final int botttom_txt3 = 2131296484;
        // 2131296487
        public static final int box_check_agree = 2131296487;
        // 2131296488
        public static final int bt_ht = 2131296488;
        // 2131296496
        public static final int btnVideo = 2131296496;
        // 2131296497
        public static final int btn_about_us = 2131296497;
        // 2131296500
        public static final int btn_add = 2131296500;
        // 2131296501
        public static final int btn_agree = 2131296501;
        // 2131296502
        public static final int btn_all = 2131296502;
        // 2131296503
        public static final int btn_all_wheat = 2131296503;
        // 2131296504
        public static final int btn_authentication = 2131296504;
        // 2131296505
        public static final int btn_backpack_item = 2131296505;
        // 2131296506
        public static final int btn_buy = 2131296506;
        // 2131296507
        public static final int btn_call_notify = 2131296507;
        // 2131296508
        public static final int btn_call_refuse = 2131296508;
        // 2131296509
        public static final int btn_cancel = 2131296509;
        // 2131296510
        public static final int btn_cancel_match = 2131296510;
        // 2131296511
        public static final int btn_certify = 2131296511;
        // 2131296512
        public static final int btn_chat = 2131296512;
        // 2131296513
        public static final int btn_coin_exchange = 2131296513;
        // 2131296515
        public static final int btn_confirm = 2131296515;
        // 2131296516
        public static final int btn_context = 2131296516;
        // 2131296517
        public static final int btn_copper_hammer = 2131296517;
        // 2131296518
        public static final int btn_eggs_explain = 2131296518;
        // 2131296519
        public static final int btn_eggs_record = 2131296519;
        // 2131296520
        public static final int btn_eggs_reward = 2131296520;
        // 2131296521
        public static final int btn_eggs_today_rank = 2131296521;
        // 2131296522
        public static final int btn_encapsulation = 2131296522;
        // 2131296523
        public static final int btn_female = 2131296523;
        // 2131296524
        public static final int btn_follow_user_room = 2131296524;
        // 2131296525
        public static final int btn_gift_item = 2131296525;
        // 2131296526
        public static final int btn_golden_hammer = 2131296526;
        // 2131296527
        public static final int btn_guard_ta = 2131296527;
        // 2131296530
        public static final int btn_hundred = 2131296530;
        // 2131296531
        public static final int btn_interesting_item = 2131296531;
        // 2131296532
        public static final int btn_join = 2131296532;
        // 2131296533
        public static final int btn_liaobi_detail = 2131296533;
        // 2131296534
        public static final int btn_logout = 2131296534;
        // 2131296536
        public static final int btn_male = 2131296536;
        // 2131296537
        public static final int btn_match = 2131296537;
        // 2131296539
        public static final int btn_more = 2131296539;
        // 2131296542
        public static final int btn_next = 2131296542;
        // 2131296543
        public static final int btn_no_agree = 2131296543;
        // 2131296544
        public static final int btn_ok = 2131296544;
        // 2131296545
        public static final int btn_once = 2131296545;
        // 2131296546
        public static final int btn_open = 2131296546;
        // 2131296547
        public static final int btn_permanent_item = 2131296547;
        // 2131296548
        public static final int btn_phone = 2131296548;
        // 2131296550
        public static final int btn_privacy_policy = 2131296550;
        // 2131296551
        public static final int btn_real_name = 2131296551;
        // 2131296552
        public static final int btn_real_person = 2131296552;
        // 2131296553
        public static final int btn_recharge = 2131296553;
        // 2131296554
        public static final int btn_release = 2131296554;
        // 2131296555
        public static final int btn_reset = 2131296555;
        // 2131296556
        public static final int btn_search = 2131296556;
        // 2131296557
        public static final int btn_select_box_type = 2131296557;
        // 2131296558
        public static final int btn_sign = 2131296558;
        // 2131296559
        public static final int btn_silver_hammer = 2131296559;
        // 2131296560
        public static final int btn_skip = 2131296560;
        // 2131296561
        public static final int btn_speak_send = 2131296561;
        // 2131296562
        public static final int btn_switch_camera = 2131296562;
        // 2131296564
        public static final int btn_ten = 2131296564;
        // 2131296566
        public static final int btn_title1 = 2131296566;
        // 2131296567
        public static final int btn_title2 = 2131296567;
        // 2131296568
        public static final int btn_to_game = 2131296568;
        // 2131296569
        public static final int btn_to_phone_auth = 2131296569;
        // 2131296570
        public static final int btn_to_real_authentication = 2131296570;
        // 2131296571
        public static final int btn_unread = 2131296571;
        // 2131296572
        public static final int btn_user_agreement = 2131296572;
        // 2131296573
        public static final int btn_weixin = 2131296573;
        // 2131296574
        public static final int btn_withdraw = 2131296574;
        // 2131296575
        public static final int btn_withdrawal = 2131296575;
        // 2131296594
        public static final int cancel = 2131296594;
        // 2131296599
        public static final int card_view = 2131296599;
        // 2131296600
        public static final int cav_announcement = 2131296600;
        // 2131296602
        public static final int cb_today_not_show = 2131296602;
        // 2131296603
        public static final int ccv_video_cover = 2131296603;
        // 2131296621
        public static final int chat_tips_tv = 2131296621;
        // 2131296630
        public static final int chengbi_btn = 2131296630;
        // 2131296631
        public static final int chengdou_btn = 2131296631;
        // 2131296635
        public static final int chum_unread = 2131296635;
        // 2131296636
        public static final int chum_unread_text = 2131296636;
        // 2131296639
        public static final int circle_indicator = 2131296639;
        // 2131296641
        public static final int cl_action_bar = 2131296641;
        // 2131296642
        public static final int cl_bar = 2131296642;
        // 2131296643
        public static final int cl_bottom = 2131296643;
        // 2131296644
        public static final int cl_call_notify = 2131296644;
        // 2131296645
        public static final int cl_call_refuse = 2131296645;
        // 2131296646
        public static final int cl_can_withdrawal = 2131296646;
        // 2131296647
        public static final int cl_certify = 2131296647;
        // 2131296648
        public static final int cl_chat = 2131296648;
        // 2131296649
        public static final int cl_common_functions = 2131296649;
        // 2131296650
        public static final int cl_content = 2131296650;
        // 2131296651
        public static final int cl_crash_egg = 2131296651;
        // 2131296652
        public static final int cl_custom_root = 2131296652;
        // 2131296653
        public static final int cl_discount = 2131296653;
        // 2131296654
        public static final int cl_dynamic_context = 2131296654;
        // 2131296655
        public static final int cl_dynamic_type = 2131296655;
        // 2131296656
        public static final int cl_face_mask_effect_avatar = 2131296656;
        // 2131296657
        public static final int cl_gift = 2131296657;
        // 2131296658
        public static final int cl_greet = 2131296658;
        // 2131296659
        public static final int cl_greet1 = 2131296659;
        // 2131296660
        public static final int cl_greet_msg = 2131296660;
        // 2131296661
        public static final int cl_head = 2131296661;
        // 2131296662
        public static final int cl_home = 2131296662;
        // 2131296663
        public static final int cl_idle = 2131296663;
        // 2131296664
        public static final int cl_img_kefu = 2131296664;
        // 2131296665
        public static final int cl_level = 2131296665;
        // 2131296666
        public static final int cl_lottery = 2131296666;
        // 2131296667
        public static final int cl_my_diamond = 2131296667;
        // 2131296668
        public static final int cl_my_income = 2131296668;
        // 2131296669
        public static final int cl_new_rs_limit = 2131296669;
        // 2131296670
        public static final int cl_notice = 2131296670;
        // 2131296671
        public static final int cl_notification = 2131296671;
        // 2131296672
        public static final int cl_online_customer = 2131296672;
        // 2131296673
        public static final int cl_personality_video = 2131296673;
        // 2131296674
        public static final int cl_real_person = 2131296674;
        // 2131296675
        public static final int cl_record = 2131296675;
        // 2131296676
        public static final int cl_root = 2131296676;
        // 2131296677
        public static final int cl_send_gift = 2131296677;
        // 2131296678
        public static final int cl_send_view = 2131296678;
        // 2131296679
        public static final int cl_small_lottery = 2131296679;
        // 2131296680
        public static final int cl_square = 2131296680;
        // 2131296681
        public static final int cl_submit = 2131296681;
        // 2131296682
        public static final int cl_task = 2131296682;
        // 2131296683
        public static final int cl_title = 2131296683;
        // 2131296684
        public static final int cl_top = 2131296684;
        // 2131296685
        public static final int cl_unread = 2131296685;
        // 2131296686
        public static final int cl_user = 2131296686;
        // 2131296687
        public static final int cl_user_avatar = 2131296687;
        // 2131296688
        public static final int cl_video_matching = 2131296688;
        // 2131296689
        public static final int cl_vip = 2131296689;
        // 2131296690
        public static final int cl_visitor = 2131296690;
        // 2131296691
        public static final int cl_voice_identify = 2131296691;
        // 2131296692
        public static final int cl_withdraw = 2131296692;
        // 2131296693
        public static final int cl_withdrawal = 2131296693;
        // 2131296694
        public static final int cl_withdrawal_a = 2131296694;
        // 2131296696
        public static final int clear_all_msg = 2131296696;
        // 2131296703
        public static final int clv = 2131296703;
        // 2131296704
        public static final int clv_avatar = 2131296704;
        // 2131296705
        public static final int clv_avatar1 = 2131296705;
        // 2131296706
        public static final int clv_avatar2 = 2131296706;
        // 2131296707
        public static final int clv_avatar3 = 2131296707;
        // 2131296708
        public static final int clv_bar = 2131296708;
        // 2131296709
        public static final int clv_guard_avatar = 2131296709;
        // 2131296710
        public static final int clv_other_avatar1 = 2131296710;
        // 2131296711
        public static final int clv_other_avatar2 = 2131296711;
        // 2131296712
        public static final int clv_other_avatar3 = 2131296712;
        // 2131296713
        public static final int clv_sub_avatar = 2131296713;
        // 2131296714
        public static final int clv_user_avatar = 2131296714;
        // 2131296728
        public static final int confirm = 2131296728;
        // 2131296740
        public static final int content = 2131296740;
        // 2131296757
        public static final int conversation_sub_title = 2131296757;
        // 2131296760
        public static final int conversation_title = 2131296760;
        // 2131296765
        public static final int copy_uid = 2131296765;
        // 2131296771
        public static final int ctv_code = 2131296771;
        // 2131296775
        public static final int cv_avatar = 2131296775;
        // 2131296776
        public static final int cv_can_withdrawal = 2131296776;
        // 2131296777
        public static final int cv_liao = 2131296777;
        // 2131296778
        public static final int cv_phone_auth = 2131296778;
        // 2131296779
        public static final int cv_real_person_authentication = 2131296779;
        // 2131296780
        public static final int cv_user_authentication = 2131296780;
        // 2131296821
        public static final int dv_discount = 2131296821;
        // 2131296822
        public static final int dv_gift_discount = 2131296822;
        // 2131296847
        public static final int es = 2131296847;
        // 2131296849
        public static final int et_certificates_num = 2131296849;
        // 2131296850
        public static final int et_code = 2131296850;
        // 2131296851
        public static final int et_confirm_newpwd = 2131296851;
        // 2131296852
        public static final int et_confirm_pwd = 2131296852;
        // 2131296853
        public static final int et_content = 2131296853;
        // 2131296854
        public static final int et_exchange_num = 2131296854;
        // 2131296855
        public static final int et_hammer_num = 2131296855;
        // 2131296857
        public static final int et_input_change_code = 2131296857;
        // 2131296858
        public static final int et_input_context = 2131296858;
        // 2131296859
        public static final int et_input_name = 2131296859;
        // 2131296860
        public static final int et_input_num = 2131296860;
        // 2131296861
        public static final int et_input_yzm = 2131296861;
        // 2131296862
        public static final int et_invitation_code = 2131296862;
        // 2131296863
        public static final int et_login_password = 2131296863;
        // 2131296864
        public static final int et_login_phone = 2131296864;
        // 2131296865
        public static final int et_modify_context = 2131296865;
        // 2131296866
        public static final int et_modify_name = 2131296866;
        // 2131296867
        public static final int et_name = 2131296867;
        // 2131296868
        public static final int et_new_password = 2131296868;
        // 2131296869
        public static final int et_newpwd = 2131296869;
        // 2131296870
        public static final int et_oldpwd = 2131296870;
        // 2131296871
        public static final int et_phone = 2131296871;
        // 2131296872
        public static final int et_price = 2131296872;
        // 2131296873
        public static final int et_real_name = 2131296873;
        // 2131296874
        public static final int et_report = 2131296874;
        // 2131296875
        public static final int et_search_user = 2131296875;
        // 2131296876
        public static final int et_set_pwd = 2131296876;
        // 2131296877
        public static final int et_user_contact = 2131296877;
        // 2131296878
        public static final int et_user_input = 2131296878;
        // 2131296879
        public static final int et_very_phone = 2131296879;
        // 2131296880
        public static final int et_wechat = 2131296880;
        // 2131296914
        public static final int fiv = 2131296914;
        // 2131296916
        public static final int fl_album = 2131296916;
        // 2131296917
        public static final int fl_avatar1 = 2131296917;
        // 2131296918
        public static final int fl_avatar2 = 2131296918;
        // 2131296919
        public static final int fl_avatar3 = 2131296919;
        // 2131296921
        public static final int fl_content = 2131296921;
        // 2131296922
        public static final int fl_floating = 2131296922;
        // 2131296923
        public static final int fl_floating1 = 2131296923;
        // 2131296924
        public static final int fl_fragment_content = 2131296924;
        // 2131296925
        public static final int fl_full = 2131296925;
        // 2131296926
        public static final int fl_full1 = 2131296926;
        // 2131296928
        public static final int fl_home = 2131296928;
        // 2131296929
        public static final int fl_kick_out = 2131296929;
        // 2131296930
        public static final int fl_likes_heart = 2131296930;
        // 2131296933
        public static final int fl_selection = 2131296933;
        // 2131296934
        public static final int fl_set_manager = 2131296934;
        // 2131296935
        public static final int fl_shut_up = 2131296935;
        // 2131296936
        public static final int fl_un_shut_up = 2131296936;
        // 2131296937
        public static final int fl_unset_manager = 2131296937;
        // 2131296938
        public static final int fl_user_info = 2131296938;
        // 2131296939
        public static final int fl_video = 2131296939;
        // 2131296940
        public static final int fl_video_view = 2131296940;
        // 2131296941
        public static final int fl_view_info = 2131296941;
        // 2131296971
        public static final int g_t = 2131296971;
        // 2131296976
        public static final int gif_heat = 2131296976;
        // 2131296977
        public static final int gif_heats = 2131296977;
        // 2131296978
        public static final int gif_open_red = 2131296978;
        // 2131296979
        public static final int gift_dh = 2131296979;
        // 2131296980
        public static final int gift_qcz = 2131296980;
        // 2131296981
        public static final int giv_effect = 2131296981;
        // 2131296982
        public static final int giv_greet = 2131296982;
        // 2131296983
        public static final int giv_heart = 2131296983;
        // 2131296985
        public static final int go_bind = 2131296985;
        // 2131296988
        public static final int gp_explain = 2131296988;
        // 2131296989
        public static final int gp_is_chrom = 2131296989;
        // 2131296990
        public static final int gp_ratio = 2131296990;
        // 2131296991
        public static final int gp_record_complete = 2131296991;
        // 2131296992
        public static final int gp_red = 2131296992;
        // 2131296993
        public static final int gp_user = 2131296993;
        // 2131296994
        public static final int gp_video = 2131296994;
        // 2131296995
        public static final int gp_voice = 2131296995;
        // 2131296996
        public static final int gp_voice_empty = 2131296996;
        // 2131297052
        public static final int hang_up_tv = 2131297052;
        // 2131297053
        public static final int has_new_visitor = 2131297053;
        // 2131297054
        public static final int have_share_code = 2131297054;
        // 2131297055
        public static final int header_back = 2131297055;
        // 2131297056
        public static final int header_img = 2131297056;
        // 2131297057
        public static final int header_img2 = 2131297057;
        // 2131297058
        public static final int header_menu = 2131297058;
        // 2131297059
        public static final int header_title = 2131297059;
        // 2131297060
        public static final int header_title_left = 2131297060;
        // 2131297067
        public static final int home_pl = 2131297067;
        // 2131297075
        public static final int ibtn_add = 2131297075;
        // 2131297076
        public static final int ibtn_album = 2131297076;
        // 2131297077
        public static final int ibtn_close = 2131297077;
        // 2131297078
        public static final int ibtn_delete = 2131297078;
        // 2131297079
        public static final int ibtn_gift_add = 2131297079;
        // 2131297080
        public static final int ibtn_gift_reduce = 2131297080;
        // 2131297081
        public static final int ibtn_gift_total = 2131297081;
        // 2131297082
        public static final int ibtn_login_password_visible = 2131297082;
        // 2131297083
        public static final int ibtn_new_password_visible = 2131297083;
        // 2131297084
        public static final int ibtn_rank = 2131297084;
        // 2131297085
        public static final int ibtn_reduce = 2131297085;
        // 2131297086
        public static final int ibtn_search = 2131297086;
        // 2131297087
        public static final int ibtn_send = 2131297087;
        // 2131297088
        public static final int ibtn_send_gift = 2131297088;
        // 2131297089
        public static final int ibtn_voice = 2131297089;
        // 2131297090
        public static final int ic_ll = 2131297090;
        // 2131297091
        public static final int icon = 2131297091;
        // 2131297094
        public static final int icon_img_kefu = 2131297094;
        // 2131297112
        public static final int img = 2131297112;
        // 2131297124
        public static final int in_empty_nan = 2131297124;
        // 2131297125
        public static final int in_tag_img = 2131297125;
        // 2131297127
        public static final int indicator_container = 2131297127;
        // 2131297129
        public static final int information_recyclerview = 2131297129;
        // 2131297130
        public static final int information_right_rv = 2131297130;
        // 2131297134
        public static final int is_online = 2131297134;
        // 2131297142
        public static final int item_root = 2131297142;
        // 2131297146
        public static final int ivAvatar = 2131297146;
        // 2131297154
        public static final int iv_add_hammer = 2131297154;
        // 2131297155
        public static final int iv_add_id_img1 = 2131297155;
        // 2131297156
        public static final int iv_add_id_img2 = 2131297156;
        // 2131297157
        public static final int iv_add_image = 2131297157;
        // 2131297158
        public static final int iv_add_picture = 2131297158;
        // 2131297159
        public static final int iv_album = 2131297159;
        // 2131297160
        public static final int iv_audio_bg = 2131297160;
        // 2131297161
        public static final int iv_audio_bg_1 = 2131297161;
        // 2131297162
        public static final int iv_audio_status = 2131297162;
        // 2131297163
        public static final int iv_auditing = 2131297163;
        // 2131297164
        public static final int iv_authentication = 2131297164;
        // 2131297165
        public static final int iv_authentication_icon = 2131297165;
        // 2131297166
        public static final int iv_avatar = 2131297166;
        // 2131297167
        public static final int iv_avatar_aperture = 2131297167;
        // 2131297168
        public static final int iv_avatar_bg = 2131297168;
        // 2131297169
        public static final int iv_avatar_circle = 2131297169;
        // 2131297170
        public static final int iv_avatar_icon = 2131297170;
        // 2131297171
        public static final int iv_avatar_left = 2131297171;
        // 2131297172
        public static final int iv_avatar_right = 2131297172;
        // 2131297173
        public static final int iv_back = 2131297173;
        // 2131297174
        public static final int iv_bg = 2131297174;
        // 2131297175
        public static final int iv_bottom_task_close = 2131297175;
        // 2131297176
        public static final int iv_box = 2131297176;
        // 2131297177
        public static final int iv_box_effect = 2131297177;
        // 2131297178
        public static final int iv_box_effect_bg = 2131297178;
        // 2131297179
        public static final int iv_box_explain = 2131297179;
        // 2131297180
        public static final int iv_box_state = 2131297180;
        // 2131297181
        public static final int iv_camaer = 2131297181;
        // 2131297182
        public static final int iv_camera = 2131297182;
        // 2131297183
        public static final int iv_cancellation_account = 2131297183;
        // 2131297184
        public static final int iv_change = 2131297184;
        // 2131297186
        public static final int iv_charm_more = 2131297186;
        // 2131297187
        public static final int iv_charmc_level = 2131297187;
        // 2131297188
        public static final int iv_checking = 2131297188;
        // 2131297189
        public static final int iv_clear = 2131297189;
        // 2131297190
        public static final int iv_clear_message = 2131297190;
        // 2131297191
        public static final int iv_close = 2131297191;
        // 2131297192
        public static final int iv_close_task = 2131297192;
        // 2131297194
        public static final int iv_code = 2131297194;
        // 2131297195
        public static final int iv_coins = 2131297195;
        // 2131297196
        public static final int iv_coins_cion = 2131297196;
        // 2131297197
        public static final int iv_coins_title = 2131297197;
        // 2131297198
        public static final int iv_comment_avatar = 2131297198;
        // 2131297199
        public static final int iv_confirm = 2131297199;
        // 2131297200
        public static final int iv_confirm_newpwd = 2131297200;
        // 2131297201
        public static final int iv_confirm_pwd = 2131297201;
        // 2131297202
        public static final int iv_content = 2131297202;
        // 2131297203
        public static final int iv_countdown = 2131297203;
        // 2131297204
        public static final int iv_cover = 2131297204;
        // 2131297205
        public static final int iv_crown1 = 2131297205;
        // 2131297206
        public static final int iv_crown2 = 2131297206;
        // 2131297207
        public static final int iv_crown3 = 2131297207;
        // 2131297208
        public static final int iv_del = 2131297208;
        // 2131297210
        public static final int iv_dialog_aperture = 2131297210;
        // 2131297211
        public static final int iv_dialog_bg = 2131297211;
        // 2131297212
        public static final int iv_dl_delete = 2131297212;
        // 2131297214
        public static final int iv_dress = 2131297214;
        // 2131297215
        public static final int iv_dynamic_add = 2131297215;
        // 2131297216
        public static final int iv_dynamic_notice = 2131297216;
        // 2131297217
        public static final int iv_ed_play = 2131297217;
        // 2131297220
        public static final int iv_egg_game = 2131297220;
        // 2131297221
        public static final int iv_egg_type_bg = 2131297221;
        // 2131297222
        public static final int iv_eggs_explain = 2131297222;
        // 2131297223
        public static final int iv_eggs_jackpot = 2131297223;
        // 2131297224
        public static final int iv_eggs_record = 2131297224;
        // 2131297225
        public static final int iv_eggs_today_rank = 2131297225;
        // 2131297226
        public static final int iv_emotion = 2131297226;
        // 2131297227
        public static final int iv_empty = 2131297227;
        // 2131297228
        public static final int iv_error_avatar = 2131297228;
        // 2131297229
        public static final int iv_exchange = 2131297229;
        // 2131297230
        public static final int iv_explain = 2131297230;
        // 2131297231
        public static final int iv_explain_icon = 2131297231;
        // 2131297232
        public static final int iv_face_mask_effect_avatar = 2131297232;
        // 2131297233
        public static final int iv_face_mask_effect_face_mask = 2131297233;
        // 2131297234
        public static final int iv_family_level = 2131297234;
        // 2131297235
        public static final int iv_family_search = 2131297235;
        // 2131297236
        public static final int iv_floating_bg = 2131297236;
        // 2131297237
        public static final int iv_full_bg = 2131297237;
        // 2131297238
        public static final int iv_ge = 2131297238;
        // 2131297240
        public static final int iv_get_reward = 2131297240;
        // 2131297241
        public static final int iv_gf = 2131297241;
        // 2131297242
        public static final int iv_gift = 2131297242;
        // 2131297243
        public static final int iv_gift_bg = 2131297243;
        // 2131297244
        public static final int iv_gift_bg_icon = 2131297244;
        // 2131297245
        public static final int iv_gift_icon = 2131297245;
        // 2131297246
        public static final int iv_gift_new = 2131297246;
        // 2131297247
        public static final int iv_good_icon = 2131297247;
        // 2131297248
        public static final int iv_greet = 2131297248;
        // 2131297249
        public static final int iv_greet_arrow = 2131297249;
        // 2131297250
        public static final int iv_greet_arrow_msg = 2131297250;
        // 2131297251
        public static final int iv_greet_info = 2131297251;
        // 2131297252
        public static final int iv_greet_msg = 2131297252;
        // 2131297253
        public static final int iv_greet_operate = 2131297253;
        // 2131297254
        public static final int iv_greet_setting = 2131297254;
        // 2131297255
        public static final int iv_guard_avatar = 2131297255;
        // 2131297256
        public static final int iv_guard_frame = 2131297256;
        // 2131297257
        public static final int iv_guard_user_bg = 2131297257;
        // 2131297258
        public static final int iv_hammer = 2131297258;
        // 2131297259
        public static final int iv_hammer_icon = 2131297259;
        // 2131297260
        public static final int iv_hangup = 2131297260;
        // 2131297261
        public static final int iv_header_back = 2131297261;
        // 2131297262
        public static final int iv_header_image_and_video_cover = 2131297262;
        // 2131297263
        public static final int iv_heart = 2131297263;
        // 2131297264
        public static final int iv_icon = 2131297264;
        // 2131297265
        public static final int iv_icon2 = 2131297265;
        // 2131297266
        public static final int iv_idic = 2131297266;
        // 2131297267
        public static final int iv_image = 2131297267;
        // 2131297268
        public static final int iv_image_and_video_cover = 2131297268;
        // 2131297270
        public static final int iv_info = 2131297270;
        // 2131297271
        public static final int iv_intimacy_more = 2131297271;
        // 2131297272
        public static final int iv_is_agree = 2131297272;
        // 2131297273
        public static final int iv_is_authentication = 2131297273;
        // 2131297274
        public static final int iv_is_finish = 2131297274;
        // 2131297275
        public static final int iv_is_video = 2131297275;
        // 2131297276
        public static final int iv_is_vip = 2131297276;
        // 2131297277
        public static final int iv_is_vip1 = 2131297277;
        // 2131297278
        public static final int iv_is_vip2 = 2131297278;
        // 2131297279
        public static final int iv_is_vip3 = 2131297279;
        // 2131297280
        public static final int iv_is_vip_nan = 2131297280;
        // 2131297281
        public static final int iv_is_vip_nv = 2131297281;
        // 2131297282
        public static final int iv_level = 2131297282;
        // 2131297283
        public static final int iv_likes_heart = 2131297283;
        // 2131297284
        public static final int iv_likes_voice = 2131297284;
        // 2131297285
        public static final int iv_line = 2131297285;
        // 2131297286
        public static final int iv_list_image_and_video_cover = 2131297286;
        // 2131297287
        public static final int iv_login_wx = 2131297287;
        // 2131297288
        public static final int iv_mask = 2131297288;
        // 2131297289
        public static final int iv_match_icon = 2131297289;
        // 2131297290
        public static final int iv_match_voice_and_video = 2131297290;
        // 2131297291
        public static final int iv_medal_icon = 2131297291;
        // 2131297292
        public static final int iv_message_bg = 2131297292;
        // 2131297293
        public static final int iv_mi_icon = 2131297293;
        // 2131297294
        public static final int iv_mine_task = 2131297294;
        // 2131297295
        public static final int iv_modify_clear = 2131297295;
        // 2131297296
        public static final int iv_more = 2131297296;
        // 2131297297
        public static final int iv_mute = 2131297297;
        // 2131297298
        public static final int iv_newpwd = 2131297298;
        // 2131297299
        public static final int iv_newt = 2131297299;
        // 2131297300
        public static final int iv_next = 2131297300;
        // 2131297301
        public static final int iv_next_step = 2131297301;
        // 2131297302
        public static final int iv_notice = 2131297302;
        // 2131297303
        public static final int iv_oldpwd = 2131297303;
        // 2131297304
        public static final int iv_other_avatar = 2131297304;
        // 2131297305
        public static final int iv_other_is_vip1 = 2131297305;
        // 2131297306
        public static final int iv_other_is_vip2 = 2131297306;
        // 2131297307
        public static final int iv_other_is_vip3 = 2131297307;
        // 2131297308
        public static final int iv_other_real_authentication1 = 2131297308;
        // 2131297309
        public static final int iv_other_real_authentication2 = 2131297309;
        // 2131297310
        public static final int iv_other_real_authentication3 = 2131297310;
        // 2131297311
        public static final int iv_other_user_avatar1 = 2131297311;
        // 2131297312
        public static final int iv_other_user_avatar2 = 2131297312;
        // 2131297313
        public static final int iv_other_user_avatar3 = 2131297313;
        // 2131297315
        public static final int iv_phone_auth_icon = 2131297315;
        // 2131297317
        public static final int iv_pic = 2131297317;
        // 2131297318
        public static final int iv_play = 2131297318;
        // 2131297319
        public static final int iv_portrait = 2131297319;
        // 2131297320
        public static final int iv_pot = 2131297320;
        // 2131297321
        public static final int iv_private_chat = 2131297321;
        // 2131297322
        public static final int iv_privce = 2131297322;
        // 2131297323
        public static final int iv_qq_bind = 2131297323;
        // 2131297324
        public static final int iv_rank_top_bg = 2131297324;
        // 2131297325
        public static final int iv_real_auth_ok = 2131297325;
        // 2131297326
        public static final int iv_real_authentication = 2131297326;
        // 2131297327
        public static final int iv_real_authentication1 = 2131297327;
        // 2131297328
        public static final int iv_real_authentication2 = 2131297328;
        // 2131297329
        public static final int iv_real_authentication3 = 2131297329;
        // 2131297330
        public static final int iv_real_authentication_icon = 2131297330;
        // 2131297331
        public static final int iv_real_authentication_top = 2131297331;

    /**
     * Each field is public static final int with a literal initializer, so Java treats it as a
     * constant variable. Classes that read it copy the number in when they compile. Changing a
     * value here has no effect on callers until they are recompiled too.
     */
        /**
         * The run from iv_real_name through iv_xuanfu has no gaps. Its 94 names take 2131297332 to
         * 2131297425 (2131297425 - 2131297332 = 93), so each value here is exactly one more than
         * the line above.
         */
        public static final int iv_real_name = 2131297332;
        public static final int iv_real_person = 2131297333;
        public static final int iv_real_person_nan = 2131297334;
        public static final int iv_real_person_nv = 2131297335;
        public static final int iv_real_phone_ok = 2131297336;
        public static final int iv_recommend_avatar = 2131297337;
        public static final int iv_recommend_dynamic = 2131297338;
        public static final int iv_recommend_photo = 2131297339;
        public static final int iv_recommend_video = 2131297340;
        public static final int iv_recommend_voice = 2131297341;
        public static final int iv_record_ok = 2131297342;
        public static final int iv_record_play = 2131297343;
        public static final int iv_record_view = 2131297344;
        public static final int iv_red_packet = 2131297345;
        public static final int iv_red_txt = 2131297346;
        public static final int iv_refresh = 2131297347;
        public static final int iv_rerecord = 2131297348;
        public static final int iv_reset_record = 2131297349;
        public static final int iv_restart_record = 2131297350;
        public static final int iv_return = 2131297351;
        public static final int iv_room_bg = 2131297352;
        /**
         * iv_room_bg, iv_room_bg1 and iv_room_bg2 are three distinct constants (2131297352,
         * 2131297353, 2131297354). A check against one does not match the others.
         */
        public static final int iv_room_bg1 = 2131297353;
        public static final int iv_room_bg2 = 2131297354;
        public static final int iv_search_clean = 2131297355;
        public static final int iv_select = 2131297356;
        public static final int iv_select_icon = 2131297357;
        public static final int iv_self_avatar = 2131297358;
        public static final int iv_send_gift = 2131297359;
        public static final int iv_send_word = 2131297360;
        public static final int iv_sender_avatar = 2131297361;
        public static final int iv_set_pwd = 2131297362;
        public static final int iv_setting = 2131297363;
        public static final int iv_share_app = 2131297364;
        public static final int iv_shi = 2131297365;
        public static final int iv_speaker = 2131297366;
        public static final int iv_sppp = 2131297367;
        public static final int iv_square = 2131297368;
        public static final int iv_square_arrow = 2131297369;
        public static final int iv_star = 2131297370;
        public static final int iv_start = 2131297371;
        public static final int iv_start_record = 2131297372;
        public static final int iv_sticker = 2131297373;
        public static final int iv_stop = 2131297374;
        public static final int iv_sub_avatar = 2131297375;
        public static final int iv_submit = 2131297376;
        public static final int iv_submit_record = 2131297377;
        public static final int iv_switch_remote_video = 2131297378;
        public static final int iv_system = 2131297379;
        public static final int iv_tag = 2131297380;
        public static final int iv_tag_right = 2131297381;
        public static final int iv_task_bg = 2131297382;
        public static final int iv_title = 2131297383;
        public static final int iv_top_bg = 2131297384;
        public static final int iv_top_bg_2 = 2131297385;
        public static final int iv_top_user_frame = 2131297386;
        public static final int iv_txt = 2131297387;
        public static final int iv_type_icon = 2131297388;
        public static final int iv_upgrade_title_icon1 = 2131297389;
        public static final int iv_upgrade_title_icon2 = 2131297390;
        public static final int iv_user_avatar = 2131297391;
        public static final int iv_user_avatar1 = 2131297392;
        public static final int iv_user_avatar2 = 2131297393;
        public static final int iv_user_avatar3 = 2131297394;
        public static final int iv_user_avatar_nan = 2131297395;
        public static final int iv_user_avatar_nv = 2131297396;
        public static final int iv_user_charm = 2131297397;
        public static final int iv_user_crown1 = 2131297398;
        public static final int iv_user_crown2 = 2131297399;
        public static final int iv_user_crown3 = 2131297400;
        public static final int iv_user_frame = 2131297401;
        public static final int iv_user_header = 2131297402;
        public static final int iv_user_level = 2131297403;
        public static final int iv_user_medal_icon = 2131297404;
        public static final int iv_user_num_icon = 2131297405;
        public static final int iv_user_task_close = 2131297406;
        public static final int iv_user_title_icon = 2131297407;
        public static final int iv_user_video = 2131297408;
        public static final int iv_video = 2131297409;
        public static final int iv_video_arrow = 2131297410;
        public static final int iv_video_clear = 2131297411;
        public static final int iv_video_cover = 2131297412;
        public static final int iv_video_icon = 2131297413;
        public static final int iv_vip = 2131297414;
        public static final int iv_vip_tag = 2131297415;
        public static final int iv_visitor = 2131297416;
        public static final int iv_visitor_arrow = 2131297417;
        public static final int iv_voice_clear = 2131297418;
        public static final int iv_voice_top = 2131297419;
        public static final int iv_voice_video_call = 2131297420;
        public static final int iv_wealth_level = 2131297421;
        public static final int iv_wealth_more = 2131297422;
        public static final int iv_wechat = 2131297423;
        public static final int iv_wechat_bind = 2131297424;
        public static final int iv_xuanfu = 2131297425;
        /**
         * ix_rwzx (2131297426), jb_ic and jb_kt still step by one from iv_xuanfu.
         */
        public static final int ix_rwzx = 2131297426;
        public static final int jb_ic = 2131297427;
        public static final int jb_kt = 2131297428;
        /**
         * The values jump here from 2131297428 to 2131297431, and no field in this class holds
         * 2131297429 or 2131297430. Deriving one constant from another by adding an offset does
         * not work across this point.
         */
        public static final int jubaoleibie = 2131297431;
        /**
         * kefu skips two more values (2131297431 to 2131297434).
         */
        public static final int kefu = 2131297434;
        public static final int l_ll = 2131297435;
        /**
         * From l_ll to lin_1 the values jump by 14 (2131297435 to 2131297449).
         */
        public static final int lin_1 = 2131297449;
        public static final int lin_1_a = 2131297450;
        public static final int line1 = 2131297452;
        /**
         * linearLayout1 sorts before linear_header_container because 'L' (76) is below '_' (95) in
         * ASCII. Its value is one lower to match.
         */
        public static final int linearLayout1 = 2131297455;
        public static final int linear_header_container = 2131297456;
        public static final int list = 2131297457;
        /**
         * ll_3 and ll_4 come before ll_about_us because digits sort before letters. Their values,
         * 2131297462 and 2131297463, keep that order.
         */
        public static final int ll_3 = 2131297462;
        public static final int ll_4 = 2131297463;
        public static final int ll_about_us = 2131297464;
        public static final int ll_accept_appointment = 2131297465;
        public static final int ll_account = 2131297466;
        public static final int ll_active_title = 2131297467;
        public static final int ll_add_hammer = 2131297468;
        public static final int ll_agree = 2131297469;
        public static final int ll_agreement = 2131297470;
        public static final int ll_authentication = 2131297472;
        public static final int ll_avatar = 2131297473;
        public static final int ll_b_bottom = 2131297474;
        public static final int ll_b_list = 2131297475;
        public static final int ll_balance = 2131297478;
        public static final int ll_beauty_setting = 2131297479;
        public static final int ll_bg = 2131297480;
        public static final int ll_birthday = 2131297481;
        public static final int ll_block_mode = 2131297482;
        public static final int ll_body = 2131297483;
        public static final int ll_bot_bg = 2131297484;
        public static final int ll_bottom = 2131297485;
        public static final int ll_bottom_bg = 2131297486;
        public static final int ll_bottom_btn = 2131297487;
        public static final int ll_bottom_context = 2131297488;
        public static final int ll_bottom_input = 2131297489;
        public static final int ll_bottom_menu = 2131297490;
        public static final int ll_bottom_task = 2131297491;
        public static final int ll_bq = 2131297492;
        public static final int ll_btns = 2131297493;
        public static final int ll_cancel = 2131297494;
        public static final int ll_cancellation_account = 2131297495;
        public static final int ll_certification = 2131297496;
        public static final int ll_changan = 2131297497;
        public static final int ll_channel = 2131297498;
        public static final int ll_charge_setting = 2131297499;
        public static final int ll_charm = 2131297500;
        public static final int ll_charm_part = 2131297501;
        public static final int ll_clear_cache = 2131297502;
        public static final int ll_code = 2131297503;
        public static final int ll_confirm = 2131297504;
        public static final int ll_crash_egg = 2131297507;
        public static final int ll_create_dynamic = 2131297508;
        public static final int ll_customer = 2131297509;
        public static final int ll_detail_setting = 2131297510;
        public static final int ll_diamond = 2131297511;
        public static final int ll_diamond_and_income = 2131297512;
        public static final int ll_diamond_num = 2131297513;
        public static final int ll_dot = 2131297514;
        public static final int ll_dot_backpack = 2131297515;
        public static final int ll_edit_info = 2131297516;
        public static final int ll_education = 2131297517;
        public static final int ll_emotion_state = 2131297518;
        public static final int ll_et = 2131297519;
        public static final int ll_exchange = 2131297520;
        public static final int ll_exit = 2131297521;
        public static final int ll_fans = 2131297522;
        public static final int ll_fans_and_focus = 2131297523;
        public static final int ll_female = 2131297524;
        public static final int ll_female_user_task = 2131297525;
        public static final int ll_focus = 2131297526;
        public static final int ll_follow = 2131297527;
        public static final int ll_follow1 = 2131297528;
        public static final int ll_games = 2131297529;
        public static final int ll_gender = 2131297530;
        public static final int ll_gender_pop_layout = 2131297531;
        public static final int ll_gift = 2131297532;
        public static final int ll_gift_new_num = 2131297533;
        public static final int ll_gift_now_num = 2131297534;
        public static final int ll_greet = 2131297535;
        public static final int ll_have_car = 2131297536;
        public static final int ll_have_drink = 2131297537;
        public static final int ll_have_residence = 2131297538;
        public static final int ll_have_smoking = 2131297539;
        public static final int ll_heart = 2131297540;
        public static final int ll_heart_beat = 2131297541;
        public static final int ll_heart_beat_type = 2131297542;
        public static final int ll_height = 2131297543;
        public static final int ll_hint_search = 2131297544;
        public static final int ll_home_data = 2131297545;
        public static final int ll_home_notify = 2131297546;
        public static final int ll_home_pipei = 2131297547;
        public static final int ll_home_top = 2131297548;
        public static final int ll_hometown = 2131297549;
        public static final int ll_inner_monologue = 2131297551;
        public static final int ll_input_context = 2131297552;
        public static final int ll_intimacy = 2131297554;
        public static final int ll_invite_my_friend = 2131297555;
        public static final int ll_item = 2131297556;
        public static final int ll_item_fans_follow = 2131297557;
        public static final int ll_item_task = 2131297558;
        public static final int ll_join = 2131297559;
        public static final int ll_kandongtai = 2131297560;
        public static final int ll_kefu_img = 2131297561;
        public static final int ll_kefu_right = 2131297562;
        public static final int ll_letter_end = 2131297563;
        public static final int ll_letter_price = 2131297564;
        public static final int ll_letter_sum = 2131297565;
        public static final int ll_letter_time = 2131297566;
        public static final int ll_likes = 2131297567;
        public static final int ll_live_situation = 2131297568;
        public static final int ll_login_agreement = 2131297569;
        public static final int ll_login_pwd = 2131297570;
        public static final int ll_lottery_num = 2131297571;
        public static final int ll_male = 2131297572;
        public static final int ll_match_record = 2131297573;
        public static final int ll_middle = 2131297574;
        public static final int ll_more_info = 2131297575;
        public static final int ll_my = 2131297576;
        public static final int ll_my_gift_exchange = 2131297577;
        public static final int ll_my_grade = 2131297578;
        public static final int ll_my_guard = 2131297579;
        public static final int ll_my_knapsack = 2131297580;
        public static final int ll_my_task = 2131297581;
        public static final int ll_name = 2131297582;
        public static final int ll_new_message = 2131297583;
        public static final int ll_nickname = 2131297584;
        public static final int ll_no_discount = 2131297585;
        public static final int ll_no_vip = 2131297586;
        public static final int ll_normal = 2131297587;
        public static final int ll_notification = 2131297588;
        public static final int ll_num = 2131297589;
        public static final int ll_occupation = 2131297590;
        public static final int ll_on_seats = 2131297591;
        public static final int ll_one = 2131297592;
        public static final int ll_online = 2131297593;
        public static final int ll_open_box = 2131297594;
        public static final int ll_other_num = 2131297595;
        public static final int ll_personality_sign = 2131297596;
        public static final int ll_phone_bind = 2131297597;
        public static final int ll_pot = 2131297598;
        public static final int ll_qq_bind = 2131297599;
        public static final int ll_qq_friend = 2131297600;
        public static final int ll_qq_zone = 2131297601;
        public static final int ll_quchongzhi = 2131297602;
        public static final int ll_re_record = 2131297604;
        public static final int ll_real_person = 2131297605;
        public static final int ll_recharge = 2131297606;
        public static final int ll_recommend_us = 2131297607;
        public static final int ll_record_play = 2131297608;
        public static final int ll_record_submit = 2131297609;
        public static final int ll_record_voice = 2131297610;
        public static final int ll_red_num = 2131297611;
        public static final int ll_refresh = 2131297612;
        public static final int ll_region = 2131297613;
        public static final int ll_renwuzhongxin = 2131297614;
        public static final int ll_right = 2131297615;
        public static final int ll_room_operation = 2131297616;
        public static final int ll_root = 2131297617;
        public static final int ll_screen_gender = 2131297618;
        public static final int ll_select = 2131297619;
        public static final int ll_send_gift = 2131297621;
        public static final int ll_sepcial = 2131297622;
        public static final int ll_set = 2131297623;
        public static final int ll_setting = 2131297624;
        public static final int ll_share = 2131297625;
        public static final int ll_share_app = 2131297626;
        public static final int ll_share_img = 2131297627;
        public static final int ll_share_pop_layout = 2131297628;
        public static final int ll_sppp = 2131297629;
        public static final int ll_square_send_user = 2131297630;
        public static final int ll_submit_voice = 2131297631;
        /**
         * ll_sx comes after ll_submit_voice because 'x' sorts after 'u'. The two values are
         * adjacent (2131297631, 2131297632).
         */
        public static final int ll_sx = 2131297632;
        public static final int ll_test = 2131297633;
        public static final int ll_title = 2131297634;
        public static final int ll_title_heart = 2131297635;
        public static final int ll_title_normal = 2131297636;
        public static final int ll_title_right = 2131297637;
        public static final int ll_top = 2131297639;
        public static final int ll_top_bg = 2131297640;
        public static final int ll_top_operation = 2131297641;
        public static final int ll_trial_marriage = 2131297642;
        public static final int ll_two = 2131297643;
        public static final int ll_user = 2131297644;
        public static final int ll_user_age = 2131297645;
        public static final int ll_user_authentication = 2131297646;
        public static final int ll_user_base_info = 2131297647;
        public static final int ll_user_base_zl = 2131297648;
        public static final int ll_user_city = 2131297649;
        public static final int ll_user_home = 2131297650;
        public static final int ll_user_info = 2131297651;
        public static final int ll_user_item = 2131297652;
        public static final int ll_user_operation = 2131297653;
        public static final int ll_user_remark_txt = 2131297654;
        public static final int ll_user_sign_txt = 2131297655;
        public static final int ll_verssion = 2131297656;
        public static final int ll_video = 2131297657;
        public static final int ll_video_price = 2131297658;
        public static final int ll_violation_user = 2131297659;
        public static final int ll_vip_combo = 2131297660;
        public static final int ll_vip_privilege = 2131297661;
        public static final int ll_visitor = 2131297662;
        public static final int ll_voice = 2131297663;
        public static final int ll_voice_price = 2131297664;
        public static final int ll_wealth = 2131297665;
        public static final int ll_wealth_and_charm = 2131297666;
        public static final int ll_wechat_bind = 2131297667;
        public static final int ll_wechat_price = 2131297668;
        public static final int ll_weight = 2131297669;
        public static final int ll_wurao = 2131297670;
        public static final int ll_wx_circle = 2131297671;
        public static final int ll_wx_friend = 2131297672;
        public static final int ll_xy = 2131297673;
        public static final int ll_year_income = 2131297674;
        public static final int ll_youth_mode = 2131297675;
        public static final int ll_zhangdan = 2131297676;
        /**
         * llc_share follows ll_zhangdan because '_' (95) sorts below 'c' (99). Its value is one
         * higher (2131297676 to 2131297677).
         */
        public static final int llc_share = 2131297677;
        public static final int loading = 2131297683;
        public static final int local_video_view = 2131297689;
        public static final int login_bg = 2131297690;
        public static final int login_type_select = 2131297691;
        /**
         * ltAddDot and main are two apart (2131297693, 2131297695). They are not neighbours in
         * number even though they are neighbours in this list.
         */
        public static final int ltAddDot = 2131297693;
        public static final int main = 2131297695;
        public static final int main_tag_text = 2131297696;
        public static final int mark_image = 2131297698;
        public static final int md_title = 2131297737;
        public static final int mhbc_control = 2131297752;
        public static final int mine_option_rv = 2131297755;
        public static final int msg = 2131297780;
        public static final int msg_body_tv = 2131297781;
        public static final int muf = 2131297811;
        public static final int new_rs_txt = 2131297825;
        public static final int new_rs_txt_tips = 2131297826;
        public static final int nsv_content = 2131297842;
        public static final int nsv_v1 = 2131297843;
        public static final int onlne_tv = 2131297885;
        public static final int openVip = 2131297886;
        public static final int optionRv = 2131297901;
        public static final int other_gift_txt = 2131297907;
        public static final int pb_wealth = 2131297933;
        public static final int photoView = 2131297937;
        public static final int price_info = 2131297970;
        public static final int pw_loading = 2131297975;
        /**
         * rb_1 through rb_9 are consecutive: rb_n equals 2131297978 + n for n from 1 to 9. For
         * example, rb_5 = 2131297978 + 5 = 2131297983. The pattern stops at 9, because the next
         * value, 2131297988, belongs to rb_audio, not a tenth numbered button.
         */
        public static final int rb_1 = 2131297979;
        public static final int rb_2 = 2131297980;
        public static final int rb_3 = 2131297981;
        public static final int rb_4 = 2131297982;
        public static final int rb_5 = 2131297983;
        public static final int rb_6 = 2131297984;
        public static final int rb_7 = 2131297985;
        public static final int rb_8 = 2131297986;
        public static final int rb_9 = 2131297987;
        public static final int rb_audio = 2131297988;
        /**
         * rb_nan and rb_nv are adjacent values (2131297989, 2131297990) and differ from every
         * numbered rb_ field.
         */
        public static final int rb_nan = 2131297989;
        public static final int rb_nv = 2131297990;
        public static final int rb_text = 2131297991;
        public static final int re_call = 2131297992;
        public static final int re_upload_text = 2131297993;
        public static final int recall_ll = 2131297994;
        public static final int recycler = 2131298001;
        public static final int rg_all = 2131298007;
        public static final int rg_sex = 2131298008;
        public static final int rg_tab = 2131298009;
        public static final int rg_top_title = 2131298010;
        /**
         * rgi_gift1 to rgi_gift3 are consecutive (2131298011 to 2131298013), and rgs_gift takes
         * the next value, 2131298014.
         */
        public static final int rgi_gift1 = 2131298011;
        public static final int rgi_gift2 = 2131298012;
        public static final int rgi_gift3 = 2131298013;
        public static final int rgs_gift = 2131298014;
        public static final int rl_aperture = 2131298028;
        public static final int rl_avatar = 2131298029;
        public static final int rl_code = 2131298030;
        public static final int rl_content = 2131298031;
        public static final int rl_date = 2131298032;
        public static final int rl_diamond_detail = 2131298033;
        public static final int rl_explain = 2131298034;
        public static final int rl_fans = 2131298035;
        public static final int rl_fans_and_focus = 2131298036;
        public static final int rl_follow = 2131298037;
        public static final int rl_gift = 2131298038;
        public static final int rl_gift_icon = 2131298039;
        public static final int rl_guard_me = 2131298040;
        public static final int rl_home = 2131298041;
        public static final int rl_indicator_and_voice = 2131298042;
        public static final int rl_input_password = 2131298043;
        public static final int rl_input_verify = 2131298044;
        public static final int rl_item_root = 2131298045;
        public static final int rl_liaobi_total = 2131298046;
        public static final int rl_my_guard = 2131298047;
        public static final int rl_new_password = 2131298048;
        public static final int rl_open_box = 2131298049;
        public static final int rl_original_price = 2131298050;
        public static final int rl_phone_frame = 2131298051;
        public static final int rl_tag_left = 2131298053;
        public static final int rl_title = 2131298054;
        public static final int rl_top = 2131298055;
        public static final int rl_user = 2131298056;
        public static final int rm_opt_ll = 2131298057;
        /**
         * rootView sorts before root_id because 'V' (86) is below '_' (95). The values follow:
         * 2131298058, then 2131298060.
         */
        public static final int rootView = 2131298058;
        public static final int root_id = 2131298060;
        /**
         * The rrv_ fields form one unbroken block from 2131298068 to 2131298077, ten names in all.
         */
        public static final int rrv_avatar = 2131298068;
        public static final int rrv_avatar_left = 2131298069;
        public static final int rrv_avatar_right = 2131298070;
        public static final int rrv_bg = 2131298071;
        public static final int rrv_content = 2131298072;
        public static final int rrv_cover = 2131298073;
        public static final int rrv_cover_nan = 2131298074;
        public static final int rrv_cover_nv = 2131298075;
        public static final int rrv_other_avatar = 2131298076;
        public static final int rrv_video = 2131298077;
        /**
         * The rv_ block starts one after rrv_video, at 2131298078. rv_gift is 2131298093, two
         * above rv_fans_follow (2131298091). rv_user is 2131298125, three above rv_sub_comment
         * (2131298122). Only these two steps in the block are larger than one.
         */
        public static final int rv_album_img = 2131298078;
        public static final int rv_backpack = 2131298079;
        public static final int rv_box = 2131298080;
        public static final int rv_coin_detail = 2131298081;
        public static final int rv_content = 2131298082;
        public static final int rv_conversation = 2131298083;
        public static final int rv_detail = 2131298084;
        public static final int rv_dynamic = 2131298085;
        public static final int rv_dynamic_img = 2131298086;
        public static final int rv_egg_rank = 2131298087;
        public static final int rv_exchange = 2131298088;
        public static final int rv_family = 2131298089;
        public static final int rv_family_rank = 2131298090;
        public static final int rv_fans_follow = 2131298091;
        public static final int rv_gift = 2131298093;
        public static final int rv_gift_result = 2131298094;
        public static final int rv_good = 2131298095;
        public static final int rv_goods = 2131298096;
        public static final int rv_guard = 2131298097;
        public static final int rv_had_sign = 2131298098;
        public static final int rv_interaction = 2131298099;
        public static final int rv_item = 2131298100;
        public static final int rv_levels = 2131298101;
        public static final int rv_list = 2131298102;
        public static final int rv_match_record = 2131298103;
        public static final int rv_medal = 2131298104;
        public static final int rv_member = 2131298105;
        public static final int rv_notice = 2131298106;
        public static final int rv_people = 2131298107;
        public static final int rv_personality_sign = 2131298108;
        public static final int rv_photo = 2131298109;
        public static final int rv_privilege = 2131298110;
        public static final int rv_rank = 2131298111;
        public static final int rv_recharge = 2131298112;
        public static final int rv_recharge_channel = 2131298113;
        public static final int rv_record = 2131298114;
        public static final int rv_red_gift = 2131298115;
        public static final int rv_reward_record = 2131298116;
        public static final int rv_seat_user = 2131298117;
        public static final int rv_select_gift = 2131298118;
        public static final int rv_selection_user = 2131298119;
        public static final int rv_sign = 2131298120;
        public static final int rv_sign_day = 2131298121;
        public static final int rv_sub_comment = 2131298122;
        public static final int rv_user = 2131298125;
        public static final int rv_user_base_info = 2131298126;
        public static final int rv_user_list = 2131298127;
        public static final int rv_user_task = 2131298128;
        public static final int rv_violation = 2131298129;
        public static final int rv_word = 2131298130;
        public static final int sacv_notice = 2131298139;
        public static final int sanfangdenglv = 2131298140;
        public static final int save_btn = 2131298141;
        public static final int sb_progress = 2131298145;
        public static final int sc_agree = 2131298146;
        public static final int scroll_view = 2131298156;
        public static final int search_list = 2131298169;
        public static final int second_iv = 2131298177;
        public static final int second_layout = 2131298178;
        public static final int second_title = 2131298179;
        public static final int second_view = 2131298180;
        public static final int self_gift_txt = 2131298192;
        public static final int shape_btn = 2131298196;
        /**
         * This is the highest value in the table, 2131298197. It is 865 above the lowest,
         * iv_real_name (2131298197 - 2131297332 = 865). It sits 16185450 below Integer.MAX_VALUE
         * (2147483647), so every value here is positive. Comparing or sorting them as plain ints
         * behaves without sign surprises.
         */
        public static final int share_img = 2131298197;

    /**
     * View identifiers, one int per name. Because these are constant expressions, they can be used
     * as switch case labels and in annotation arguments. A non-constant initializer would break
     * such uses at compile time.
     */
        /**
         * Values rise strictly from top to bottom, and every value in this class is distinct. A
         * duplicate here would make two names indistinguishable to any code that compares against
         * them or switches on them.
         */
        public static final int share_img_qr = 2131298198;
        public static final int share_total = 2131298199;
        /**
         * Neighbouring values are not always one apart. share_img_qr and share_total differ by 1
         * (2131298198 to 2131298199), but share_total to single_text jumps by 9 (to 2131298208).
         * Never compute one identifier from another by adding an offset; always refer to the named
         * field.
         */
        public static final int single_text = 2131298208;
        public static final int sliding_tab_layout = 2131298211;
        public static final int srl_refresh = 2131298236;
        public static final int ssl_scroll = 2131298238;
        public static final int svga_confirm = 2131298263;
        public static final int svga_home = 2131298264;
        public static final int svga_iv_box_effect = 2131298265;
        public static final int svga_iv_diamond = 2131298266;
        public static final int svga_iv_egg = 2131298267;
        public static final int svga_iv_face_mask_effect = 2131298268;
        public static final int svga_iv_normal_effect = 2131298269;
        public static final int svga_iv_send_gift_bg = 2131298270;
        public static final int svgaiv_effect = 2131298271;
        public static final int sys_jinbi = 2131298275;
        public static final int sys_zuanshi = 2131298276;
        public static final int tab_layout = 2131298278;
        public static final int tab_segment = 2131298279;
        public static final int text_view = 2131298309;
        public static final int third_iv = 2131298319;
        public static final int third_layout = 2131298320;
        public static final int third_line_view = 2131298321;
        public static final int third_title = 2131298322;
        public static final int time = 2131298324;
        public static final int tip_price = 2131298328;
        public static final int tips_iv = 2131298329;
        public static final int title = 2131298330;
        public static final int title_container = 2131298333;
        public static final int title_one = 2131298334;
        /**
         * Names are ordered by plain character code, not by case-insensitive alphabet. 'S' (83)
         * sorts before '_' (95), so toShapeBtn (2131298338) comes before to_cz_ll (2131298339).
         * Keep this rule when inserting a name, so that value order and name order stay aligned.
         */
        public static final int toShapeBtn = 2131298338;
        public static final int to_cz_ll = 2131298339;
        public static final int to_oneseft_home = 2131298340;
        /**
         * 'd' (100) sorts after '_' (95), so todayText and today_not_tips follow to_oneseft_home
         * even though they share the "to" prefix.
         */
        public static final int todayText = 2131298344;
        public static final int today_not_tips = 2131298345;
        public static final int toggle_btn_match = 2131298348;
        public static final int toggle_btn_reseting = 2131298349;
        public static final int toggle_btn_show_my_level = 2131298350;
        public static final int toggle_btn_show_my_medal = 2131298351;
        public static final int toggle_btn_show_my_position = 2131298352;
        public static final int toggle_dynamic_like_private_notice = 2131298353;
        public static final int toggle_guard = 2131298354;
        public static final int toggle_lahei = 2131298355;
        public static final int toggle_matchmaker = 2131298356;
        public static final int toggle_new_message = 2131298357;
        public static final int toggle_recommend = 2131298358;
        public static final int toggle_shock_notice = 2131298359;
        public static final int toggle_top_message = 2131298360;
        public static final int toggle_voice = 2131298361;
        public static final int toggle_voice_video_call_custom = 2131298362;
        public static final int toggle_voice_video_call_sound = 2131298363;
        public static final int toggle_voice_video_notice = 2131298364;
        public static final int toggle_voice_video_sound = 2131298365;
        public static final int totalText = 2131298371;
        public static final int trank_top2 = 2131298376;
        public static final int trank_top3 = 2131298377;
        public static final int tv = 2131298390;
        /**
         * Digits sort before '_', so tv_1, tv_10, tv_1314 and tv_188 come before tv_1_a. The order
         * is by character, not by numeric value: tv_1314 (2131298398) sits below tv_188
         * (2131298399) even though 1314 is larger than 188.
         */
        public static final int tv_1 = 2131298396;
        public static final int tv_10 = 2131298397;
        public static final int tv_1314 = 2131298398;
        public static final int tv_188 = 2131298399;
        public static final int tv_1_a = 2131298400;
        public static final int tv_520 = 2131298401;
        public static final int tv_66 = 2131298402;
        public static final int tv_99 = 2131298403;
        public static final int tv_999 = 2131298404;
        public static final int tv_accept_appointment = 2131298408;
        public static final int tv_add_my_sign = 2131298410;
        public static final int tv_add_text = 2131298411;
        public static final int tv_add_word = 2131298412;
        public static final int tv_age = 2131298413;
        public static final int tv_agree = 2131298414;
        public static final int tv_ai_tip = 2131298415;
        public static final int tv_all_box = 2131298416;
        public static final int tv_all_comment = 2131298417;
        public static final int tv_app_version = 2131298418;
        public static final int tv_apply_info = 2131298419;
        public static final int tv_at = 2131298420;
        public static final int tv_authentication_empty = 2131298421;
        public static final int tv_authentication_name = 2131298422;
        public static final int tv_authentication_reward = 2131298423;
        public static final int tv_authentication_state_title = 2131298424;
        public static final int tv_authentication_tip = 2131298425;
        public static final int tv_authentication_title = 2131298426;
        public static final int tv_authentication_title2 = 2131298427;
        public static final int tv_backpack = 2131298428;
        public static final int tv_balance = 2131298429;
        public static final int tv_base_info = 2131298430;
        public static final int tv_base_info_title = 2131298431;
        public static final int tv_base_task = 2131298432;
        public static final int tv_birthday = 2131298433;
        public static final int tv_body = 2131298434;
        public static final int tv_bottom_recharge_tip = 2131298435;
        public static final int tv_bottom_task = 2131298436;
        public static final int tv_bottom_task_operate = 2131298437;
        public static final int tv_bottom_tip = 2131298438;
        public static final int tv_box_state = 2131298439;
        public static final int tv_box_title = 2131298440;
        public static final int tv_btn_txt = 2131298441;
        public static final int tv_cache_size = 2131298442;
        public static final int tv_call_refuse = 2131298443;
        public static final int tv_camera = 2131298444;
        public static final int tv_can_open = 2131298445;
        public static final int tv_can_withdrawal = 2131298446;
        public static final int tv_can_withdrawal_p = 2131298447;
        public static final int tv_cancel = 2131298448;
        public static final int tv_center_title = 2131298449;
        public static final int tv_changan = 2131298450;
        public static final int tv_change_receiver = 2131298451;
        public static final int tv_channel = 2131298452;
        public static final int tv_charm = 2131298453;
        public static final int tv_charm_part = 2131298454;
        public static final int tv_chat = 2131298455;
        public static final int tv_checking = 2131298456;
        /**
         * The value skips from 2131298456 to 2131298458 here. Gaps like this carry no meaning in
         * this class, so code must not treat a missing number as a sentinel or as a free slot.
         */
        public static final int tv_choose_gitf = 2131298458;
        public static final int tv_close_party = 2131298459;
        public static final int tv_clube = 2131298460;
        public static final int tv_code = 2131298461;
        public static final int tv_code_name = 2131298462;
        public static final int tv_coin = 2131298463;
        public static final int tv_coin_introduce = 2131298464;
        public static final int tv_coin_liao = 2131298465;
        public static final int tv_comment = 2131298466;
        public static final int tv_comment_num = 2131298467;
        public static final int tv_comment_reply = 2131298468;
        public static final int tv_comment_txt = 2131298469;
        public static final int tv_common_functions = 2131298470;
        public static final int tv_confirm = 2131298471;
        public static final int tv_confirm_content = 2131298472;
        public static final int tv_confirm_tip = 2131298473;
        public static final int tv_content = 2131298474;
        public static final int tv_context = 2131298475;
        public static final int tv_contribution1 = 2131298476;
        public static final int tv_contribution2 = 2131298477;
        public static final int tv_contribution3 = 2131298478;
        public static final int tv_contribution_num = 2131298479;
        public static final int tv_contribution_title = 2131298480;
        public static final int tv_corporate_name = 2131298481;
        public static final int tv_count = 2131298482;
        public static final int tv_countdown = 2131298483;
        public static final int tv_countdown_prefix = 2131298484;
        public static final int tv_countdown_suffix = 2131298485;
        public static final int tv_create_family = 2131298486;
        public static final int tv_day = 2131298487;
        public static final int tv_delete = 2131298488;
        public static final int tv_delete_album = 2131298489;
        public static final int tv_desc = 2131298490;
        public static final int tv_diamond = 2131298491;
        public static final int tv_diamond_context = 2131298492;
        public static final int tv_diamond_desc = 2131298493;
        public static final int tv_diamond_num = 2131298494;
        public static final int tv_discount = 2131298495;
        public static final int tv_discount_tip = 2131298496;
        public static final int tv_dress_name = 2131298497;
        public static final int tv_dress_price = 2131298498;
        public static final int tv_dress_state = 2131298499;
        public static final int tv_duihuane = 2131298500;
        public static final int tv_duration = 2131298501;
        public static final int tv_dynamic_adress = 2131298502;
        public static final int tv_dynamic_time = 2131298503;
        public static final int tv_dynamic_txt = 2131298504;
        public static final int tv_dynamic_voice = 2131298505;
        public static final int tv_edit = 2131298506;
        public static final int tv_education = 2131298508;
        public static final int tv_emotion_state = 2131298509;
        public static final int tv_et_num = 2131298511;
        public static final int tv_exchange_date = 2131298512;
        public static final int tv_exchange_num = 2131298513;
        public static final int tv_exchange_patriarch = 2131298514;
        public static final int tv_exchange_price = 2131298515;
        public static final int tv_exchange_title = 2131298516;
        public static final int tv_exchange_total = 2131298517;
        public static final int tv_exchange_type = 2131298518;
        public static final int tv_exit_party = 2131298519;
        public static final int tv_explain = 2131298520;
        public static final int tv_explain_no_goods = 2131298521;
        public static final int tv_fans = 2131298522;
        public static final int tv_fans_num = 2131298523;
        public static final int tv_fensi = 2131298524;
        public static final int tv_focus = 2131298525;
        public static final int tv_focus_info = 2131298526;
        public static final int tv_focus_num = 2131298527;
        public static final int tv_follow = 2131298529;
        public static final int tv_follow_user = 2131298530;
        public static final int tv_friend_circle = 2131298531;
        public static final int tv_game = 2131298532;
        public static final int tv_game_explain = 2131298533;
        public static final int tv_gender = 2131298534;
        public static final int tv_get_diamond = 2131298535;
        public static final int tv_get_verify_code = 2131298536;
        public static final int tv_gif_name = 2131298538;
        public static final int tv_gift = 2131298539;
        public static final int tv_gift_explain = 2131298540;
        public static final int tv_gift_name = 2131298541;
        public static final int tv_gift_name_num = 2131298542;
        public static final int tv_gift_num = 2131298543;
        public static final int tv_gift_num_select = 2131298544;
        public static final int tv_gift_price = 2131298545;
        public static final int tv_gift_wall_title = 2131298546;
        public static final int tv_good_desc = 2131298547;
        public static final int tv_good_name = 2131298548;
        public static final int tv_greet = 2131298549;
        public static final int tv_greet_operate = 2131298550;
        public static final int tv_greet_tip = 2131298551;
        public static final int tv_guanzhu = 2131298553;
        public static final int tv_guanzu = 2131298554;
        public static final int tv_guard_info = 2131298555;
        public static final int tv_guard_level = 2131298556;
        public static final int tv_guard_me = 2131298557;
        public static final int tv_guard_name = 2131298558;
        public static final int tv_guard_user_empty = 2131298559;
        public static final int tv_guide = 2131298560;
        public static final int tv_had_add = 2131298561;
        public static final int tv_hammer = 2131298562;
        public static final int tv_hammer_num = 2131298563;
        public static final int tv_hammer_price = 2131298564;
        public static final int tv_hangup = 2131298565;
        public static final int tv_have_car = 2131298566;
        public static final int tv_have_drink = 2131298567;
        public static final int tv_have_residence = 2131298568;
        public static final int tv_have_smoking = 2131298569;
        public static final int tv_heart = 2131298570;
        public static final int tv_heart_beat_type = 2131298571;
        public static final int tv_heart_num = 2131298572;
        public static final int tv_height = 2131298573;
        public static final int tv_high_quality = 2131298574;
        public static final int tv_hometown = 2131298575;
        public static final int tv_i_know = 2131298576;
        public static final int tv_id = 2131298577;
        public static final int tv_image = 2131298578;
        public static final int tv_income = 2131298580;
        public static final int tv_index_1 = 2131298582;
        public static final int tv_index_2 = 2131298583;
        public static final int tv_index_3 = 2131298584;
        public static final int tv_info = 2131298585;
        public static final int tv_inner_monologue = 2131298586;
        public static final int tv_input_explain = 2131298587;
        public static final int tv_interaction_unread_num = 2131298588;
        public static final int tv_intimacy = 2131298589;
        public static final int tv_intimacy_title = 2131298590;
        public static final int tv_intimate_info = 2131298591;
        public static final int tv_intimate_level = 2131298592;
        public static final int tv_intimate_name = 2131298593;
        public static final int tv_intimate_num = 2131298594;
        public static final int tv_introduction = 2131298595;
        /**
         * The name is used exactly as spelled. Renaming a field changes the symbol every caller
         * refers to, so all callers must change with it; the value alone does not tie a caller to
         * a field.
         */
        public static final int tv_is_ertified = 2131298596;
        public static final int tv_is_group = 2131298597;
        public static final int tv_is_new_user = 2131298598;
        public static final int tv_item_title_00 = 2131298599;
        public static final int tv_item_title_01 = 2131298600;
        public static final int tv_item_title_02 = 2131298601;
        public static final int tv_join_block = 2131298602;
        public static final int tv_kandongtai = 2131298604;
        public static final int tv_kf = 2131298605;
        public static final int tv_label_1 = 2131298606;
        public static final int tv_label_2 = 2131298607;
        public static final int tv_label_3 = 2131298608;
        public static final int tv_lack_wealth = 2131298609;
        public static final int tv_last_message = 2131298610;
        public static final int tv_letter_end = 2131298611;
        public static final int tv_letter_price = 2131298612;
        public static final int tv_letter_sum = 2131298613;
        public static final int tv_letter_time = 2131298614;
        public static final int tv_level = 2131298615;
        public static final int tv_level_desc = 2131298616;
        public static final int tv_level_num = 2131298617;
        public static final int tv_level_tip = 2131298618;
        public static final int tv_liao_coin_num = 2131298619;
        public static final int tv_light = 2131298620;
        public static final int tv_likes = 2131298621;
        public static final int tv_likes_num = 2131298622;
        public static final int tv_likes_voice = 2131298623;
        public static final int tv_link = 2131298624;
        public static final int tv_link_custom = 2131298625;
        public static final int tv_link_custom_txt = 2131298626;
        public static final int tv_link_state = 2131298627;
        public static final int tv_link_time = 2131298628;
        public static final int tv_link_time1 = 2131298629;
        public static final int tv_live_situation = 2131298630;
        public static final int tv_location = 2131298631;
        public static final int tv_login = 2131298632;
        public static final int tv_login_account = 2131298633;
        public static final int tv_login_user_agreement = 2131298634;
        public static final int tv_login_user_privacy = 2131298635;
        public static final int tv_match_record_content = 2131298637;
        public static final int tv_match_record_name = 2131298638;
        public static final int tv_match_record_time = 2131298639;
        public static final int tv_match_voice_and_video = 2131298640;
        public static final int tv_medal_desc = 2131298641;
        public static final int tv_medal_name = 2131298642;
        public static final int tv_medal_next = 2131298643;
        public static final int tv_medal_title = 2131298644;
        public static final int tv_message = 2131298646;
        public static final int tv_message_num = 2131298647;
        public static final int tv_message_time = 2131298648;
        public static final int tv_message_title = 2131298649;
        public static final int tv_monologue_task = 2131298650;
        public static final int tv_month = 2131298651;
        public static final int tv_more_info_task = 2131298652;
        public static final int tv_moren_gift = 2131298653;
        public static final int tv_msg_notice_content = 2131298654;
        public static final int tv_mute = 2131298658;
        public static final int tv_my_body = 2131298659;
        public static final int tv_my_create_box = 2131298660;
        public static final int tv_my_guard = 2131298661;
        public static final int tv_my_party = 2131298662;
        public static final int tv_my_try_open = 2131298663;
        public static final int tv_name = 2131298664;
        public static final int tv_new_user = 2131298665;
        public static final int tv_nickname = 2131298666;
        public static final int tv_no_agree = 2131298667;
        public static final int tv_no_discount = 2131298668;
        public static final int tv_no_speaking = 2131298669;
        public static final int tv_notice = 2131298670;
        public static final int tv_notice_content = 2131298671;
        public static final int tv_notice_time = 2131298672;
        public static final int tv_notification_open = 2131298673;
        public static final int tv_num = 2131298674;
        public static final int tv_num1 = 2131298675;
        public static final int tv_num2 = 2131298676;
        public static final int tv_occupation = 2131298677;
        public static final int tv_online_status = 2131298678;
        public static final int tv_open_box = 2131298679;
        public static final int tv_open_num = 2131298680;
        public static final int tv_open_price = 2131298681;
        public static final int tv_open_vip = 2131298682;
        public static final int tv_operation = 2131298683;
        public static final int tv_origin_price = 2131298684;
        public static final int tv_original_price = 2131298685;
        public static final int tv_other_charge = 2131298686;
        public static final int tv_other_id = 2131298687;
        public static final int tv_other_state = 2131298688;
        public static final int tv_other_user_name1 = 2131298689;
        public static final int tv_other_user_name2 = 2131298690;
        public static final int tv_other_user_name3 = 2131298691;
        public static final int tv_out_member = 2131298692;
        public static final int tv_personality_sign = 2131298694;
        public static final int tv_phone = 2131298695;
        public static final int tv_phone_auth_reward = 2131298696;
        public static final int tv_phone_auth_title = 2131298697;
        public static final int tv_photo_title = 2131298698;
        public static final int tv_play_context = 2131298699;
        public static final int tv_price = 2131298700;
        public static final int tv_private_chat = 2131298701;
        public static final int tv_progress = 2131298702;
        public static final int tv_pwd_set = 2131298704;
        public static final int tv_qq = 2131298705;
        public static final int tv_qq_bind = 2131298706;
        public static final int tv_quxiao = 2131298707;
        public static final int tv_qzone = 2131298708;
        public static final int tv_rank_num = 2131298709;
        public static final int tv_real_authentication_reward = 2131298710;
        public static final int tv_real_authentication_title = 2131298711;
        public static final int tv_real_person = 2131298712;
        public static final int tv_reason = 2131298713;
        public static final int tv_receiver_name = 2131298714;
        public static final int tv_recharge = 2131298715;
        public static final int tv_recharge_setting_explain = 2131298716;
        public static final int tv_recharge_tip = 2131298717;
        public static final int tv_recommend = 2131298718;
        public static final int tv_recommend_avatarc = 2131298719;
        public static final int tv_recommend_dynamic = 2131298720;
        public static final int tv_recommend_photo = 2131298721;
        public static final int tv_recommend_video = 2131298722;
        public static final int tv_recommend_voice = 2131298723;
        public static final int tv_record_time = 2131298724;
        public static final int tv_record_title = 2131298725;
        public static final int tv_record_voice_explain = 2131298726;
        public static final int tv_refresh_name = 2131298727;
        public static final int tv_region = 2131298728;
        public static final int tv_remain = 2131298729;
        public static final int tv_reply = 2131298730;
        public static final int tv_report = 2131298731;
        public static final int tv_restart_play = 2131298732;
        public static final int tv_result = 2131298733;
        public static final int tv_reward = 2131298734;
        public static final int tv_reward_context = 2131298735;
        public static final int tv_reward_name = 2131298736;
        public static final int tv_reward_num = 2131298737;
        public static final int tv_same_city = 2131298738;
        public static final int tv_save = 2131298739;
        public static final int tv_select_icon = 2131298740;
        public static final int tv_selected = 2131298741;
        public static final int tv_send = 2131298742;
        public static final int tv_send_gift = 2131298743;
        public static final int tv_send_way = 2131298744;
        public static final int tv_sender_name = 2131298745;
        public static final int tv_set = 2131298746;
        public static final int tv_set_mode = 2131298747;
        public static final int tv_set_title = 2131298748;
        public static final int tv_sex = 2131298749;
        public static final int tv_share = 2131298750;
        public static final int tv_shurutongji = 2131298751;
        public static final int tv_sign_day = 2131298753;
        public static final int tv_small_lottery_num = 2131298754;
        public static final int tv_small_txt_num = 2131298755;
        public static final int tv_speaker = 2131298756;
        public static final int tv_square = 2131298757;
        public static final int tv_square_tip = 2131298758;
        public static final int tv_start_record_context = 2131298760;
        public static final int tv_state = 2131298761;
        public static final int tv_state_tip = 2131298762;
        public static final int tv_state_tip2 = 2131298763;
        public static final int tv_sub_comment_txt = 2131298764;
        public static final int tv_sub_reply = 2131298765;
        public static final int tv_sub_time = 2131298766;
        public static final int tv_sub_user_name = 2131298767;
        public static final int tv_submit_context = 2131298768;
        public static final int tv_system_message = 2131298769;
        public static final int tv_system_notice = 2131298770;
        public static final int tv_tag = 2131298771;
        public static final int tv_task_name = 2131298773;
        public static final int tv_task_red_packet = 2131298774;
        public static final int tv_task_reward = 2131298775;
        public static final int tv_task_title = 2131298776;
        public static final int tv_text = 2131298777;
        public static final int tv_thumbs_num = 2131298778;
        public static final int tv_thumbs_up = 2131298779;
        public static final int tv_time = 2131298780;
        public static final int tv_tip = 2131298782;
        public static final int tv_tip_content = 2131298783;
        public static final int tv_tip_title = 2131298785;
        public static final int tv_tips_name = 2131298786;
        public static final int tv_title = 2131298787;
        public static final int tv_title_normal = 2131298788;
        public static final int tv_title_txt = 2131298789;
        public static final int tv_tmp = 2131298790;
        public static final int tv_to_recharge = 2131298791;
        public static final int tv_to_user_home = 2131298792;
        public static final int tv_to_voice_record = 2131298793;
        public static final int tv_today = 2131298794;
        public static final int tv_today_exp = 2131298795;
        public static final int tv_today_invitation_num = 2131298796;
        public static final int tv_top = 2131298797;
        public static final int tv_top_explain1 = 2131298798;
        public static final int tv_top_explain2 = 2131298799;
        public static final int tv_top_explain3 = 2131298800;
        public static final int tv_top_nickname = 2131298801;
        public static final int tv_top_title = 2131298802;
        public static final int tv_total_exp = 2131298803;
        public static final int tv_total_liaobi = 2131298804;
        public static final int tv_total_num = 2131298805;
        public static final int tv_trial_marriage = 2131298806;
        /**
         * The mixed-case name sorts among lower-case names by the same character-code rule. 'I' in
         * tvIncome comes after the '_' in tv_ only through the shared tv_ prefix; the next
         * character decides, and 't' follows 'r' in tv_trial_marriage.
         */
        public static final int tv_tvIncome = 2131298807;
        public static final int tv_txt_num = 2131298808;
        public static final int tv_type_title = 2131298809;
        public static final int tv_u_name = 2131298810;
        public static final int tv_unread = 2131298811;
        public static final int tv_update_context = 2131298812;
        public static final int tv_upgrade_title = 2131298813;
        public static final int tv_upload_progress = 2131298814;
        public static final int tv_use_gift = 2131298815;
        public static final int tv_user_age = 2131298816;
        public static final int tv_user_authentication = 2131298817;
        public static final int tv_user_avatar_task = 2131298818;

    
    /**
     * Values rise strictly in declaration order but are not contiguous. For example, 2131298849 is
     * followed by 2131298851, and txt (2131298888) is followed by txv_video (2131298892). Never
     * derive one id from another by adding an offset unless the run is checked to be unbroken.
     */
        /**
         * Every value here is positive and below Integer.MAX_VALUE (2147483647), so the int type
         * holds them without overflow or sign change.
         */
        public static final int tv_user_balance = 2131298819;
        public static final int tv_user_city = 2131298820;
        public static final int tv_user_home = 2131298821;
        public static final int tv_user_id = 2131298822;
        public static final int tv_user_info = 2131298823;
        public static final int tv_user_jurisdiction = 2131298824;
        public static final int tv_user_levels_title = 2131298825;
        public static final int tv_user_name = 2131298826;
        /**
         * tv_user_name1 to tv_user_name3 happen to be consecutive (2131298827 to 2131298829), and
         * so are tv_user_num1 to tv_user_num3 (2131298834 to 2131298836). Looking them up by index
         * relies on that, so reordering or inserting an entry would break such a lookup.
         */
        public static final int tv_user_name1 = 2131298827;
        public static final int tv_user_name2 = 2131298828;
        public static final int tv_user_name3 = 2131298829;
        public static final int tv_user_name_nan = 2131298830;
        public static final int tv_user_name_nv = 2131298831;
        public static final int tv_user_nickname = 2131298832;
        public static final int tv_user_num = 2131298833;
        public static final int tv_user_num1 = 2131298834;
        public static final int tv_user_num2 = 2131298835;
        public static final int tv_user_num3 = 2131298836;
        public static final int tv_user_num_title = 2131298837;
        public static final int tv_user_personality_task = 2131298838;
        public static final int tv_user_rank = 2131298839;
        public static final int tv_user_recharge_agreement = 2131298840;
        public static final int tv_user_remark = 2131298841;
        public static final int tv_user_reply = 2131298842;
        public static final int tv_user_sign = 2131298843;
        public static final int tv_user_title = 2131298844;
        public static final int tv_user_title_title = 2131298845;
        public static final int tv_user_voice = 2131298846;
        public static final int tv_verify_or_password = 2131298847;
        public static final int tv_version_code = 2131298848;
        public static final int tv_video = 2131298849;
        /**
         * The price fields for video and voice come in plain and _yh pairs one apart:
         * 2131298851/2131298852 and 2131298865/2131298866.
         */
        public static final int tv_video_price = 2131298851;
        public static final int tv_video_price_yh = 2131298852;
        public static final int tv_video_task = 2131298853;
        public static final int tv_video_tip = 2131298854;
        public static final int tv_video_title = 2131298855;
        public static final int tv_vip_info = 2131298856;
        public static final int tv_vip_tag = 2131298857;
        public static final int tv_visit_num = 2131298858;
        public static final int tv_visitor = 2131298859;
        public static final int tv_visitor_tip = 2131298860;
        public static final int tv_voice = 2131298861;
        public static final int tv_voice_duration = 2131298862;
        public static final int tv_voice_identify = 2131298863;
        public static final int tv_voice_info = 2131298864;
        public static final int tv_voice_price = 2131298865;
        public static final int tv_voice_price_yh = 2131298866;
        public static final int tv_voice_task = 2131298867;
        public static final int tv_voice_title = 2131298868;
        public static final int tv_voice_video_call = 2131298869;
        public static final int tv_wealth = 2131298870;
        public static final int tv_wealth_and_charge = 2131298871;
        public static final int tv_wealth_lv_high = 2131298872;
        public static final int tv_wealth_lv_low = 2131298873;
        public static final int tv_wechat = 2131298874;
        public static final int tv_wechat_bind = 2131298875;
        public static final int tv_wechat_price = 2131298876;
        public static final int tv_week = 2131298877;
        public static final int tv_weight = 2131298878;
        public static final int tv_weixin = 2131298879;
        public static final int tv_welcom = 2131298880;
        public static final int tv_withdrawal = 2131298881;
        public static final int tv_withdrawal_a = 2131298882;
        public static final int tv_wodeyue = 2131298883;
        public static final int tv_word = 2131298884;
        public static final int tv_xingbie = 2131298885;
        public static final int tv_year_income = 2131298886;
        /**
         * No two constants share a value. If they did, a switch using both as case labels would
         * fail to compile with a duplicate label, and a lookup keyed on the id could not tell the
         * two apart.
         */
        public static final int txt = 2131298888;
        public static final int txv_video = 2131298892;
        public static final int user_image = 2131298902;
        public static final int user_rl = 2131298904;
        public static final int user_signature_text = 2131298905;
        public static final int v_dot = 2131298910;
        public static final int vet_code = 2131298912;
        public static final int video_view = 2131298920;
        public static final int video_view_banner = 2131298921;
        public static final int view = 2131298922;
        public static final int view1 = 2131298923;
        public static final int viewPager = 2131298926;
        public static final int view_diamond = 2131298931;
        public static final int view_income = 2131298932;
        public static final int view_line = 2131298934;
        public static final int view_line2 = 2131298935;
        public static final int view_month = 2131298939;
        public static final int view_pager = 2131298943;
        public static final int view_place_holder = 2131298944;
        public static final int view_today = 2131298947;
        public static final int view_week = 2131298953;
        public static final int vip_icon = 2131298956;
        public static final int visitor_table_text = 2131298959;
        public static final int visitors = 2131298960;
        public static final int voice_animation_img = 2131298961;
        public static final int voice_play_btn = 2131298963;
        public static final int vp_backpack = 2131298965;
        public static final int vp_content = 2131298966;
        public static final int vp_egg = 2131298967;
        public static final int vp_explain = 2131298968;
        public static final int vp_fans_follow = 2131298969;
        public static final int vp_gift = 2131298970;
        public static final int vp_guardian = 2131298971;
        public static final int vp_main = 2131298972;
        public static final int vp_message = 2131298973;
        public static final int vp_rank_time = 2131298974;
        public static final int vp_rank_type = 2131298975;
        public static final int vp_user = 2131298976;
        public static final int vw_album = 2131298978;
        public static final int vw_all_bg = 2131298979;
        public static final int vw_avatar_bg = 2131298980;
        public static final int vw_avatar_other = 2131298981;
        public static final int vw_avatar_self = 2131298982;
        public static final int vw_bg = 2131298983;
        public static final int vw_bottom = 2131298984;
        public static final int vw_bottom_bg = 2131298985;
        public static final int vw_bottom_line = 2131298986;
        public static final int vw_btn_bg = 2131298987;
        public static final int vw_center_tip_bg = 2131298988;
        public static final int vw_checking = 2131298989;
        public static final int vw_comment = 2131298990;
        public static final int vw_dialog_bg = 2131298991;
        public static final int vw_dialog_light = 2131298992;
        public static final int vw_empty = 2131298993;
        public static final int vw_explain_close = 2131298994;
        public static final int vw_fans = 2131298995;
        public static final int vw_follow = 2131298996;
        public static final int vw_invitation_banner = 2131298997;
        public static final int vw_likes = 2131298998;
        public static final int vw_line = 2131298999;
        /**
         * Ids cross 2131299000 here without any change in type or range. The numeric value has no
         * special meaning at this boundary.
         */
        public static final int vw_line1 = 2131299000;
        public static final int vw_line_00 = 2131299001;
        public static final int vw_line_01 = 2131299002;
        public static final int vw_line_region = 2131299003;
        public static final int vw_new_user = 2131299004;
        public static final int vw_notice_pot = 2131299005;
        public static final int vw_online = 2131299006;
        public static final int vw_online_heart = 2131299007;
        public static final int vw_online_normal = 2131299008;
        /**
         * vw_pot_00 to vw_pot_05 run unbroken from 2131299009 to 2131299014. Index i maps to
         * 2131299009 + i only for i in 0 to 5, and only while no entry is inserted between them.
         */
        public static final int vw_pot_00 = 2131299009;
        public static final int vw_pot_01 = 2131299010;
        public static final int vw_pot_02 = 2131299011;
        public static final int vw_pot_03 = 2131299012;
        public static final int vw_pot_04 = 2131299013;
        public static final int vw_pot_05 = 2131299014;
        public static final int vw_qq_line = 2131299015;
        public static final int vw_recommend = 2131299016;
        public static final int vw_rect = 2131299017;
        public static final int vw_red_dot = 2131299018;
        public static final int vw_same_city = 2131299019;
        public static final int vw_signed_in2 = 2131299020;
        public static final int vw_status = 2131299021;
        public static final int vw_top = 2131299022;
        public static final int vw_top_banner = 2131299023;
        public static final int vw_top_bar = 2131299024;
        public static final int vw_top_bg = 2131299025;
        public static final int vw_top_explain = 2131299026;
        public static final int vw_top_user_bg = 2131299027;
        public static final int vw_unread = 2131299028;
        public static final int vw_user_avatar = 2131299029;
        public static final int vw_visitor_pot = 2131299030;
        public static final int vw_wechat_line = 2131299031;
        public static final int vw_wechat_price_line = 2131299032;
        public static final int web_view = 2131299033;
        public static final int weidu = 2131299034;
        /**
         * The largest jumps in the table fall at the end: 2131299034 to 2131299048 to 2131299052.
         * Code that sizes an array by the spread of ids would waste most of it.
         */
        public static final int xsbar = 2131299048;
        public static final int zaixinkefu = 2131299052;
  }

  /**
   * Values here rise strictly from top to bottom, from 2131492909 to 2131493611, but not in steps
   * of one. That is 307 values wide, yet this class holds far fewer fields. Code must not derive
   * one of these ids from another by adding an offset; read the named field instead.
   */
  public static final class Layout2 {
    /**
     * Because each field is a compile-time constant, it can serve as a case label in a switch over
     * an int. Two fields with equal values in one switch would fail to compile, and no two fields
     * in this class share a value.
     */
    public static final int act_app = 2131492909;

    public static final int act_auth = 2131492910;

    public static final int act_auth_backup = 2131492911;

    public static final int act_auth_real = 2131492912;

    public static final int act_auth_real_shoudong = 2131492913;

    public static final int act_auth_real_shoudong_backup = 2131492914;

    public static final int act_beibaoliebiao = 2131492915;

    public static final int act_bind_phone = 2131492916;

    public static final int act_cb_mingxil = 2131492917;

    public static final int act_dashan_setting = 2131492918;

    public static final int act_dashan_setting_txt = 2131492919;

    public static final int act_dongtai_fabu = 2131492920;

    public static final int act_fangke_list = 2131492921;

    public static final int act_fm_search = 2131492922;

    public static final int act_heimingdan = 2131492923;

    public static final int act_jubao = 2131492924;

    public static final int act_level = 2131492925;

    public static final int act_login = 2131492926;

    public static final int act_recharge = 2131492927;

    public static final int act_reset_pw = 2131492928;

    public static final int act_setting = 2131492929;

    public static final int act_setting_account = 2131492930;

    public static final int act_shouhu = 2131492931;

    public static final int act_user_home = 2131492932;

    public static final int act_user_home_bak = 2131492933;

    public static final int act_vip = 2131492934;

    public static final int act_vip_backup = 2131492935;

    public static final int act_wangjimima = 2131492936;

    public static final int act_weigui = 2131492937;

    public static final int act_weixinshezhi = 2131492938;

    public static final int activity_about_us = 2131492939;

    public static final int activity_apply_list = 2131492940;

    public static final int activity_bag_detail = 2131492941;

    /**
     * First break in the sequence: 2131492951 - 2131492941 = 10, so the nine values between
     * activity_bag_detail and activity_setting_option belong to no field of this class. Code that
     * steps through the ids one at a time would land on values that have no name here.
     */
    public static final int activity_setting_option = 2131492951;

    public static final int activity_shape_invite = 2131492952;

    public static final int activity_shape_invite2 = 2131492953;

    /**
     * Jumps by 3 from activity_shape_invite2 (2131492953 to 2131492956), then by 3 again to
     * app_activity_bindcode (2131492959). From that point the values run in steps of one through
     * app_widget_room_gift_show.
     */
    public static final int activity_test = 2131492956;

    public static final int app_activity_bindcode = 2131492959;

    public static final int app_activity_cancellation = 2131492960;

    public static final int app_activity_coin_exchange = 2131492961;

    public static final int app_activity_common_share_friends = 2131492962;

    public static final int app_activity_custom_image_preview_photo = 2131492963;

    public static final int app_activity_dynamic_detail = 2131492964;

    public static final int app_activity_dynamic_record_voice = 2131492965;

    public static final int app_activity_edit_information = 2131492966;

    public static final int app_activity_fans_follow = 2131492967;

    public static final int app_activity_feedback = 2131492968;

    public static final int app_activity_find_party_modify = 2131492969;

    public static final int app_activity_greet_converstaions = 2131492970;

    public static final int app_activity_home_famify = 2131492971;

    public static final int app_activity_item_course_card = 2131492972;

    public static final int app_activity_knapsack_gift_exchange = 2131492973;

    public static final int app_activity_liao_coin_exchange_detail = 2131492974;

    public static final int app_activity_login_set_sex = 2131492975;

    public static final int app_activity_match_record = 2131492976;

    public static final int app_activity_message_help = 2131492977;

    public static final int app_activity_message_interaction = 2131492978;

    public static final int app_activity_message_notice = 2131492979;

    public static final int app_activity_modify_nickname = 2131492980;

    public static final int app_activity_modiry_user_sign = 2131492981;

    public static final int app_activity_my_authentication = 2131492982;

    public static final int app_activity_my_vip_goods_item = 2131492983;

    public static final int app_activity_my_vip_goods_item_backup = 2131492984;

    public static final int app_activity_my_vip_privilege_item = 2131492985;

    public static final int app_activity_my_vip_privilege_item_backup = 2131492986;

    public static final int app_activity_my_wallet = 2131492987;

    public static final int app_activity_new_message_settings = 2131492988;

    public static final int app_activity_notification_settings = 2131492989;

    public static final int app_activity_private_chat = 2131492990;

    public static final int app_activity_rank_list = 2131492991;

    public static final int app_activity_rank_list_ruler = 2131492992;

    public static final int app_activity_recharge_setting = 2131492993;

    public static final int app_activity_room_golden_egg = 2131492994;

    public static final int app_activity_set_pwd = 2131492995;

    public static final int app_activity_set_youth_mode_pwd = 2131492996;

    public static final int app_activity_square_chat = 2131492997;

    public static final int app_activity_square_user_list = 2131492998;

    public static final int app_activity_user_album_edit = 2131492999;

    public static final int app_activity_user_base_information = 2131493000;

    public static final int app_activity_user_dynamic = 2131493001;

    public static final int app_activity_user_guard = 2131493002;

    public static final int app_activity_user_medal_wall = 2131493003;

    public static final int app_activity_user_screen = 2131493004;

    public static final int app_activity_video_match = 2131493005;

    public static final int app_activity_visitor_list_empty_nan = 2131493006;

    public static final int app_activity_voice_chat = 2131493007;

    public static final int app_activity_voice_identify = 2131493008;

    public static final int app_activity_voice_match = 2131493009;

    public static final int app_activity_voice_submit = 2131493010;

    public static final int app_activity_web = 2131493011;

    public static final int app_activity_youth_mode = 2131493012;

    public static final int app_block_empty = 2131493013;

    public static final int app_block_item_message = 2131493014;

    public static final int app_dialog_apply_join_family = 2131493015;

    public static final int app_dialog_auto_greet_intro = 2131493016;

    public static final int app_dialog_auto_greet_restrict = 2131493017;

    public static final int app_dialog_bind_code = 2131493018;

    public static final int app_dialog_bind_phone = 2131493019;

    public static final int app_dialog_call_voice_and_video = 2131493020;

    public static final int app_dialog_coin_exchange = 2131493021;

    public static final int app_dialog_common = 2131493022;

    public static final int app_dialog_common_double_choice = 2131493023;

    public static final int app_dialog_common_gift_send_tips = 2131493024;

    public static final int app_dialog_common_radio_list = 2131493025;

    public static final int app_dialog_common_tie_tips = 2131493026;

    public static final int app_dialog_common_tip = 2131493027;

    public static final int app_dialog_common_white = 2131493028;

    public static final int app_dialog_confirm_cancel_limited_time_offer_recharge = 2131493029;

    public static final int app_dialog_discount_recharge = 2131493030;

    public static final int app_dialog_discount_recharge_goods_item = 2131493031;

    public static final int app_dialog_dynamic_text = 2131493032;

    public static final int app_dialog_effect_heartbeat = 2131493033;

    public static final int app_dialog_effect_svga = 2131493034;

    public static final int app_dialog_exchange_card_gift_bag = 2131493035;

    public static final int app_dialog_exchange_card_gift_bag_success = 2131493036;

    public static final int app_dialog_exit_discount_recharge = 2131493037;

    public static final int app_dialog_exit_first_recharge = 2131493038;

    public static final int app_dialog_exit_intimacy = 2131493039;

    public static final int app_dialog_exit_unread = 2131493040;

    public static final int app_dialog_exit_user = 2131493041;

    public static final int app_dialog_family_notice = 2131493042;

    public static final int app_dialog_find_party_share = 2131493043;

    public static final int app_dialog_find_phone_weixin = 2131493044;

    public static final int app_dialog_gift_num_input = 2131493045;

    public static final int app_dialog_greet_setting_add_audio = 2131493046;

    public static final int app_dialog_greet_setting_add_text = 2131493047;

    public static final int app_dialog_guide = 2131493048;

    public static final int app_dialog_knapsack_gift_exchange = 2131493049;

    public static final int app_dialog_limited_time_offer_recharge = 2131493050;

    public static final int app_dialog_limited_time_offer_recharge_item = 2131493051;

    public static final int app_dialog_login_code = 2131493052;

    public static final int app_dialog_lucky_gift_explain = 2131493053;

    public static final int app_dialog_main_invatation_friend = 2131493054;

    public static final int app_dialog_message_tip = 2131493055;

    public static final int app_dialog_mine_recharge = 2131493056;

    public static final int app_dialog_mo_liao_gift = 2131493057;

    public static final int app_dialog_my_input = 2131493058;

    public static final int app_dialog_new_user_gift_bag = 2131493059;

    public static final int app_dialog_obtain_gift = 2131493060;

    public static final int app_dialog_recharge_channle_selection = 2131493061;

    public static final int app_dialog_recommend_video_apply = 2131493062;

    public static final int app_dialog_record_tips_voice = 2131493063;

    public static final int app_dialog_room_games_buy_hammer = 2131493064;

    public static final int app_dialog_room_games_eggs_play_explain = 2131493065;

    public static final int app_dialog_room_games_golden_eggs = 2131493066;

    public static final int app_dialog_room_games_golden_eggs_carsh_result = 2131493067;

    public static final int app_dialog_room_games_golden_eggs_today_rank = 2131493068;

    public static final int app_dialog_room_games_prize_reward = 2131493069;

    public static final int app_dialog_room_games_treasure_box = 2131493070;

    public static final int app_dialog_room_games_treasure_box_created = 2131493071;

    public static final int app_dialog_room_games_treasure_box_notice = 2131493072;

    public static final int app_dialog_room_games_treasure_box_record = 2131493073;

    public static final int app_dialog_room_gift = 2131493074;

    public static final int app_dialog_send_gift = 2131493075;

    public static final int app_dialog_show_gift_detail = 2131493076;

    public static final int app_dialog_square_rule_explain = 2131493077;

    public static final int app_dialog_user_guard = 2131493078;

    public static final int app_dialog_user_intimacy_info = 2131493079;

    public static final int app_dialog_user_level = 2131493080;

    public static final int app_dialog_user_medal_wall = 2131493081;

    public static final int app_dialog_user_mine_share = 2131493082;

    public static final int app_dialog_user_mine_share_rule_explain = 2131493083;

    public static final int app_dialog_user_obtain_medal = 2131493084;

    public static final int app_dialog_user_often_word = 2131493085;

    public static final int app_dialog_user_sign_success = 2131493086;

    public static final int app_dialog_user_task_obtain_reward = 2131493087;

    public static final int app_dialog_user_task_obtain_reward_successful = 2131493088;

    public static final int app_dialog_user_up_level = 2131493089;

    public static final int app_dialog_vip_intro = 2131493090;

    public static final int app_dialog_vip_intro_item = 2131493091;

    public static final int app_dialog_voice_prompt = 2131493092;

    public static final int app_dialog_wechat_certify = 2131493093;

    public static final int app_dialog_wechat_invited = 2131493094;

    public static final int app_dialog_wechat_set = 2131493095;

    public static final int app_dialog_wechat_tip = 2131493096;

    public static final int app_dialog_wechat_video_call = 2131493097;

    public static final int app_dialog_wechat_watch_report = 2131493098;

    public static final int app_floating_button_home = 2131493099;

    public static final int app_floating_button_main = 2131493100;

    public static final int app_fragment_custom_image_photo_layout = 2131493101;

    public static final int app_fragment_family_rank_list = 2131493102;

    public static final int app_fragment_fans_follow = 2131493103;

    public static final int app_fragment_float_video_window = 2131493104;

    public static final int app_fragment_float_window = 2131493105;

    public static final int app_fragment_guardian = 2131493106;

    public static final int app_fragment_item_dynamic = 2131493107;

    public static final int app_fragment_item_message_help = 2131493108;

    public static final int app_fragment_rank_list = 2131493109;

    public static final int app_fragment_rank_list_item = 2131493110;

    public static final int app_fragment_rankings = 2131493111;

    public static final int app_fragment_recommend_city = 2131493112;

    public static final int app_fragment_recommend_city_a = 2131493113;

    public static final int app_fragment_square_user_list = 2131493114;

    public static final int app_fragment_user_data = 2131493115;

    public static final int app_fragment_user_dyamic = 2131493116;

    public static final int app_fragment_user_home_data = 2131493117;

    public static final int app_fragment_user_share = 2131493118;

    public static final int app_fragment_world = 2131493119;

    public static final int app_fragment_world_chat = 2131493120;

    public static final int app_gv_filter_image = 2131493121;

    public static final int app_home_rank_list = 2131493122;

    public static final int app_home_rank_list2 = 2131493123;

    public static final int app_home_rank_list_header = 2131493124;

    public static final int app_im_comment_or_like_item = 2131493125;

    public static final int app_im_default_text_item = 2131493126;

    public static final int app_im_gift_item = 2131493127;

    public static final int app_im_group_gift_sent_item = 2131493128;

    public static final int app_im_image_item = 2131493129;

    public static final int app_im_no_image_comment_item = 2131493130;

    public static final int app_im_system_html_text_item = 2131493131;

    public static final int app_im_task_reward_item = 2131493132;

    public static final int app_im_text_item = 2131493133;

    public static final int app_im_un_supported_text_item = 2131493134;

    public static final int app_im_un_supported_tip_item = 2131493135;

    public static final int app_im_user_card_virtual_item = 2131493136;

    public static final int app_im_user_card_virtual_item_image = 2131493137;

    public static final int app_include_banner_dot = 2131493138;

    public static final int app_include_find_dot = 2131493139;

    public static final int app_include_list_user_level = 2131493140;

    public static final int app_include_lucky_dot = 2131493141;

    public static final int app_include_room_gift_double_btn = 2131493142;

    public static final int app_include_user_level = 2131493143;

    public static final int app_item_apply_list = 2131493144;

    public static final int app_item_backpack = 2131493145;

    public static final int app_item_coin_detail = 2131493146;

    public static final int app_item_coin_exchange = 2131493147;

    public static final int app_item_coin_exchange_detail = 2131493148;

    public static final int app_item_common_radio_list = 2131493149;

    public static final int app_item_dialog_recharge = 2131493150;

    public static final int app_item_dialog_recharge_channels = 2131493151;

    public static final int app_item_dynamic = 2131493152;

    public static final int app_item_dynamic_detail = 2131493153;

    public static final int app_item_dynamic_detail_header = 2131493154;

    public static final int app_item_dynamic_detail_sub = 2131493155;

    public static final int app_item_dynamic_dongtai = 2131493156;

    public static final int app_item_dynamic_image = 2131493157;

    public static final int app_item_dynamic_likes_user_list = 2131493158;

    public static final int app_item_fans_follow = 2131493159;

    public static final int app_item_find_gift = 2131493160;

    public static final int app_item_find_share_friends = 2131493161;

    public static final int app_item_gift_wall = 2131493162;

    public static final int app_item_greet_setting_audio = 2131493163;

    public static final int app_item_greet_setting_image = 2131493164;

    public static final int app_item_greet_setting_text = 2131493165;

    public static final int app_item_header_message_converstaion = 2131493166;

    public static final int app_item_home_task_banner = 2131493167;

    public static final int app_item_home_user_info = 2131493168;

    public static final int app_item_home_user_info_new = 2131493169;

    public static final int app_item_lucky_gift_explain = 2131493170;

    public static final int app_item_match_record = 2131493171;

    public static final int app_item_message = 2131493172;

    public static final int app_item_message_fans = 2131493173;

    public static final int app_item_message_female_user_task = 2131493174;

    public static final int app_item_message_interaction = 2131493175;

    public static final int app_item_message_notice = 2131493176;

    public static final int app_item_mine_dress_up = 2131493177;

    public static final int app_item_mine_user_guard_empty = 2131493178;

    public static final int app_item_mine_user_task_header = 2131493179;

    public static final int app_item_msg_notice = 2131493180;

    public static final int app_item_my_contact_search = 2131493181;

    public static final int app_item_recharge = 2131493182;

    public static final int app_item_recycler_view = 2131493183;

    public static final int app_item_room_games_box = 2131493184;

    public static final int app_item_room_games_box_gift = 2131493185;

    public static final int app_item_room_games_box_record = 2131493186;

    public static final int app_item_room_games_egg_rank_list = 2131493187;

    public static final int app_item_room_games_reward_record = 2131493188;

    public static final int app_item_room_gift_exchange = 2131493189;

    public static final int app_item_room_golden_egg = 2131493190;

    public static final int app_item_send_gift = 2131493191;

    public static final int app_item_square_user_list = 2131493192;

    public static final int app_item_square_user_list_selection_user = 2131493193;

    public static final int app_item_talk_home_header = 2131493194;

    public static final int app_item_user_album_image = 2131493195;

    public static final int app_item_user_edit_sign_txt = 2131493196;

    public static final int app_item_user_guard = 2131493197;

    public static final int app_item_user_guard_empty = 2131493198;

    public static final int app_item_user_home_banner_image = 2131493199;

    public static final int app_item_user_home_banner_video = 2131493200;

    public static final int app_item_user_intimatel_info = 2131493201;

    public static final int app_item_user_medal_wall = 2131493202;

    public static final int app_item_user_often_word = 2131493203;

    public static final int app_item_user_share = 2131493204;

    public static final int app_item_user_share_empty = 2131493205;

    public static final int app_item_user_share_header = 2131493206;

    public static final int app_item_user_sign_in = 2131493207;

    public static final int app_item_violation_user = 2131493208;

    public static final int app_item_visitor_user = 2131493209;

    public static final int app_message_adapter_sticker_item = 2131493210;

    public static final int app_my_backpack_empty = 2131493211;

    public static final int app_pager_navigator_layout = 2131493212;

    public static final int app_pager_navigator_layout_no_scroll = 2131493213;

    public static final int app_popup_group_chat_user_menu = 2131493214;

    public static final int app_recyclerview_empty = 2131493215;

    public static final int app_recyclerview_empty2 = 2131493216;

    public static final int app_recyclerview_fans_and_follow = 2131493217;

    public static final int app_systom_notice_empty = 2131493218;

    public static final int app_tab_item = 2131493219;

    public static final int app_top_family_chat_rank = 2131493220;

    public static final int app_user_message_floating_main = 2131493221;

    public static final int app_user_uploud_video = 2131493222;

    public static final int app_video_layout = 2131493223;

    public static final int app_violation_empty = 2131493224;

    public static final int app_widget_custom_actionbar = 2131493225;

    public static final int app_widget_family_member_user_list = 2131493226;

    public static final int app_widget_family_member_user_list_opreate = 2131493227;

    public static final int app_widget_family_rank_empty = 2131493228;

    public static final int app_widget_first_recharge_discount_countdown_view = 2131493229;

    public static final int app_widget_gender_pop = 2131493230;

    public static final int app_widget_intimacy_guide = 2131493231;

    public static final int app_widget_item_family_member_user_list = 2131493232;

    public static final int app_widget_my_vip_privilege_desc_popup = 2131493233;

    public static final int app_widget_popup_msg_rm_opt = 2131493234;

    public static final int app_widget_popup_user_home = 2131493235;

    public static final int app_widget_private_chat_title = 2131493236;

    public static final int app_widget_room_gift_item = 2131493237;

    public static final int app_widget_room_gift_show = 2131493238;

    /**
     * Contiguous run ends here: app_widget_room_gift_show is 2131493238 and this field is
     * 2131493242, a step of 4.
     */
    public static final int call_d_jieting = 2131493242;

    /**
     * Gap of 20 after call_d_jieting (2131493262 - 2131493242). The d_ fields that follow then
     * take the five consecutive values 2131493262 to 2131493266.
     */
    public static final int d_privacy_policy = 2131493262;

    public static final int d_tianmizhi = 2131493263;

    public static final int d_usb_seecure_tip = 2131493264;

    public static final int d_wcn_mode = 2131493265;

    public static final int d_zhuangtai = 2131493266;

    /**
     * Another gap, of 18 (2131493284 - 2131493266). The values are not recomputed when fields are
     * added or removed nearby, so an insertion must take a value no other field already holds.
     */
    public static final int dialog_app_update = 2131493284;

    public static final int dialog_exit_tips = 2131493285;

    public static final int dialog_header_edit_tip = 2131493286;

    public static final int dialog_qiandao = 2131493287;

    public static final int dt_no_cot = 2131493288;

    public static final int f_user_album_edit = 2131493289;

    public static final int f_user_dynamic = 2131493290;

    /**
     * Single skipped value: f_user_dynamic is 2131493290 and this field is 2131493292.
     */
    public static final int fm_dashan_setting_audio = 2131493292;

    public static final int fm_faxian = 2131493293;

    public static final int fm_fensiguanzhu = 2131493294;

    public static final int fm_greet_setting_image = 2131493295;

    public static final int fm_item_msg = 2131493296;

    public static final int fm_msg = 2131493297;

    public static final int fm_shouye = 2131493298;

    public static final int fm_wode = 2131493299;

    public static final int fm_wode_backup = 2131493300;

    /**
     * Gap of 14 after fm_wode_backup (2131493314 - 2131493300). From here to the end of the class
     * the steps grow uneven; the widest is 68, from w_video_play_view (2131493542) to
     * yaoqingliebiao (2131493610).
     */
    public static final int fragment_sample = 2131493314;

    public static final int gift_num_select = 2131493317;

    public static final int haoyou = 2131493334;

    public static final int im_call_state_item = 2131493335;

    public static final int item_mine_option_layout = 2131493351;

    public static final int item_mine_u_task = 2131493352;

    public static final int item_setting_option_layout = 2131493353;

    public static final int item_user_dynamic_image = 2131493358;

    public static final int item_user_information_layout = 2131493359;

    public static final int item_user_information_tag_layout = 2131493360;

    public static final int tormeria_preview = 2131493390;

    public static final int notice_view = 2131493435;

    public static final int popup_clear_all_msg_layout = 2131493489;

    public static final int popup_greet_setting_del = 2131493490;

    public static final int tasks_act = 2131493507;

    public static final int video_chat_view = 2131493522;

    public static final int w_room_treasure_box_popup = 2131493540;

    public static final int w_share_pop = 2131493541;

    public static final int w_video_play_view = 2131493542;

    public static final int yaoqingliebiao = 2131493610;

    /**
     * Last and largest value in this class. Every value in Drawable3 starts above it: 2131689472 -
     * 2131493611 = 195861. So within the values shown, an int from one class never equals an int
     * from the other.
     */
    public static final int yonghubiaoqian = 2131493611;
  }

  /**
   * Second group of constants, on a range of its own that begins at 2131689472. Unlike Layout2,
   * these 21 fields hold 21 consecutive values with no gaps, from 2131689472 to 2131689492.
   */
  public static final class Drawable3 {
    /**
     * The ids follow field order, not any numbering within the names. This field is the first
     * value of the range, and the next field is one more.
     */
    public static final int anchor_room_user_nan = 2131689472;

    public static final int anchor_room_user_nv = 2131689473;

    public static final int announcement_bg_5 = 2131689474;

    /**
     * Suffix 0 with no app_ prefix; the numbered app_ fields that follow continue the run at
     * 2131689476.
     */
    public static final int announcement_icon_0 = 2131689475;

    public static final int app_announcement_icon_1 = 2131689476;

    public static final int app_announcement_icon_2 = 2131689477;

    /**
     * The name jumps from _2 to _4, yet the value is exactly one more than app_announcement_icon_2
     * (2131689478 vs 2131689477). A number in a name says nothing about the offset of its id.
     * Removing or adding a field would not shift the values of its neighbours, since each one is
     * written out as a literal.
     */
    public static final int app_announcement_icon_4 = 2131689478;

    public static final int app_announcement_icon_5 = 2131689479;

    public static final int app_announcement_icon_6 = 2131689480;

    /**
     * The sequence carries on without a break across the change of name prefix, from
     * app_announcement_icon_6 (2131689480) to this field (2131689481).
     */
    public static final int app_authentication_icon_btn_bg = 2131689481;

    public static final int app_authentication_icon_wait_bg = 2131689482;

    public static final int app_authentication_tip = 2131689483;

    public static final int app_auto_greet_info = 2131689484;

    public static final int app_auto_greet_info_1 = 2131689485;

    public static final int app_auto_greet_intro_btn_bg_1 = 2131689486;

    public static final int app_auto_greet_intro_setting_bg = 2131689487;

    public static final int app_auto_greet_intro_star = 2131689488;

    public static final int app_auto_greet_restrict_btn_bg_black = 2131689489;

    public static final int app_auto_greet_restrict_call_notify = 2131689490;

    public static final int app_auto_greet_restrict_call_refuse = 2131689491;

    /**
     * Last value of the Drawable3 range: 2131689492 - 2131689472 = 20, which with the first value
     * gives the 21 fields of this class. A value added after it would be the first one outside the
     * current contiguous run.
     */
    public static final int app_auto_greet_restrict_certify = 2131689492;

    /**
     * Entries are listed in ascending name order, compared character by character rather than by
     * numeric suffix. Their values rise by exactly one per entry with no gaps. The 373 fields run
     * from 2131689493 to 2131689865, and 2131689865 - 2131689493 = 372. The numbers must stay in
     * step with the resource table they index. An insertion or removal without renumbering shifts
     * every later name onto its neighbour's resource.
     */
        /**
         * Each value is unique within this class. Two names sharing a number would always resolve
         * to the same resource and could never show different images.
         */
        public static final int app_auto_greet_restrict_real_person = 2131689493;
        public static final int app_auto_greet_restrict_unread = 2131689494;
        public static final int app_auto_greet_restrict_withdraw = 2131689495;
        public static final int app_auto_greet_setting = 2131689496;
        public static final int app_auto_greet_start = 2131689497;
        public static final int app_auto_greet_stop = 2131689498;
        public static final int app_banner_moren = 2131689499;
        public static final int app_beauty_camera_normal = 2131689500;
        public static final int app_bg_kdt = 2131689501;
        public static final int app_bg_kzb = 2131689502;
        public static final int app_bg_quchongzhi = 2131689503;
        public static final int app_bg_sppp = 2131689504;
        public static final int app_bg_yuyinpipei = 2131689505;
        public static final int app_bind_phone_code = 2131689506;
        public static final int app_bind_phone_icon = 2131689507;
        public static final int app_birthday = 2131689508;
        public static final int app_call_match_avatar_aperture = 2131689509;
        public static final int app_call_match_avatar_bg = 2131689510;
        public static final int app_call_match_bg = 2131689511;
        public static final int app_call_match_bg_ball = 2131689512;
        public static final int app_call_match_bg_ball2 = 2131689513;
        public static final int app_call_match_btn_bg = 2131689514;
        public static final int app_call_match_btn_bg_start = 2131689515;
        public static final int app_call_match_video_icon = 2131689516;
        public static final int app_call_match_voice_icon = 2131689517;
        public static final int app_call_video_switch_remote = 2131689518;
        public static final int app_call_video_switch_remote_select = 2131689519;
        public static final int app_camera_normal = 2131689520;
        public static final int app_chat_input_album = 2131689521;
        public static final int app_chat_input_call = 2131689522;
        public static final int app_chat_input_call_free = 2131689523;
        public static final int app_chat_input_camera = 2131689524;
        public static final int app_chat_input_emoji = 2131689525;
        public static final int app_chat_input_gift_discount = 2131689526;
        public static final int app_chat_input_gift_new = 2131689527;
        public static final int app_chat_input_wechat = 2131689528;
        public static final int app_chat_input_wechat_view = 2131689529;
        public static final int app_clear_notice_message = 2131689530;
        public static final int app_close_dialog_icon = 2131689531;
        public static final int app_club_info_icon = 2131689532;
        public static final int app_conversation_pot = 2131689533;
        public static final int app_create_family_empty_cover_icon = 2131689534;
        public static final int app_custom_other_hang_up = 2131689535;
        public static final int app_custom_other_hang_up_audio = 2131689536;
        public static final int app_custom_self_hang_up = 2131689537;
        public static final int app_custom_self_hang_up_video = 2131689538;
        public static final int app_default_club = 2131689539;
        public static final int app_dialog_bind_phone_bg = 2131689540;
        public static final int app_dialog_check_selected = 2131689541;
        public static final int app_dialog_check_unselected = 2131689542;
        public static final int app_dialog_close = 2131689543;
        public static final int app_dialog_discount_recharge_arrow = 2131689544;
        public static final int app_dialog_discount_recharge_bg = 2131689545;
        public static final int app_dialog_discount_recharge_diamond = 2131689546;
        public static final int app_dialog_discount_recharge_item_diamond = 2131689547;
        public static final int app_dialog_discount_recharge_item_tag = 2131689548;
        public static final int app_dialog_exchange_card_bg = 2131689549;
        public static final int app_dialog_exchange_card_explain_bg = 2131689550;
        public static final int app_dialog_exchange_card_explain_icon = 2131689551;
        public static final int app_dialog_exit_first_recharge_bg = 2131689552;
        public static final int app_dialog_exit_first_recharge_confirm = 2131689553;
        public static final int app_dialog_exit_first_recharge_countdown = 2131689554;
        public static final int app_dialog_exit_task_bg = 2131689555;
        public static final int app_dialog_exit_user_confirm_call = 2131689556;
        public static final int app_dialog_exit_user_confirm_message = 2131689557;
        public static final int app_dialog_liao_bi = 2131689558;
        public static final int app_dialog_limited_time_offer_recharge_close = 2131689559;
        public static final int app_dialog_lucky_gift_explain = 2131689560;
        public static final int app_dialog_mine_recharge_bg = 2131689561;
        public static final int app_dialog_mine_recharge_item_more = 2131689562;
        public static final int app_dialog_mine_recharge_item_selection_bg = 2131689563;
        public static final int app_dialog_mine_recharge_item_selection_bg2 = 2131689564;
        public static final int app_dialog_vip_intro_bg = 2131689565;
        public static final int app_dialog_vip_intro_chat_free = 2131689566;
        public static final int app_dialog_vip_intro_chat_free_new = 2131689567;
        public static final int app_dialog_vip_intro_recharge_discount = 2131689568;
        public static final int app_dialog_vip_intro_recharge_discount_new = 2131689569;
        public static final int app_dialog_vip_intro_recommend = 2131689570;
        public static final int app_dialog_vip_intro_recommend_new = 2131689571;
        public static final int app_dialog_vip_intro_video_free = 2131689572;
        public static final int app_dialog_vip_intro_video_free_new = 2131689573;
        public static final int app_dialog_vip_intro_view_visitor = 2131689574;
        public static final int app_dialog_vip_intro_view_visitor_new = 2131689575;
        public static final int app_dialog_vip_intro_vip_mark = 2131689576;
        public static final int app_dialog_vip_intro_vip_mark_new = 2131689577;
        public static final int app_dialog_warning = 2131689578;
        public static final int app_dialog_zuan_shi = 2131689579;
        public static final int app_dollar = 2131689580;
        public static final int app_dynamic_age_sex_nan = 2131689581;
        public static final int app_dynamic_age_sex_nv = 2131689582;
        public static final int app_dynamic_btn_video_icon = 2131689583;
        public static final int app_dynamic_comment_icon = 2131689584;
        public static final int app_dynamic_detail_heart_icon = 2131689585;
        public static final int app_dynamic_detail_input_icon = 2131689586;
        public static final int app_dynamic_detail_more_icon = 2131689587;
        public static final int app_dynamic_detail_recommend_icon = 2131689588;
        public static final int app_dynamic_detail_words_icon = 2131689589;
        public static final int app_dynamic_home_create_btn_bg = 2131689590;
        public static final int app_dynamic_likes_gray = 2131689591;
        public static final int app_dynamic_likes_red = 2131689592;
        public static final int app_dynamic_notice_voice_bg = 2131689593;
        public static final int app_dynamic_pot_and_pot = 2131689594;
        public static final int app_dynamic_record_voice_top_icon = 2131689595;
        public static final int app_dynamic_release_right_btn_bg = 2131689596;
        public static final int app_dynamic_release_selection_album_bright = 2131689597;
        public static final int app_dynamic_release_selection_album_gray = 2131689598;
        public static final int app_dynamic_release_selection_voice_bright = 2131689599;
        public static final int app_dynamic_release_selection_voice_gray = 2131689600;
        public static final int app_dynamic_release_video_icon = 2131689601;
        public static final int app_dynamic_release_video_icon_close = 2131689602;
        public static final int app_dynamic_release_video_play_icon = 2131689603;
        public static final int app_dynamic_release_voice_bg = 2131689604;
        public static final int app_dynamic_release_voice_play = 2131689605;
        public static final int app_dynamic_user_comment_icon = 2131689606;
        public static final int app_edit_info_camaer = 2131689607;
        public static final int app_edit_my_info = 2131689608;
        public static final int app_edite_user_perrson_video_icon = 2131689609;
        public static final int app_family_chat_bar_rank_empty = 2131689610;
        public static final int app_family_chat_bar_rank_user = 2131689611;
        public static final int app_family_detail_avatar_frage = 2131689612;
        public static final int app_family_detail_exp_bg = 2131689613;
        public static final int app_family_detail_patriarch_icon = 2131689614;
        public static final int app_family_detail_share_icon = 2131689615;
        public static final int app_family_detail_sign_icon = 2131689616;
        public static final int app_family_home_item_member_num_icon = 2131689617;
        public static final int app_family_home_top_banner = 2131689618;
        public static final int app_family_home_top_search = 2131689619;
        public static final int app_family_info_member_empty_icon = 2131689620;
        public static final int app_family_info_member_fu_icon = 2131689621;
        public static final int app_family_info_member_owner_icon = 2131689622;
        /**
         * Family level icons follow string order, not numeric order. level1 is 2131689623, level10
         * is 2131689624 and level2 is 2131689634. Arithmetic such as level1 + (n - 1) is therefore
         * right only for n = 1. Any level number has to be mapped to its id through the named
         * fields themselves.
         */
        public static final int app_family_level1 = 2131689623;
        /**
         * Every level from 10 to 19 sits between level1 and level2, and level20 to level29 sit
         * between level2 and level3. Each level name's position is fixed by its text, so a new
         * level65 would fall after level64 and before level7, shifting level7 onward.
         */
        public static final int app_family_level10 = 2131689624;
        public static final int app_family_level11 = 2131689625;
        public static final int app_family_level12 = 2131689626;
        public static final int app_family_level13 = 2131689627;
        public static final int app_family_level14 = 2131689628;
        public static final int app_family_level15 = 2131689629;
        public static final int app_family_level16 = 2131689630;
        public static final int app_family_level17 = 2131689631;
        public static final int app_family_level18 = 2131689632;
        public static final int app_family_level19 = 2131689633;
        /**
         * level2 comes after level10 through level19, eleven ids past level1 (2131689634 -
         * 2131689623 = 11). level3 follows level29 in the same way.
         */
        public static final int app_family_level2 = 2131689634;
        public static final int app_family_level20 = 2131689635;
        public static final int app_family_level21 = 2131689636;
        public static final int app_family_level22 = 2131689637;
        public static final int app_family_level23 = 2131689638;
        public static final int app_family_level24 = 2131689639;
        public static final int app_family_level25 = 2131689640;
        public static final int app_family_level26 = 2131689641;
        public static final int app_family_level27 = 2131689642;
        public static final int app_family_level28 = 2131689643;
        public static final int app_family_level29 = 2131689644;
        public static final int app_family_level3 = 2131689645;
        public static final int app_family_level30 = 2131689646;
        public static final int app_family_level31 = 2131689647;
        public static final int app_family_level32 = 2131689648;
        public static final int app_family_level33 = 2131689649;
        public static final int app_family_level34 = 2131689650;
        public static final int app_family_level35 = 2131689651;
        public static final int app_family_level36 = 2131689652;
        public static final int app_family_level37 = 2131689653;
        public static final int app_family_level38 = 2131689654;
        public static final int app_family_level39 = 2131689655;
        public static final int app_family_level4 = 2131689656;
        public static final int app_family_level40 = 2131689657;
        public static final int app_family_level41 = 2131689658;
        public static final int app_family_level42 = 2131689659;
        public static final int app_family_level43 = 2131689660;
        public static final int app_family_level44 = 2131689661;
        public static final int app_family_level45 = 2131689662;
        public static final int app_family_level46 = 2131689663;
        public static final int app_family_level47 = 2131689664;
        public static final int app_family_level48 = 2131689665;
        public static final int app_family_level49 = 2131689666;
        public static final int app_family_level5 = 2131689667;
        public static final int app_family_level50 = 2131689668;
        public static final int app_family_level51 = 2131689669;
        public static final int app_family_level52 = 2131689670;
        public static final int app_family_level53 = 2131689671;
        public static final int app_family_level54 = 2131689672;
        public static final int app_family_level55 = 2131689673;
        public static final int app_family_level56 = 2131689674;
        public static final int app_family_level57 = 2131689675;
        public static final int app_family_level58 = 2131689676;
        public static final int app_family_level59 = 2131689677;
        public static final int app_family_level6 = 2131689678;
        public static final int app_family_level60 = 2131689679;
        public static final int app_family_level61 = 2131689680;
        public static final int app_family_level62 = 2131689681;
        public static final int app_family_level63 = 2131689682;
        public static final int app_family_level64 = 2131689683;
        public static final int app_family_level7 = 2131689684;
        /**
         * level8 is 2131689685 and level9 is 2131689686. The single-digit levels 2 to 9 each start
         * a block of ten or more, except level7, level8 and level9, which follow level64, level7
         * and level8 directly.
         */
        public static final int app_family_level8 = 2131689685;
        public static final int app_family_level9 = 2131689686;
        /**
         * level_no_show sorts after every level name, so it sits right after level9 at 2131689687,
         * not after level64 at 2131689683.
         */
        public static final int app_family_level_no_show = 2131689687;
        public static final int app_family_member_list_sort_icon = 2131689688;
        /**
         * The two-digit suffixes keep this pair in numeric order: _00 is 2131689689 and _01 is
         * 2131689690.
         */
        public static final int app_family_rank_heart_00 = 2131689689;
        public static final int app_family_rank_heart_01 = 2131689690;
        /**
         * Suffixes 1 to 3 are single digits, so frame1 + (r - 1) gives frame r for r from 1 to 3
         * (2131689691 to 2131689693). A name ending in 10 or higher would sort between frame1 and
         * frame2 and break that arithmetic.
         */
        public static final int app_family_rank_list_user_avatar_frame1 = 2131689691;
        public static final int app_family_rank_list_user_avatar_frame2 = 2131689692;
        public static final int app_family_rank_list_user_avatar_frame3 = 2131689693;
        public static final int app_family_rank_list_user_heart_icon = 2131689694;
        public static final int app_family_rank_list_user_int_num_bg = 2131689695;
        /**
         * The unsuffixed name comes first, then the 2 and 3 suffixes at 2131689696, 2131689697 and
         * 2131689698. The frame set at 2131689699 starts its numbering at frame1 instead.
         */
        public static final int app_family_rank_list_user_love_corwn = 2131689696;
        public static final int app_family_rank_list_user_love_corwn2 = 2131689697;
        public static final int app_family_rank_list_user_love_corwn3 = 2131689698;
        public static final int app_family_rank_list_user_love_frame1 = 2131689699;
        public static final int app_family_rank_list_user_love_frame_bottom1 = 2131689700;
        public static final int app_family_rank_list_user_love_frame_bottom2 = 2131689701;
        public static final int app_family_role_manager = 2131689702;
        public static final int app_family_role_owner = 2131689703;
        public static final int app_fan_and_follow_empty = 2131689704;
        public static final int app_find_active_edit = 2131689705;
        public static final int app_find_close_party = 2131689706;
        public static final int app_find_exit_party = 2131689707;
        public static final int app_find_man_location_icon = 2131689708;
        public static final int app_find_nearby_nan = 2131689709;
        public static final int app_find_nearby_nv = 2131689710;
        public static final int app_find_party_cancel = 2131689711;
        public static final int app_find_party_share_clube = 2131689712;
        public static final int app_find_party_share_friend = 2131689713;
        public static final int app_find_party_share_guanzu = 2131689714;
        public static final int app_find_party_share_qq = 2131689715;
        public static final int app_find_party_share_qzone = 2131689716;
        public static final int app_find_party_share_weixin = 2131689717;
        public static final int app_find_party_state_old = 2131689718;
        public static final int app_find_report = 2131689719;
        public static final int app_find_sign_add = 2131689720;
        public static final int app_find_wheat = 2131689721;
        public static final int app_find_world_banner_moren = 2131689722;
        public static final int app_find_zhuanshi = 2131689723;
        public static final int app_find_zhuanshi_small = 2131689724;
        public static final int app_first_recharge_dialog_close_icon = 2131689725;
        public static final int app_frame = 2131689726;
        public static final int app_game_no_1 = 2131689727;
        public static final int app_game_recommend_room_close_btn = 2131689728;
        public static final int app_gift_detail_dialog_bg = 2131689729;
        public static final int app_gift_detail_dialog_zhuanshi_icon = 2131689730;
        public static final int app_gift_effect_box_card_back = 2131689731;
        public static final int app_gift_effect_box_card_front = 2131689732;
        public static final int app_golden_egg_bottom_bg = 2131689733;
        public static final int app_golden_egg_return = 2131689734;
        public static final int app_golden_egg_week_reward = 2131689735;
        public static final int app_greet_setting_add_text_btn_bg = 2131689736;
        public static final int app_greet_setting_add_text_btn_bg_1 = 2131689737;
        public static final int app_greet_setting_checking = 2131689738;
        public static final int app_greet_setting_info = 2131689739;
        public static final int app_greet_setting_question = 2131689740;
        public static final int app_header_error_avatar_nan = 2131689741;
        public static final int app_header_error_avatar_nv = 2131689742;
        public static final int app_header_ok_avatar_colse = 2131689743;
        public static final int app_height = 2131689744;
        public static final int app_home_anchor_sex_nan = 2131689745;
        public static final int app_home_anchor_sex_nv = 2131689746;
        public static final int app_home_banner_bg = 2131689747;
        public static final int app_home_charm_bg = 2131689748;
        public static final int app_home_dynamic_user_sex_nan = 2131689749;
        public static final int app_home_dynamic_user_sex_nv = 2131689750;
        public static final int app_home_exit_room = 2131689751;
        public static final int app_home_fate_voice = 2131689752;
        public static final int app_home_friend_bg_star = 2131689753;
        public static final int app_home_link_mic_icon = 2131689754;
        public static final int app_home_mo_liao_search = 2131689755;
        public static final int app_home_my_room = 2131689756;
        public static final int app_home_rank_bg = 2131689757;
        public static final int app_home_rank_charm_icon = 2131689758;
        /**
         * Crowns 1 to 3 are consecutive at 2131689759, 2131689760 and 2131689761, so corwn1 + (r -
         * 1) holds for r from 1 to 3. r = 4 lands on rank_list at 2131689762.
         */
        public static final int app_home_rank_corwn1 = 2131689759;
        public static final int app_home_rank_corwn2 = 2131689760;
        public static final int app_home_rank_corwn3 = 2131689761;
        public static final int app_home_rank_list = 2131689762;
        public static final int app_home_rank_new_icon = 2131689763;
        public static final int app_home_rank_next = 2131689764;
        public static final int app_home_rank_wealth_icon = 2131689765;
        public static final int app_home_real_user_authentication = 2131689766;
        public static final int app_home_search_icon = 2131689767;
        public static final int app_home_star_bg = 2131689768;
        public static final int app_home_star_bg2 = 2131689769;
        public static final int app_home_star_bg3 = 2131689770;
        /**
         * Digits 0 to 9 occupy 2131689771 through 2131689780 in digit order, so icon0 + d gives
         * the icon for digit d when 0 <= d <= 9. d = 10 lands on icon_dian at 2131689781 and d =
         * 11 on obtain_icon at 2131689782, and neither of these is a digit.
         */
        public static final int app_home_task_number_icon0 = 2131689771;
        /**
         * Adding a tenth-place digit such as icon10 would sort between icon1 and icon2 and move
         * icon2 through icon9, plus everything after them, up by one.
         */
        public static final int app_home_task_number_icon1 = 2131689772;
        public static final int app_home_task_number_icon2 = 2131689773;
        public static final int app_home_task_number_icon3 = 2131689774;
        public static final int app_home_task_number_icon4 = 2131689775;
        public static final int app_home_task_number_icon5 = 2131689776;
        public static final int app_home_task_number_icon6 = 2131689777;
        public static final int app_home_task_number_icon7 = 2131689778;
        public static final int app_home_task_number_icon8 = 2131689779;
        public static final int app_home_task_number_icon9 = 2131689780;
        /**
         * Sorts directly after icon9 because an underscore follows every digit in character order.
         * It is the only non-digit entry in the run 2131689771 to 2131689781.
         */
        public static final int app_home_task_number_icon_dian = 2131689781;
        public static final int app_home_task_obtain_icon = 2131689782;
        public static final int app_home_task_red_bg = 2131689783;
        public static final int app_home_task_red_txt_avatar = 2131689784;
        public static final int app_home_task_red_txt_base_info = 2131689785;
        public static final int app_home_task_red_txt_heart_speaker = 2131689786;
        public static final int app_home_task_red_txt_more_info = 2131689787;
        public static final int app_home_task_red_txt_photo = 2131689788;
        public static final int app_home_task_red_txt_real_name = 2131689789;
        public static final int app_home_task_red_txt_real_person = 2131689790;
        public static final int app_home_task_red_txt_voice = 2131689791;
        public static final int app_home_task_yuan_icon = 2131689792;
        public static final int app_home_task_zuan_icon = 2131689793;
        public static final int app_home_top_task_red_package_icon = 2131689794;
        public static final int app_home_type_moren = 2131689795;
        public static final int app_home_user_authentication = 2131689796;
        public static final int app_home_user_authentication_white = 2131689797;
        public static final int app_home_user_item_voice_swave_play = 2131689798;
        public static final int app_home_user_item_voice_top_bg = 2131689799;
        public static final int app_home_user_item_voice_wave_stop = 2131689800;
        public static final int app_home_user_list_bg = 2131689801;
        public static final int app_home_user_list_bg2 = 2131689802;
        public static final int app_home_user_list_heart = 2131689803;
        public static final int app_home_user_list_letter = 2131689804;
        public static final int app_home_user_message_widget_bg = 2131689805;
        public static final int app_home_user_person_video_icon = 2131689806;
        public static final int app_home_user_task_get_reward_close_icon = 2131689807;
        public static final int app_home_user_task_get_reward_title_bg = 2131689808;
        public static final int app_home_user_task_red_packet_get_icon = 2131689809;
        public static final int app_home_user_task_red_packet_get_icon_experience = 2131689810;
        public static final int app_home_user_vip = 2131689811;
        public static final int app_home_video_match = 2131689812;
        public static final int app_home_video_match_bg = 2131689813;
        public static final int app_home_video_matching_icon_1 = 2131689814;
        public static final int app_home_vip_1 = 2131689815;
        public static final int app_home_voice_match_bg = 2131689816;
        public static final int app_home_voice_office = 2131689817;
        public static final int app_home_wealth_rank_list_bg = 2131689818;
        public static final int app_ic_add_image = 2131689819;
        public static final int app_ic_add_image2 = 2131689820;
        public static final int app_ic_btn_search_1 = 2131689821;
        public static final int app_ic_delete_menu = 2131689822;
        public static final int app_ic_fbdt = 2131689823;
        public static final int app_ic_float_window = 2131689824;
        public static final int app_ic_kefu = 2131689825;
        public static final int app_ic_loading = 2131689826;
        public static final int app_ic_next_msg = 2131689827;
        public static final int app_ic_popup_arrow = 2131689828;
        public static final int app_ic_wechat_logo = 2131689829;
        public static final int app_icon_chat_edit_club = 2131689830;
        public static final int app_icon_clear = 2131689831;
        public static final int app_icon_edit = 2131689832;
        public static final int app_icon_find_next = 2131689833;
        public static final int app_icon_find_switch_true = 2131689834;
        public static final int app_icon_gift_select_bg = 2131689835;
        public static final int app_icon_guanzu = 2131689836;
        public static final int app_icon_home_search = 2131689837;
        /**
         * Same layout as the task number icons. Digits 0 to 9 map to 2131689838 through
         * 2131689847, so num0 + d is valid only for 0 <= d <= 9. Negative d or d above 9 picks up
         * an unrelated neighbour, for example d = 11 gives left_return_black at 2131689849.
         */
        public static final int app_icon_led_num0 = 2131689838;
        public static final int app_icon_led_num1 = 2131689839;
        public static final int app_icon_led_num2 = 2131689840;
        /**
         * The run num0 to num9 stays in numeric order only while every suffix is a single digit. A
         * num10 entry would sort between num1 and num2 and shift num2 through num9 up by one.
         */
        public static final int app_icon_led_num3 = 2131689841;
        public static final int app_icon_led_num4 = 2131689842;
        public static final int app_icon_led_num5 = 2131689843;
        public static final int app_icon_led_num6 = 2131689844;
        public static final int app_icon_led_num7 = 2131689845;
        public static final int app_icon_led_num8 = 2131689846;
        public static final int app_icon_led_num9 = 2131689847;
        /**
         * Placed right after num9 at 2131689848, so it is num0 + 10. Code that treats 10 as a
         * digit index gets this icon instead of failing.
         */
        public static final int app_icon_led_num_dian = 2131689848;
        public static final int app_icon_left_return_black = 2131689849;
        public static final int app_icon_left_return_white = 2131689850;
        public static final int app_icon_liaobi_coin = 2131689851;
        public static final int app_icon_location_gray = 2131689852;
        public static final int app_icon_location_nearby = 2131689853;
        public static final int app_icon_min_attention = 2131689854;
        public static final int app_icon_mine_authentication = 2131689855;
        public static final int app_icon_mine_beauty_settings = 2131689856;
        public static final int app_icon_mine_fan_and_attention_left = 2131689857;
        public static final int app_icon_mine_fan_and_attention_right = 2131689858;
        public static final int app_icon_mine_fans = 2131689859;
        public static final int app_icon_mine_fragment_edit_material = 2131689860;
        public static final int app_icon_mine_fragment_no_vip_bg = 2131689861;
        public static final int app_icon_mine_fragment_no_vip_pic = 2131689862;
        public static final int app_icon_mine_framgent_open_vip_arrow = 2131689863;
        public static final int app_icon_mine_income = 2131689864;
        public static final int app_icon_mine_my_guard = 2131689865;

    /**
     * Every value in this class rises by exactly one per line, in the order the names are
     * declared. There are 364 constants, covering 2131689866 through 2131690229 with no gap and no
     * repeat (2131690229 - 2131689866 = 363). The names are sorted by character code, where '_'
     * sorts below letters and digits sort below '_'. Inserting a name in its sorted place without
     * renumbering would duplicate a value. Renumbering would instead shift every later constant by
     * one.
     */
        /**
         * The first value here, 2131689866, and the last, 2131690229, both fit in a signed 32-bit
         * int. The last is 15793418 below Integer.MAX_VALUE, so int arithmetic on these values in
         * this range cannot overflow.
         */
        public static final int app_icon_mine_online_service = 2131689866;
        public static final int app_icon_mine_recharge = 2131689867;
        public static final int app_icon_mine_setting = 2131689868;
        public static final int app_icon_mine_share = 2131689869;
        public static final int app_icon_mine_task_center = 2131689870;
        public static final int app_icon_more = 2131689871;
        public static final int app_icon_my = 2131689872;
        public static final int app_icon_personal_info = 2131689873;
        public static final int app_icon_re_record = 2131689874;
        public static final int app_icon_recharge = 2131689875;
        public static final int app_icon_record_clear = 2131689876;
        public static final int app_icon_record_detail = 2131689877;
        public static final int app_icon_record_reset = 2131689878;
        public static final int app_icon_record_reset_sm = 2131689879;
        public static final int app_icon_record_view = 2131689880;
        public static final int app_icon_record_view_success = 2131689881;
        public static final int app_icon_record_xx_sm = 2131689882;
        public static final int app_icon_reset_record_voice = 2131689883;
        public static final int app_icon_search_gray = 2131689884;
        public static final int app_icon_sex_nan = 2131689885;
        public static final int app_icon_sex_nv = 2131689886;
        public static final int app_icon_time_gray = 2131689887;
        public static final int app_icon_voice_identify = 2131689888;
        /**
         * From here to app_im_custom_message_task the values run 2131689889 to 2131689898, ten
         * consecutive ids in name order.
         */
        public static final int app_im_custom_message_authentication = 2131689889;
        public static final int app_im_custom_message_edit_information = 2131689890;
        public static final int app_im_custom_message_gift = 2131689891;
        /**
         * The digits in this name are only part of the identifier. The value follows the
         * one-per-line sequence like every other entry.
         */
        public static final int app_im_custom_message_gift_108 = 2131689892;
        public static final int app_im_custom_message_heart = 2131689893;
        public static final int app_im_custom_message_incom = 2131689894;
        public static final int app_im_custom_message_moment_buble_left = 2131689895;
        public static final int app_im_custom_message_moment_buble_right = 2131689896;
        public static final int app_im_custom_message_packet = 2131689897;
        public static final int app_im_custom_message_task = 2131689898;
        public static final int app_intimacy_guide_bg = 2131689899;
        public static final int app_item_greet_setting_audio_bg = 2131689900;
        public static final int app_item_greet_setting_audio_bg_checking = 2131689901;
        public static final int app_level_avatar_icon = 2131689902;
        public static final int app_level_call_icon = 2131689903;
        public static final int app_level_dynamic_icon = 2131689904;
        public static final int app_level_match_icon = 2131689905;
        public static final int app_level_photo_icon = 2131689906;
        public static final int app_level_private_chat_icon = 2131689907;
        public static final int app_level_send_gift_icon = 2131689908;
        public static final int app_level_upgrade_title_icon = 2131689909;
        public static final int app_level_video_icon = 2131689910;
        public static final int app_level_voice_icon = 2131689911;
        public static final int app_login_dialog_ic_shuaxin = 2131689912;
        public static final int app_login_froget_sochet = 2131689913;
        public static final int app_login_ic_wx = 2131689914;
        public static final int app_login_input_code_return = 2131689915;
        public static final int app_login_is_agree_no = 2131689916;
        public static final int app_login_is_agree_no_start = 2131689917;
        public static final int app_login_is_agree_ok = 2131689918;
        public static final int app_login_is_agree_ok_start = 2131689919;
        public static final int app_login_on_top_bg = 2131689920;
        public static final int app_login_phone_icon_bg = 2131689921;
        /**
         * The pairs with and without a trailing 2 are separate constants one apart. For example,
         * app_login_sex_nan is 2131689922 and app_login_sex_nan2 is 2131689923.
         */
        public static final int app_login_sex_nan = 2131689922;
        public static final int app_login_sex_nan2 = 2131689923;
        public static final int app_login_sex_nv = 2131689924;
        public static final int app_login_sex_nv2 = 2131689925;
        public static final int app_login_verify_code = 2131689926;
        public static final int app_login_wx_icon = 2131689927;
        public static final int app_main_faxian = 2131689928;
        public static final int app_main_home = 2131689929;
        /**
         * home, home1 and home2 hold 2131689929, 2131689930 and 2131689931. The bare name sorts
         * first because a shorter prefix orders before its extensions.
         */
        public static final int app_main_home1 = 2131689930;
        public static final int app_main_home2 = 2131689931;
        public static final int app_main_invation_friend_dialog_bg_light = 2131689932;
        public static final int app_main_me = 2131689933;
        public static final int app_main_me1 = 2131689934;
        public static final int app_main_me2 = 2131689935;
        public static final int app_main_message = 2131689936;
        public static final int app_main_message1 = 2131689937;
        public static final int app_main_message2 = 2131689938;
        public static final int app_main_mine = 2131689939;
        public static final int app_main_msg = 2131689940;
        public static final int app_main_room_chat = 2131689941;
        public static final int app_main_room_chat1 = 2131689942;
        public static final int app_main_room_chat2 = 2131689943;
        public static final int app_message_chat_user_task_btn_bg = 2131689944;
        public static final int app_message_chat_user_task_close_icon = 2131689945;
        public static final int app_message_chat_user_to_video_link_nan_bg = 2131689946;
        public static final int app_message_chat_user_to_video_link_nv_bg = 2131689947;
        public static final int app_message_dashan_heart = 2131689948;
        public static final int app_message_dashan_heart_bc = 2131689949;
        public static final int app_message_fans = 2131689950;
        public static final int app_message_interaction = 2131689951;
        public static final int app_message_interaction_cover_video = 2131689952;
        public static final int app_message_interaction_like_icon = 2131689953;
        public static final int app_message_interaction_voice = 2131689954;
        public static final int app_message_intimacy_filter_select = 2131689955;
        public static final int app_message_intimacy_filter_select_1 = 2131689956;
        public static final int app_message_intimacy_filter_unselect = 2131689957;
        public static final int app_message_intimacy_filter_unselect_1 = 2131689958;
        public static final int app_message_intimacy_sort = 2131689959;
        public static final int app_message_intimacy_sort_1 = 2131689960;
        public static final int app_message_item_city_icon = 2131689961;
        public static final int app_message_item_female_user_task_all_bg = 2131689962;
        public static final int app_message_item_female_user_task_base_info1 = 2131689963;
        public static final int app_message_item_female_user_task_base_info2 = 2131689964;
        public static final int app_message_item_female_user_task_bg = 2131689965;
        public static final int app_message_item_female_user_task_bg2 = 2131689966;
        public static final int app_message_item_female_user_task_close_icon = 2131689967;
        public static final int app_message_item_female_user_task_finish_icon = 2131689968;
        public static final int app_message_item_female_user_task_photo1 = 2131689969;
        public static final int app_message_item_female_user_task_photo2 = 2131689970;
        public static final int app_message_item_female_user_task_price_bg = 2131689971;
        public static final int app_message_item_female_user_task_price_bg2 = 2131689972;
        public static final int app_message_item_female_user_task_real_person1 = 2131689973;
        public static final int app_message_item_female_user_task_real_person2 = 2131689974;
        public static final int app_message_item_female_user_task_record_voice1 = 2131689975;
        public static final int app_message_item_female_user_task_record_voice2 = 2131689976;
        public static final int app_message_item_female_user_task_red_packet_icon = 2131689977;
        public static final int app_message_item_female_user_task_red_packet_icon2 = 2131689978;
        public static final int app_message_item_female_user_task_register_txt1 = 2131689979;
        public static final int app_message_item_female_user_task_register_txt2 = 2131689980;
        public static final int app_message_item_female_user_task_upload_avatar1 = 2131689981;
        public static final int app_message_item_female_user_task_upload_avatar2 = 2131689982;
        public static final int app_message_square = 2131689983;
        public static final int app_message_tip_bottom_icon = 2131689984;
        public static final int app_message_tip_top_icon = 2131689985;
        public static final int app_message_visitor = 2131689986;
        public static final int app_message_visitor_1 = 2131689987;
        public static final int app_message_visitor_icon = 2131689988;
        public static final int app_message_zhushou_bc = 2131689989;
        public static final int app_message_zhushou_heart = 2131689990;
        public static final int app_message_zhushou_heart_1 = 2131689991;
        public static final int app_min_chat_btn_bg = 2131689992;
        public static final int app_min_my_gift_bag_exchange = 2131689993;
        public static final int app_min_my_grade = 2131689994;
        public static final int app_min_my_guard = 2131689995;
        public static final int app_mine_about_us = 2131689996;
        /**
         * These two names differ by one character and are distinct constants: 2131689997 here and
         * 2131689998 on the next line. Reading one in place of the other yields a different id
         * with no compile error.
         */
        public static final int app_mine_authentcation = 2131689997;
        public static final int app_mine_authentication = 2131689998;
        public static final int app_mine_back = 2131689999;
        public static final int app_mine_black_arrow = 2131690000;
        public static final int app_mine_charm = 2131690001;
        public static final int app_mine_coin_exchange_item_bottom_bg = 2131690002;
        public static final int app_mine_customer = 2131690003;
        public static final int app_mine_dress_mall = 2131690004;
        public static final int app_mine_dress_my_grade = 2131690005;
        public static final int app_mine_dress_vip = 2131690006;
        public static final int app_mine_fan_and_follow_nan = 2131690007;
        public static final int app_mine_fan_and_follow_nv = 2131690008;
        public static final int app_mine_feed_back_add_image_bg_icon = 2131690009;
        public static final int app_mine_focus_open = 2131690010;
        public static final int app_mine_gender_female = 2131690011;
        public static final int app_mine_gender_male = 2131690012;
        public static final int app_mine_grade = 2131690013;
        public static final int app_mine_grey_arrow_black = 2131690014;
        public static final int app_mine_guardian_top_bg = 2131690015;
        public static final int app_mine_invite = 2131690016;
        public static final int app_mine_knapsack = 2131690017;
        public static final int app_mine_love = 2131690018;
        public static final int app_mine_match = 2131690019;
        public static final int app_mine_my_dress_mall = 2131690020;
        public static final int app_mine_my_family = 2131690021;
        public static final int app_mine_myparty = 2131690022;
        public static final int app_mine_myroom = 2131690023;
        public static final int app_mine_phone = 2131690024;
        public static final int app_mine_recharge_coin_bg = 2131690025;
        public static final int app_mine_recharge_icon = 2131690026;
        public static final int app_mine_recommend_us = 2131690027;
        public static final int app_mine_red_packet_arrow = 2131690028;
        public static final int app_mine_selection_icon1 = 2131690029;
        public static final int app_mine_setting = 2131690030;
        public static final int app_mine_setting_info_icon = 2131690031;
        public static final int app_mine_share_app = 2131690032;
        public static final int app_mine_task = 2131690033;
        public static final int app_mine_user_album_bottom = 2131690034;
        public static final int app_mine_user_guard_explain_icon = 2131690035;
        public static final int app_mine_user_guard_explain_icon_why = 2131690036;
        public static final int app_mine_user_person_video_icon = 2131690037;
        public static final int app_mine_user_share_btn_bg = 2131690038;
        public static final int app_mine_user_share_like = 2131690039;
        public static final int app_mine_user_share_pyq = 2131690040;
        public static final int app_mine_user_share_qq = 2131690041;
        /**
         * rank_1, rank_2 and rank_3 are consecutive, so 2131690042 + (n - 1) gives the value for
         * rank n. For example, n = 3 gives 2131690044. A new name sorted between them would end
         * that relation.
         */
        public static final int app_mine_user_share_rank_1 = 2131690042;
        public static final int app_mine_user_share_rank_2 = 2131690043;
        public static final int app_mine_user_share_rank_3 = 2131690044;
        public static final int app_mine_user_share_wx = 2131690045;
        public static final int app_mine_vidow = 2131690046;
        public static final int app_mine_violation_us = 2131690047;
        public static final int app_mine_vip_tag_bg_00 = 2131690048;
        public static final int app_mine_vip_tag_bg_01 = 2131690049;
        public static final int app_mine_wallet = 2131690050;
        public static final int app_mine_wealth = 2131690051;
        public static final int app_mine_write = 2131690052;
        public static final int app_mine_yuying = 2131690053;
        public static final int app_modify_icon_clear = 2131690054;
        public static final int app_modify_pwd_invisible = 2131690055;
        public static final int app_modify_pwd_lock = 2131690056;
        public static final int app_modify_pwd_visible = 2131690057;
        public static final int app_msg_notice_icon = 2131690058;
        public static final int app_my_attention_checked = 2131690059;
        public static final int app_my_level_charmc = 2131690060;
        public static final int app_my_level_question = 2131690061;
        public static final int app_my_level_wealth = 2131690062;
        public static final int app_my_party_delete = 2131690063;
        public static final int app_my_party_item_follow = 2131690064;
        public static final int app_my_self_love = 2131690065;
        public static final int app_my_vip_person_bg = 2131690066;
        public static final int app_my_vip_privilege = 2131690067;
        public static final int app_my_vip_privilege_item_info = 2131690068;
        public static final int app_my_vip_voice_video = 2131690069;
        public static final int app_my_wallet_zhuanshi_info = 2131690070;
        public static final int app_mywallet_dialog_coin = 2131690071;
        public static final int app_mywallet_diamond = 2131690072;
        public static final int app_mywallet_exchange = 2131690073;
        public static final int app_mywallet_liao_coins = 2131690074;
        public static final int app_mywallet_recharge = 2131690075;
        public static final int app_new_user_red_gift_bag_bg = 2131690076;
        public static final int app_new_user_red_gift_bag_top_bg = 2131690077;
        public static final int app_new_user_red_gift_btn_bg = 2131690078;
        public static final int app_no_cot = 2131690079;
        public static final int app_obtain_egg_anime_bg = 2131690080;
        public static final int app_obtain_gift_dialog_btn_bg = 2131690081;
        public static final int app_obtain_gift_dialog_btn_close_icon = 2131690082;
        public static final int app_offline_dot = 2131690083;
        public static final int app_online_bc = 2131690084;
        public static final int app_online_dot = 2131690085;
        public static final int app_outline = 2131690086;
        public static final int app_potao_del = 2131690087;
        public static final int app_private_chat_heart = 2131690088;
        public static final int app_private_heart_beat_icon = 2131690089;
        public static final int app_private_message_call_lock_icon = 2131690090;
        public static final int app_private_message_call_video_icon = 2131690091;
        public static final int app_private_message_call_voice_icon = 2131690092;
        public static final int app_radio_report_check = 2131690093;
        public static final int app_rank_bg = 2131690094;
        public static final int app_rank_user_authentication = 2131690095;
        public static final int app_rank_user_authentication_white = 2131690096;
        public static final int app_rank_user_high_quality_icon = 2131690097;
        public static final int app_rank_user_high_quality_icon_xiangsi = 2131690098;
        public static final int app_rankings_vp_bg = 2131690099;
        public static final int app_ranklist_left = 2131690100;
        public static final int app_ranklist_right = 2131690101;
        public static final int app_real_authentication_example_nan = 2131690102;
        public static final int app_real_authentication_example_nv = 2131690103;
        public static final int app_real_authentication_icon = 2131690104;
        public static final int app_real_authentication_icon2 = 2131690105;
        public static final int app_real_authentication_top_nan = 2131690106;
        public static final int app_real_authentication_top_nv = 2131690107;
        public static final int app_real_user_authentication = 2131690108;
        public static final int app_real_user_authentication_white = 2131690109;
        public static final int app_real_user_authentication_xiangsi = 2131690110;
        public static final int app_recharge_btn = 2131690111;
        public static final int app_recharge_icon_checked = 2131690112;
        public static final int app_recharge_icon_unchecked = 2131690113;
        public static final int app_recharge_icon_wx = 2131690114;
        public static final int app_recharge_icon_zfb = 2131690115;
        public static final int app_recommend_video_apply_icon = 2131690116;
        public static final int app_room_btn_box_open_bg = 2131690117;
        public static final int app_room_clear_quick_txt_icon = 2131690118;
        public static final int app_room_cornucopia = 2131690119;
        /**
         * crown1 to crown3 follow the same pattern: 2131690120 + (n - 1). crown_icon sorts after
         * crown3 because '3' has a lower character code than '_'.
         */
        public static final int app_room_crown1 = 2131690120;
        public static final int app_room_crown2 = 2131690121;
        public static final int app_room_crown3 = 2131690122;
        public static final int app_room_crown_icon = 2131690123;
        public static final int app_room_danmu_bg = 2131690124;
        public static final int app_room_dialog_baomai = 2131690125;
        public static final int app_room_dialog_box_bg = 2131690126;
        public static final int app_room_dialog_box_creat_btn = 2131690127;
        public static final int app_room_dialog_box_item_bg = 2131690128;
        public static final int app_room_dialog_box_open = 2131690129;
        public static final int app_room_dialog_gift = 2131690130;
        public static final int app_room_dialog_gift_send_btn = 2131690131;
        public static final int app_room_dialog_more_operation_counter = 2131690132;
        public static final int app_room_dialog_more_operation_counter_reset = 2131690133;
        public static final int app_room_dialog_more_operation_game_mod = 2131690134;
        public static final int app_room_dialog_more_operation_game_number = 2131690135;
        public static final int app_room_dialog_more_operation_gift_record = 2131690136;
        public static final int app_room_dialog_more_operation_income_record = 2131690137;
        public static final int app_room_dialog_more_operation_mic = 2131690138;
        public static final int app_room_dialog_more_operation_off = 2131690139;
        public static final int app_room_dialog_more_operation_on = 2131690140;
        public static final int app_room_dialog_more_operation_password = 2131690141;
        public static final int app_room_dialog_more_operation_pk_punish = 2131690142;
        public static final int app_room_dialog_more_operation_pk_ready = 2131690143;
        public static final int app_room_dialog_more_operation_pk_start = 2131690144;
        public static final int app_room_dialog_more_operation_screen = 2131690145;
        public static final int app_room_dialog_more_operation_seatting_manager = 2131690146;
        public static final int app_room_dialog_more_operation_setting = 2131690147;
        public static final int app_room_dialog_more_operation_timer = 2131690148;
        public static final int app_room_dialog_more_operation_tips_voice = 2131690149;
        public static final int app_room_dialog_speaker = 2131690150;
        public static final int app_room_dialog_tips_voice = 2131690151;
        public static final int app_room_dialog_user_card_chat = 2131690152;
        public static final int app_room_dialog_user_card_focus = 2131690153;
        public static final int app_room_dialog_user_card_focus1 = 2131690154;
        public static final int app_room_dialog_user_card_home = 2131690155;
        public static final int app_room_dish = 2131690156;
        public static final int app_room_enter_bg = 2131690157;
        public static final int app_room_expression = 2131690158;
        public static final int app_room_expression2 = 2131690159;
        public static final int app_room_family = 2131690160;
        public static final int app_room_game_baner_box = 2131690161;
        public static final int app_room_game_banner_egg = 2131690162;
        public static final int app_room_game_boom_lamp = 2131690163;
        public static final int app_room_game_boom_lamp_bg = 2131690164;
        public static final int app_room_game_box = 2131690165;
        public static final int app_room_game_box_return = 2131690166;
        public static final int app_room_game_egg_gift_exchange_bg = 2131690167;
        public static final int app_room_game_egg_gift_exchange_delet = 2131690168;
        public static final int app_room_game_egg_gift_exchange_icon = 2131690169;
        public static final int app_room_game_eggs_explain = 2131690170;
        public static final int app_room_game_eggs_jackpot = 2131690171;
        public static final int app_room_game_eggs_rule = 2131690172;
        public static final int app_room_game_eggs_rule2 = 2131690173;
        public static final int app_room_game_eggs_today_rank = 2131690174;
        public static final int app_room_game_expression = 2131690175;
        /**
         * number0 through number9 are ten consecutive values, so 2131690176 + n equals the
         * constant for digit n. For example, 2131690176 + 7 = 2131690183, which is number7. The
         * relation holds only while no other name sorts between number0 and number9.
         */
        public static final int app_room_game_guess_number0 = 2131690176;
        public static final int app_room_game_guess_number1 = 2131690177;
        public static final int app_room_game_guess_number2 = 2131690178;
        public static final int app_room_game_guess_number3 = 2131690179;
        public static final int app_room_game_guess_number4 = 2131690180;
        public static final int app_room_game_guess_number5 = 2131690181;
        public static final int app_room_game_guess_number6 = 2131690182;
        public static final int app_room_game_guess_number7 = 2131690183;
        public static final int app_room_game_guess_number8 = 2131690184;
        public static final int app_room_game_guess_number9 = 2131690185;
        public static final int app_room_game_guess_paly_result_bg = 2131690186;
        public static final int app_room_game_guess_play_success_bg = 2131690187;
        public static final int app_room_game_guess_play_success_title = 2131690188;
        public static final int app_room_game_guess_play_success_title_end = 2131690189;
        public static final int app_room_game_guess_play_success_title_faile = 2131690190;
        public static final int app_room_game_guess_play_success_title_ta = 2131690191;
        public static final int app_room_game_guess_play_time_icon = 2131690192;
        public static final int app_room_game_guess_settlement_avatar_frame1_bg = 2131690193;
        public static final int app_room_game_guess_settlement_avatar_frame2_bg = 2131690194;
        public static final int app_room_game_guess_settlement_avatar_frame3_bg = 2131690195;
        public static final int app_room_game_guess_settlement_btn_bg = 2131690196;
        public static final int app_room_game_guess_settlement_is_self_bg = 2131690197;
        public static final int app_room_game_guess_settlement_item_bg = 2131690198;
        public static final int app_room_game_more = 2131690199;
        public static final int app_room_game_play_guess_change_bg = 2131690200;
        public static final int app_room_game_ready_second = 2131690201;
        public static final int app_room_game_ready_start = 2131690202;
        public static final int app_room_game_share = 2131690203;
        public static final int app_room_game_sing_apply = 2131690204;
        public static final int app_room_game_sing_empty = 2131690205;
        public static final int app_room_game_sing_exit_bg = 2131690206;
        public static final int app_room_game_sing_forbbiden = 2131690207;
        public static final int app_room_game_sing_microphone = 2131690208;
        public static final int app_room_game_sing_mode_all_bg = 2131690209;
        public static final int app_room_game_sing_mode_guess_bg = 2131690210;
        public static final int app_room_game_sing_mode_icon = 2131690211;
        public static final int app_room_game_sing_mode_link_bg = 2131690212;
        /**
         * rank1 to rank3 hold 2131690213 to 2131690215, and rank_list1 to rank_list6 follow at
         * 2131690216 to 2131690221. Within each run the value for index n is the run's first value
         * plus (n - 1). For example, rank_list4 is 2131690216 + 3 = 2131690219.
         */
        public static final int app_room_game_sing_rank1 = 2131690213;
        public static final int app_room_game_sing_rank2 = 2131690214;
        public static final int app_room_game_sing_rank3 = 2131690215;
        public static final int app_room_game_sing_rank_list1 = 2131690216;
        public static final int app_room_game_sing_rank_list2 = 2131690217;
        public static final int app_room_game_sing_rank_list3 = 2131690218;
        public static final int app_room_game_sing_rank_list4 = 2131690219;
        public static final int app_room_game_sing_rank_list5 = 2131690220;
        public static final int app_room_game_sing_rank_list6 = 2131690221;
        public static final int app_room_game_sing_ruselt_btn_bg = 2131690222;
        public static final int app_room_game_sing_spot = 2131690223;
        public static final int app_room_game_sing_user_play = 2131690224;
        /**
         * gamea and games sort after game_sing because '_' has a lower character code than 'a' and
         * 's'. These names therefore close the sequence even though they read like earlier
         * entries.
         */
        public static final int app_room_gamea_play_guess_fabulous = 2131690225;
        public static final int app_room_games_box_sign_return = 2131690226;
        public static final int app_room_games_btn = 2131690227;
        public static final int app_room_games_btn1 = 2131690228;
        /**
         * Last constant of the sequence; its value, 2131690229, is the first value plus 363.
         */
        public static final int app_room_games_btn2 = 2131690229;

    /**
     * Holds drawable IDs as public static final ints, so the class needs no instance. The compiler
     * inlines each value into every class that reads it. If a value changes, code compiled against
     * the old value keeps using it until it is recompiled. Because they are constants, these
     * fields can also be used as switch case labels. That only works while every value in the
     * class stays distinct, and in this class no two fields share a value.
     */
        /**
         * Declaration order does not follow value order. This first run (2131690581 to 2131690673)
         * is declared above the app_room run but holds higher values. The two together are one
         * sequence ordered by name. app_voice_dynamic_play_start is 2131690580, and app_void_open
         * here continues at 2131690581. Do not read an ID's position from its line in this file.
         */
        public static final int app_void_open = 2131690581;

        public static final int app_voide_bc = 2131690582;

        public static final int app_w_setting = 2131690583;

        public static final int app_w_tuichu = 2131690584;

        public static final int app_wall_call_customer = 2131690585;

        public static final int app_wechat_setting_arrow = 2131690586;

        public static final int app_wechat_setting_wechat = 2131690587;

        public static final int app_weight = 2131690588;

        public static final int app_zhiye = 2131690589;

        /**
         * Values jump from 2131690589 to 2131690628 here, with no field for the IDs in between.
         * Code that walks a numeric range across this point would reach values this class never
         * names.
         */
        public static final int bg_login = 2131690628;

        public static final int community_psd_bar_arrow_white = 2131690636;

        public static final int community_psd_bar_black_arrow_icon = 2131690637;

        public static final int community_psd_cp_zone_icon_setting = 2131690638;

        public static final int community_psd_dynamic_message_clear_icon = 2131690639;

        public static final int community_psd_dynamic_push = 2131690640;

        /**
         * dialog_exit_u_bg at 2131690641 is followed by home_gift_table at 2131690663. Like the
         * jump above, this is a gap, and a neighbour's ID cannot be computed by adding one.
         */
        public static final int dialog_exit_u_bg = 2131690641;

        public static final int home_gift_table = 2131690663;

        public static final int home_video_call_table = 2131690664;

        public static final int ic_add_image = 2131690665;

        public static final int ic_adress = 2131690666;

        public static final int ic_auth = 2131690667;

        public static final int ic_auth_real = 2131690668;

        public static final int ic_back = 2131690669;

        /**
         * 2131690670 is skipped between ic_back (2131690669) and ic_cb (2131690671). Even inside a
         * run that looks consecutive, one missing value breaks offset arithmetic.
         */
        public static final int ic_cb = 2131690671;

        public static final int ic_cb_count = 2131690672;

        public static final int ic_chongzhi = 2131690673;

        /**
         * The app_room fields run without gaps from 2131690230 up to 2131690580 at
         * app_voice_dynamic_play_start. Their values rise in the sort order of their names, so
         * adding, removing or renaming a resource shifts the value of every field after it in that
         * order.
         */
        public static final int app_room_games_btn3 = 2131690230;

        public static final int app_room_games_btn_hammer = 2131690231;

        public static final int app_room_games_egg_add = 2131690232;

        public static final int app_room_games_egg_copper_buy_hammer = 2131690233;

        public static final int app_room_games_egg_copper_hammer = 2131690234;

        public static final int app_room_games_egg_golden_buy_hammer = 2131690235;

        public static final int app_room_games_egg_golden_hammer = 2131690236;

        public static final int app_room_games_egg_reduce = 2131690237;

        public static final int app_room_games_egg_silver_buy_hammer = 2131690238;

        public static final int app_room_games_egg_silver_hammer = 2131690239;

        public static final int app_room_games_eggs_crash_rusult = 2131690240;

        public static final int app_room_games_skip = 2131690241;

        public static final int app_room_games_skip2 = 2131690242;

        public static final int app_room_gift = 2131690243;

        public static final int app_room_gift_banner_bg = 2131690244;

        public static final int app_room_gift_exchange_seekbar = 2131690245;

        public static final int app_room_gift_lottery_bei = 2131690246;

        /**
         * The ten lottery digit images are contiguous, num_0 = 2131690247 up to num_9 =
         * 2131690256. In this file, app_room_gift_lottery_num_0 + d gives digit d for d from 0 to
         * 9. For example, 2131690247 + 7 = 2131690254, which is num_7. An index outside 0..9 lands
         * on a different resource, such as 2131690257 (lucky_send_quan), rather than failing.
         */
        public static final int app_room_gift_lottery_num_0 = 2131690247;

        public static final int app_room_gift_lottery_num_1 = 2131690248;

        public static final int app_room_gift_lottery_num_2 = 2131690249;

        public static final int app_room_gift_lottery_num_3 = 2131690250;

        public static final int app_room_gift_lottery_num_4 = 2131690251;

        public static final int app_room_gift_lottery_num_5 = 2131690252;

        public static final int app_room_gift_lottery_num_6 = 2131690253;

        public static final int app_room_gift_lottery_num_7 = 2131690254;

        public static final int app_room_gift_lottery_num_8 = 2131690255;

        public static final int app_room_gift_lottery_num_9 = 2131690256;

        public static final int app_room_gift_lucky_send_quan = 2131690257;

        public static final int app_room_gift_num_add = 2131690258;

        public static final int app_room_gift_num_reduce = 2131690259;

        public static final int app_room_gift_num_total = 2131690260;

        /**
         * The gift count digits 0 to 9 are contiguous at 2131690261..2131690270, so number_0 + d
         * picks digit d. number_x follows directly at 2131690271, and number_0 + 10 yields that
         * image rather than an error. Pick it by name instead of by offset.
         */
        public static final int app_room_gift_number_0 = 2131690261;

        public static final int app_room_gift_number_1 = 2131690262;

        public static final int app_room_gift_number_2 = 2131690263;

        public static final int app_room_gift_number_3 = 2131690264;

        public static final int app_room_gift_number_4 = 2131690265;

        public static final int app_room_gift_number_5 = 2131690266;

        public static final int app_room_gift_number_6 = 2131690267;

        public static final int app_room_gift_number_7 = 2131690268;

        public static final int app_room_gift_number_8 = 2131690269;

        public static final int app_room_gift_number_9 = 2131690270;

        /**
         * number_x sits one past digit 9 only because its name sorts after "number_9". A new
         * resource whose name sorts between them would take 2131690271 and push number_x up.
         */
        public static final int app_room_gift_number_x = 2131690271;

        public static final int app_room_golden_egg_type_bg = 2131690272;

        public static final int app_room_golden_eggs_add = 2131690273;

        public static final int app_room_golden_eggs_facure_gift = 2131690274;

        public static final int app_room_golden_eggs_hammer = 2131690275;

        public static final int app_room_golden_eggs_hammer_num = 2131690276;

        public static final int app_room_grey_arrow_black = 2131690277;

        public static final int app_room_guess__ready_btn_bg = 2131690278;

        public static final int app_room_guess_btn_bg = 2131690279;

        public static final int app_room_guess_game_state_bg = 2131690280;

        public static final int app_room_guess_new_message = 2131690281;

        public static final int app_room_guess_play_tip_icon = 2131690282;

        public static final int app_room_guess_result_add_score_icon = 2131690283;

        public static final int app_room_heart = 2131690284;

        public static final int app_room_hot = 2131690285;

        public static final int app_room_icon_next = 2131690286;

        public static final int app_room_icon_speaker = 2131690287;

        public static final int app_room_incom_bg = 2131690288;

        public static final int app_room_income_date = 2131690289;

        public static final int app_room_last_gift_bg = 2131690290;

        public static final int app_room_last_gift_tip = 2131690291;

        public static final int app_room_letter = 2131690292;

        public static final int app_room_liaobi_icon = 2131690293;

        public static final int app_room_lucky_record_btn = 2131690294;

        public static final int app_room_lucky_send_gift_icon = 2131690295;

        public static final int app_room_lucky_send_gift_link_click = 2131690296;

        /**
         * The link icons 0 to 9 are contiguous at 2131690297..2131690306, so link_icon_0 + d works
         * for a single digit d. Here the names sort in numeric order only because each index is a
         * single digit. A link_icon_10 would sort between _1 and _2 and renumber everything from
         * _2 upward.
         */
        public static final int app_room_lucky_send_gift_link_icon_0 = 2131690297;

        public static final int app_room_lucky_send_gift_link_icon_1 = 2131690298;

        public static final int app_room_lucky_send_gift_link_icon_2 = 2131690299;

        public static final int app_room_lucky_send_gift_link_icon_3 = 2131690300;

        public static final int app_room_lucky_send_gift_link_icon_4 = 2131690301;

        public static final int app_room_lucky_send_gift_link_icon_5 = 2131690302;

        public static final int app_room_lucky_send_gift_link_icon_6 = 2131690303;

        public static final int app_room_lucky_send_gift_link_icon_7 = 2131690304;

        public static final int app_room_lucky_send_gift_link_icon_8 = 2131690305;

        public static final int app_room_lucky_send_gift_link_icon_9 = 2131690306;

        public static final int app_room_maike = 2131690307;

        public static final int app_room_maike2 = 2131690308;

        public static final int app_room_maike2_game = 2131690309;

        public static final int app_room_maike3 = 2131690310;

        public static final int app_room_maike_game = 2131690311;

        public static final int app_room_maike_game2 = 2131690312;

        public static final int app_room_maike_game3 = 2131690313;

        public static final int app_room_menu_express_game = 2131690314;

        public static final int app_room_more = 2131690315;

        public static final int app_room_more_game = 2131690316;

        public static final int app_room_more_new_message = 2131690317;

        public static final int app_room_music = 2131690318;

        public static final int app_room_music_add_music = 2131690319;

        public static final int app_room_music_circle = 2131690320;

        public static final int app_room_music_close = 2131690321;

        public static final int app_room_music_freedom = 2131690322;

        public static final int app_room_music_horn = 2131690323;

        public static final int app_room_music_horn1 = 2131690324;

        public static final int app_room_music_last = 2131690325;

        public static final int app_room_music_last1 = 2131690326;

        public static final int app_room_music_list = 2131690327;

        public static final int app_room_music_next = 2131690328;

        public static final int app_room_music_next1 = 2131690329;

        public static final int app_room_music_seekbar = 2131690330;

        public static final int app_room_music_single = 2131690331;

        public static final int app_room_music_start = 2131690332;

        public static final int app_room_music_stop = 2131690333;

        public static final int app_room_new_message = 2131690334;

        public static final int app_room_next = 2131690335;

        public static final int app_room_notice = 2131690336;

        public static final int app_room_notice_next = 2131690337;

        public static final int app_room_online_seat = 2131690338;

        public static final int app_room_oom_next2 = 2131690339;

        public static final int app_room_other = 2131690340;

        public static final int app_room_pk_center = 2131690341;

        public static final int app_room_pk_center2 = 2131690342;

        public static final int app_room_pk_draw_blue = 2131690343;

        public static final int app_room_pk_draw_red = 2131690344;

        public static final int app_room_pk_left = 2131690345;

        public static final int app_room_pk_left_icon = 2131690346;

        public static final int app_room_pk_lose_blue = 2131690347;

        public static final int app_room_pk_lose_red = 2131690348;

        public static final int app_room_pk_punish = 2131690349;

        public static final int app_room_pk_right = 2131690350;

        public static final int app_room_pk_right_icon = 2131690351;

        public static final int app_room_pk_time = 2131690352;

        public static final int app_room_pk_time2 = 2131690353;

        public static final int app_room_pk_win_blue = 2131690354;

        public static final int app_room_pk_win_red = 2131690355;

        /**
         * The room rank badges 1 to 3 are contiguous (2131690356..2131690358), so app_room_rank_1
         * + (rank - 1) picks a badge. Rank 4 would give 2131690359, which is app_room_rank_crown1,
         * not a badge.
         */
        public static final int app_room_rank_1 = 2131690356;

        public static final int app_room_rank_2 = 2131690357;

        public static final int app_room_rank_3 = 2131690358;

        /**
         * The crowns 1 to 3 follow the rank badges directly at 2131690359..2131690361. The same
         * offset rule applies, with the same overflow: crown1 + 3 = 2131690362, app_room_report.
         */
        public static final int app_room_rank_crown1 = 2131690359;

        public static final int app_room_rank_crown2 = 2131690360;

        public static final int app_room_rank_crown3 = 2131690361;

        public static final int app_room_report = 2131690362;

        public static final int app_room_return = 2131690363;

        public static final int app_room_room_lock = 2131690364;

        public static final int app_room_room_notice = 2131690365;

        public static final int app_room_scan_add = 2131690366;

        public static final int app_room_score_bg = 2131690367;

        public static final int app_room_seat = 2131690368;

        public static final int app_room_seat_boss_ic = 2131690369;

        public static final int app_room_seat_ic = 2131690370;

        public static final int app_room_seat_lock_ic = 2131690371;

        public static final int app_room_seat_mic_ban = 2131690372;

        public static final int app_room_seat_mic_off = 2131690373;

        public static final int app_room_send_dialog_bg = 2131690374;

        public static final int app_room_sing_count_down_bg = 2131690375;

        public static final int app_room_sing_defail = 2131690376;

        public static final int app_room_sing_gift = 2131690377;

        public static final int app_room_sing_lrc_state_bg = 2131690378;

        public static final int app_room_sing_maike = 2131690379;

        public static final int app_room_sing_next_anim1 = 2131690380;

        public static final int app_room_sing_next_anim2 = 2131690381;

        public static final int app_room_sing_next_anim3 = 2131690382;

        public static final int app_room_sing_next_item = 2131690383;

        public static final int app_room_sing_next_tab2 = 2131690384;

        public static final int app_room_sing_no_sing = 2131690385;

        public static final int app_room_sing_record_list_title = 2131690386;

        public static final int app_room_sing_succ_bg = 2131690387;

        public static final int app_room_sing_tip = 2131690388;

        public static final int app_room_sing_user_state_bg = 2131690389;

        public static final int app_room_speak = 2131690390;

        public static final int app_room_speak2 = 2131690391;

        public static final int app_room_time = 2131690392;

        public static final int app_room_time_bg = 2131690393;

        public static final int app_room_time_select = 2131690394;

        public static final int app_room_time_select2 = 2131690395;

        public static final int app_room_tips_use = 2131690396;

        public static final int app_room_tips_voice = 2131690397;

        public static final int app_room_title_tip_icon = 2131690398;

        public static final int app_room_topic_select = 2131690399;

        public static final int app_room_user_card_name_bg = 2131690400;

        public static final int app_room_user_header_qiuzhan = 2131690401;

        public static final int app_room_user_task = 2131690402;

        public static final int app_room_voice1 = 2131690403;

        public static final int app_room_voice2 = 2131690404;

        public static final int app_room_zhuanshi_big = 2131690405;

        public static final int app_self_phone = 2131690406;

        public static final int app_send_bg_bonder = 2131690407;

        public static final int app_send_gift_line_bg = 2131690408;

        public static final int app_send_gift_more_spec = 2131690409;

        public static final int app_send_gift_more_spec2 = 2131690410;

        public static final int app_send_way_1 = 2131690411;

        public static final int app_sex_checked_nan_false = 2131690412;

        public static final int app_sex_checked_nan_true = 2131690413;

        public static final int app_sex_checked_nv_false = 2131690414;

        public static final int app_sex_checked_nv_true = 2131690415;

        public static final int app_share_wx_friend = 2131690416;

        public static final int app_sign_dialog_close_icon = 2131690417;

        public static final int app_sign_in_bg = 2131690418;

        public static final int app_sign_success_bg = 2131690419;

        public static final int app_sing_in_gift_bg = 2131690420;

        public static final int app_today_star_moren = 2131690421;

        public static final int app_trank_top1 = 2131690422;

        public static final int app_trank_top2 = 2131690423;

        public static final int app_trank_top3 = 2131690424;

        public static final int app_tx_moren = 2131690425;

        public static final int app_upgrade_dialog_bg = 2131690426;

        public static final int app_user_album_add_image = 2131690427;

        public static final int app_user_album_edit_delete_icon = 2131690428;

        public static final int app_user_album_edit_delete_icon2 = 2131690429;

        public static final int app_user_album_heart_likes_icon = 2131690430;

        public static final int app_user_album_open_right_icon = 2131690431;

        public static final int app_user_edi_void_task_bgt = 2131690432;

        public static final int app_user_guard_avatar_frame = 2131690433;

        public static final int app_user_guard_empty_bg = 2131690434;

        public static final int app_user_guard_empty_icon = 2131690435;

        public static final int app_user_guard_explain_bg = 2131690436;

        public static final int app_user_guard_explain_bg_hot = 2131690437;

        public static final int app_user_guard_item_rank_num = 2131690438;

        public static final int app_user_guard_top_btn = 2131690439;

        public static final int app_user_home_add_album_and_dynamic_icon = 2131690440;

        public static final int app_user_home_album_icon = 2131690441;

        public static final int app_user_home_authentication_real = 2131690442;

        public static final int app_user_home_authentication_real2 = 2131690443;

        public static final int app_user_home_call = 2131690444;

        public static final int app_user_home_dynamic_icon = 2131690445;

        public static final int app_user_home_fcous_icon = 2131690446;

        public static final int app_user_home_fcous_icon_xiangsi = 2131690447;

        public static final int app_user_home_focus_bg_icon = 2131690448;

        public static final int app_user_home_gift = 2131690449;

        public static final int app_user_home_guard_bg = 2131690450;

        public static final int app_user_home_guard_dialog_line = 2131690451;

        public static final int app_user_home_guard_mo_ren = 2131690452;

        public static final int app_user_home_heart = 2131690453;

        public static final int app_user_home_heart_user = 2131690454;

        public static final int app_user_home_icon_edit = 2131690455;

        public static final int app_user_home_is_video = 2131690456;

        public static final int app_user_home_location_icon = 2131690457;

        public static final int app_user_home_personality_sign = 2131690458;

        public static final int app_user_home_phone = 2131690459;

        public static final int app_user_home_phone2 = 2131690460;

        public static final int app_user_home_private_letter = 2131690461;

        public static final int app_user_home_real_person = 2131690462;

        public static final int app_user_home_red_gift_icon = 2131690463;

        public static final int app_user_home_task_red_packet_icon = 2131690464;

        public static final int app_user_home_user_base_info = 2131690465;

        public static final int app_user_home_user_sign_icon = 2131690466;

        public static final int app_user_home_user_sign_txt_bg = 2131690467;

        public static final int app_user_home_video = 2131690468;

        public static final int app_user_home_video_link = 2131690469;

        public static final int app_user_home_video_link2 = 2131690470;

        public static final int app_user_home_vip = 2131690471;

        public static final int app_user_home_voice_identify_animation = 2131690472;

        public static final int app_user_home_voice_identify_start = 2131690473;

        public static final int app_user_home_voice_identify_stop = 2131690474;

        public static final int app_user_home_voice_identify_stop_likes_gray_icon = 2131690475;

        public static final int app_user_home_voice_identify_stop_likes_red_icon = 2131690476;

        public static final int app_user_home_voice_identify_stop_small = 2131690477;

        public static final int app_user_home_voice_link = 2131690478;

        public static final int app_user_home_voice_link2 = 2131690479;

        public static final int app_user_home_wechat = 2131690480;

        public static final int app_user_information_edit_add_sign_icon = 2131690481;

        public static final int app_user_invitaition_share_dialog_bg = 2131690482;

        public static final int app_user_level_dialog_aperture = 2131690483;

        public static final int app_user_level_dialog_bg = 2131690484;

        public static final int app_user_level_dialog_charm_bg = 2131690485;

        public static final int app_user_level_dialog_charm_frame_bg = 2131690486;

        public static final int app_user_level_dialog_charm_level_icon = 2131690487;

        public static final int app_user_medal_wall_dialog_aperture = 2131690488;

        public static final int app_user_medal_wall_dialog_close = 2131690489;

        public static final int app_user_message_floating_bg = 2131690490;

        public static final int app_user_mine_album_likes_icon = 2131690491;

        public static final int app_user_mine_cancellation_chekel = 2131690492;

        public static final int app_user_mine_cancellation_chekel2 = 2131690493;

        public static final int app_user_mine_center_card_bg = 2131690494;

        public static final int app_user_mine_medal_wall_line_icon = 2131690495;

        public static final int app_user_mine_medal_wall_top_bg = 2131690496;

        public static final int app_user_mine_task_center_top_banner = 2131690497;

        public static final int app_user_mine_task_reward_red_icon = 2131690498;

        public static final int app_user_mine_task_reward_red_icon_1 = 2131690499;

        public static final int app_user_obtain_reward_succeful_bg_liao = 2131690500;

        public static final int app_user_often_word_dialog_title = 2131690501;

        public static final int app_user_often_word_dialog_word_delete = 2131690502;

        public static final int app_user_often_word_dialog_word_send = 2131690503;

        public static final int app_user_private_chat_intimate_dialog_bg = 2131690504;

        public static final int app_user_private_chat_intimate_dialog_bottom_title = 2131690505;

        public static final int app_user_private_chat_intimate_dialog_center_user_tip_bg = 2131690506;

        public static final int app_user_private_chat_intimate_dialog_top_user_icon = 2131690507;

        /**
         * The user rank crowns are a separate set from the app_room crowns, at
         * 2131690508..2131690510. Code that picks a crown must decide which set it means, because
         * the two sets never share values.
         */
        public static final int app_user_rank_crown1 = 2131690508;

        public static final int app_user_rank_crown2 = 2131690509;

        public static final int app_user_rank_crown3 = 2131690510;

        public static final int app_user_rank_item_bg = 2131690511;

        public static final int app_user_rank_list_voice_bg = 2131690512;

        public static final int app_user_rank_list_voice_stop_bg = 2131690513;

        public static final int app_user_rank_list_voice_wave = 2131690514;

        public static final int app_user_red_gift_bag_bg = 2131690515;

        public static final int app_user_selection_icon_no = 2131690516;

        public static final int app_user_selection_icon_ok = 2131690517;

        public static final int app_user_share_table_bg_no_selection = 2131690518;

        public static final int app_user_sign_item_bottom_txt_bg = 2131690519;

        public static final int app_user_sign_item_fg = 2131690520;

        public static final int app_vector = 2131690521;

        public static final int app_violation_user_end_image_icon = 2131690522;

        public static final int app_vip_center_open_icon_nan = 2131690523;

        public static final int app_vip_center_open_icon_nan_vip = 2131690524;

        /**
         * The VIP level values follow the text order of the names, not the level number: level0,
         * level1, level10 through level19, level2, level20 and so on. So app_vip_level0 + N is
         * right only for N = 0 and N = 1. For example, 2131690525 + 2 = 2131690527, which is
         * app_vip_level10, not level2. Map a level number to its field by name, for instance with
         * an explicit array or a switch. Levels run from 0 to 48, with no field for 49 or above.
         * The next value, 2131690574, is app_voice_chat_hang_up.
         */
        public static final int app_vip_level0 = 2131690525;

        public static final int app_vip_level1 = 2131690526;

        /**
         * level10 directly follows level1 (2131690526 then 2131690527) because "level10" sorts
         * before "level2". This is where numeric offsets stop matching level numbers.
         */
        public static final int app_vip_level10 = 2131690527;

        public static final int app_vip_level11 = 2131690528;

        public static final int app_vip_level12 = 2131690529;

        public static final int app_vip_level13 = 2131690530;

        public static final int app_vip_level14 = 2131690531;

        public static final int app_vip_level15 = 2131690532;

        public static final int app_vip_level16 = 2131690533;

        public static final int app_vip_level17 = 2131690534;

        public static final int app_vip_level18 = 2131690535;

        public static final int app_vip_level19 = 2131690536;

        /**
         * level2 is 2131690537, ten values above level1, because level10..level19 sort between
         * them. Each single-digit level from 2 to 9 sits after its own block of two-digit levels.
         * For example, level3 is 2131690548 and level9 is 2131690573.
         */
        public static final int app_vip_level2 = 2131690537;

        public static final int app_vip_level20 = 2131690538;

        public static final int app_vip_level21 = 2131690539;

        public static final int app_vip_level22 = 2131690540;

        public static final int app_vip_level23 = 2131690541;

        public static final int app_vip_level24 = 2131690542;

        public static final int app_vip_level25 = 2131690543;

        public static final int app_vip_level26 = 2131690544;

        public static final int app_vip_level27 = 2131690545;

        public static final int app_vip_level28 = 2131690546;

        public static final int app_vip_level29 = 2131690547;

        public static final int app_vip_level3 = 2131690548;

        public static final int app_vip_level30 = 2131690549;

        public static final int app_vip_level31 = 2131690550;

        public static final int app_vip_level32 = 2131690551;

        public static final int app_vip_level33 = 2131690552;

        public static final int app_vip_level34 = 2131690553;

        public static final int app_vip_level35 = 2131690554;

        public static final int app_vip_level36 = 2131690555;

        public static final int app_vip_level37 = 2131690556;

        public static final int app_vip_level38 = 2131690557;

        public static final int app_vip_level39 = 2131690558;

        public static final int app_vip_level4 = 2131690559;

        public static final int app_vip_level40 = 2131690560;

        public static final int app_vip_level41 = 2131690561;

        public static final int app_vip_level42 = 2131690562;

        public static final int app_vip_level43 = 2131690563;

        public static final int app_vip_level44 = 2131690564;

        public static final int app_vip_level45 = 2131690565;

        public static final int app_vip_level46 = 2131690566;

        public static final int app_vip_level47 = 2131690567;

        public static final int app_vip_level48 = 2131690568;

        /**
         * level5 through level9 are contiguous at 2131690569..2131690573 only because no two-digit
         * level sorts between them. Adding level50 or above would change that.
         */
        public static final int app_vip_level5 = 2131690569;

        public static final int app_vip_level6 = 2131690570;

        public static final int app_vip_level7 = 2131690571;

        public static final int app_vip_level8 = 2131690572;

        public static final int app_vip_level9 = 2131690573;

        public static final int app_voice_chat_hang_up = 2131690574;

        public static final int app_voice_chat_mute = 2131690575;

        public static final int app_voice_chat_mute2 = 2131690576;

        public static final int app_voice_chat_on_speakerphone = 2131690577;

        public static final int app_voice_chat_on_speakerphone2 = 2131690578;

        public static final int app_voice_chat_on_videophone = 2131690579;

        /**
         * This is the last value of the app_room run, 2131690580. The run continues, still in name
         * order, at app_void_open = 2131690581 near the top of this class.
         */
        public static final int app_voice_dynamic_play_start = 2131690580;

    /**
     * Every drawable id here carries type byte 0x0F. For example, 2131690675 is 0x7F0F04B3, entry
     * 1203, so none of these ids can equal a string or raw id. The run is not contiguous:
     * ic_filter at 2131690684 jumps to ic_gift at 2131690716. A range check between the first and
     * last constant therefore does not prove that an id is one of those named here.
     */
        public static final int ic_coin = 2131690675;
        public static final int ic_dashan = 2131690676;
        public static final int ic_del_m = 2131690677;
        public static final int ic_dengji = 2131690678;
        public static final int ic_dongtai = 2131690679;
        public static final int ic_doudou = 2131690680;
        public static final int ic_doudou_48 = 2131690681;
        public static final int ic_doudou_backup = 2131690682;
        public static final int ic_emotion = 2131690683;
        public static final int ic_filter = 2131690684;

        /**
         * ic_gift follows ic_filter with a gap of 32 values. Ids between two listed constants are
         * not guaranteed to name anything in this class.
         */
        public static final int ic_gift = 2131690716;

        public static final int ic_heart_gift = 2131690726;
        public static final int ic_hi = 2131690727;

        public static final int ic_holidays = 2131690728;
        public static final int ic_home = 2131690729;
        public static final int ic_hongbao = 2131690730;
        public static final int ic_kefu = 2131690731;
        public static final int ic_keti = 2131690732;

        public static final int ic_lajitong_pang = 2131690733;
        public static final int ic_launcher = 2131690734;
        public static final int ic_like = 2131690735;

        /**
         * Here the values jump from 2131690735 to 2131690788. The listed drawables are a sparse
         * selection, not a continuous block.
         */
        public static final int ic_mine_backpack = 2131690788;
        public static final int ic_mine_collect = 2131690789;
        public static final int ic_mine_dynamic = 2131690790;
        public static final int ic_mine_notes = 2131690791;
        public static final int ic_mine_server = 2131690792;
        public static final int ic_mine_task = 2131690793;
        public static final int ic_mine_vip = 2131690794;
        public static final int ic_no_vip = 2131690795;
        public static final int ic_search = 2131690807;
        public static final int ic_send_msg = 2131690808;
        public static final int ic_shipin = 2131690809;
        public static final int ic_shouru = 2131690810;
        public static final int ic_signature = 2131690811;
        public static final int ic_sy_liwu = 2131690812;
        public static final int ic_tag = 2131690813;

        public static final int ic_task = 2131690814;

        public static final int ic_today = 2131690825;
        public static final int ic_vip_people = 2131690838;
        public static final int ic_vip_vip = 2131690839;
        public static final int ic_vip_visitor = 2131690840;
        public static final int ic_wd_guanzhu = 2131690849;
        public static final int ic_wode_copy = 2131690850;
        public static final int ic_wode_renzheng = 2131690851;
        public static final int ic_wode_xiugai = 2131690852;
        public static final int ic_xz_no = 2131690853;
        public static final int ic_yu_e = 2131690854;
        public static final int id_card_examples = 2131690855;
        public static final int img = 2131690856;

        public static final int live_psd_gift_exchange_add_icon = 2131690857;
        public static final int liwuxqbg = 2131690858;
        /**
         * These ids follow the character order of the names, not the numeric suffix. That is why
         * flow10 through flow16 (2131690869 to 2131690875) sit between flow1 (2131690868) and
         * flow2 (2131690876). Adding n - 1 to the flow1 id does not give flow n: flow1 + 1 is
         * flow10, and flow1 + 8 is flow2. To walk these in numeric order, list the sixteen
         * constants explicitly in the wanted sequence.
         */
        public static final int nearbubble_login_flow1 = 2131690868;
        public static final int nearbubble_login_flow10 = 2131690869;
        public static final int nearbubble_login_flow11 = 2131690870;
        public static final int nearbubble_login_flow12 = 2131690871;
        public static final int nearbubble_login_flow13 = 2131690872;
        public static final int nearbubble_login_flow14 = 2131690873;
        public static final int nearbubble_login_flow15 = 2131690874;
        public static final int nearbubble_login_flow16 = 2131690875;
        public static final int nearbubble_login_flow2 = 2131690876;
        public static final int nearbubble_login_flow3 = 2131690877;
        public static final int nearbubble_login_flow4 = 2131690878;
        public static final int nearbubble_login_flow5 = 2131690879;
        public static final int nearbubble_login_flow6 = 2131690880;
        public static final int nearbubble_login_flow7 = 2131690881;
        public static final int nearbubble_login_flow8 = 2131690882;
        public static final int nearbubble_login_flow9 = 2131690883;

        /**
         * level1 to level3 and line_level1 to line_level3 form two separate runs. The id after
         * new_people_level3 is line_level1, so counting past the end of one run silently lands in
         * the other.
         */
        public static final int psd_attribute_new_people = 2131690902;
        public static final int psd_attribute_new_people_level1 = 2131690903;
        public static final int psd_attribute_new_people_level2 = 2131690904;
        public static final int psd_attribute_new_people_level3 = 2131690905;
        public static final int psd_attribute_new_people_line_level1 = 2131690906;
        public static final int psd_attribute_new_people_line_level2 = 2131690907;
        public static final int psd_attribute_new_people_line_level3 = 2131690908;
        public static final int psd_wechat_qr_code_bg = 2131690909;
        public static final int songli = 2131690910;

        public static final int tanchuanbg = 2131690913;

        public static final int task_reward_icon_cb = 2131690914;

        public static final int user_psd_certify_example_bg = 2131690916;
        public static final int user_psd_certify_example_icon = 2131690917;
        public static final int user_psd_certify_power_1_icon = 2131690918;
        public static final int user_psd_certify_power_2_icon = 2131690919;
        public static final int user_psd_certify_power_3_icon = 2131690920;
        public static final int user_psd_certify_power_4_icon = 2131690921;
        public static final int user_psd_certify_upload_bg = 2131690922;
        public static final int user_psd_certify_upload_icon = 2131690923;

        /**
         * playing_1 to playing_3 are consecutive only because no other name sorts between them. If
         * they are cycled through, keep the three constants in an explicit list instead of
         * stepping from the first id.
         */
        public static final int user_psd_homepage_voice_playing_1 = 2131690924;
        public static final int user_psd_homepage_voice_playing_2 = 2131690925;
        public static final int user_psd_homepage_voice_playing_3 = 2131690926;
        public static final int user_psd_real_certified_second_card_back_default = 2131690927;
        public static final int user_psd_real_certified_second_card_back_example = 2131690928;
        public static final int user_psd_real_certified_second_card_front_default = 2131690929;
        public static final int user_psd_real_certified_second_card_front_example = 2131690930;
        public static final int wo_auth = 2131690931;

        public static final int wo_beibao = 2131690932;
        public static final int wo_share = 2131690933;
        public static final int wo_shouhu = 2131690934;
        public static final int wo_task = 2131690935;
        public static final int wode_vip = 2131690936;
  }

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies the number into each class that reads it, so a changed value only reaches
     * callers that are compiled again against it. The same property lets these ids serve as switch
     * case labels. Each value follows the Android resource id packing of one package byte, one
     * type byte and two entry bytes. Adding or removing resources can renumber them, so they
     * should not be stored or sent outside the running build. Within each nested class, a name
     * that sorts later in plain character order always has a larger value.
     */
  public static final class Strings {
        /**
         * Worked example of the packing: 2131886108 is 0x7F12001C. That gives package byte 0x7F,
         * type byte 0x12 and entry 0x001C, which is 28. Every string id below stays within
         * 0x7F12xxxx, up to 2131886371 = 0x7F120123. Each value is the id to pass to a lookup such
         * as Context.getString, never the text itself.
         */
        public static final int about_us = 2131886108;
        public static final int about_us_privacy_customer = 2131886109;
        /**
         * The jump from 2131886109 to 2131886124 shows the string entries are not dense. No
         * constant here can be reached by adding an offset to its neighbour. This field holds the
         * id of a string resource, so the base URL exists only after resolving it through
         * Resources at run time.
         */
        public static final int api_base_url = 2131886124;
        public static final int app_about_us_sweet_circle = 2131886125;
        public static final int app_about_us_time = 2131886126;
        public static final int app_about_us_version = 2131886127;
        public static final int app_account_bound = 2131886128;
        public static final int app_account_cancellation_account = 2131886129;
        public static final int app_account_phone_bind = 2131886130;
        public static final int app_account_pwd = 2131886131;
        public static final int app_account_qq_bind = 2131886132;
        public static final int app_account_setting_content = 2131886133;
        public static final int app_account_setting_prompt = 2131886134;
        public static final int app_account_title = 2131886135;
        public static final int app_account_unbound = 2131886136;
        public static final int app_account_wechat_bind = 2131886137;

        public static final int app_activity_authentication_center = 2131886138;
        public static final int app_activity_authentication_center_tip_context = 2131886139;
        public static final int app_activity_block_user_list_empty = 2131886140;

        public static final int app_activity_cancellation = 2131886141;
        public static final int app_activity_cancellation_agree_context = 2131886142;
        public static final int app_activity_cancellation_dialog_context = 2131886143;
        public static final int app_activity_cancellation_dialog_title = 2131886144;
        public static final int app_activity_cancellation_toasty_cancellation = 2131886145;
        public static final int app_activity_cancellation_toasty_context = 2131886146;
        public static final int app_activity_channel_title_dialog_title = 2131886147;
        public static final int app_activity_channel_title_dialog_title_cancel = 2131886148;
        public static final int app_activity_channel_title_dialog_title_confirm = 2131886149;
        public static final int app_activity_channel_title_selection_channel = 2131886150;
        public static final int app_activity_coin_exchange = 2131886151;
        public static final int app_activity_coin_exchange_dialog_title = 2131886152;
        public static final int app_activity_coin_exchange_dialog_title_context = 2131886153;
        public static final int app_activity_coin_exchange_dialog_toasty = 2131886154;
        public static final int app_activity_custom_image_preview_photo = 2131886155;
        public static final int app_activity_dynamic_detail = 2131886156;
        public static final int app_activity_dynamic_detail_all_comment = 2131886157;
        public static final int app_activity_dynamic_detail_all_likes = 2131886158;
        public static final int app_activity_dynamic_detail_reply = 2131886159;
        public static final int app_activity_dynamic_detail_reply_context_input = 2131886160;

        public static final int app_activity_dynamic_list_comment = 2131886161;
        public static final int app_activity_dynamic_list_comment_empty = 2131886162;
        public static final int app_activity_dynamic_list_delete = 2131886163;
        public static final int app_activity_dynamic_list_like = 2131886164;
        public static final int app_activity_dynamic_list_like_toasty = 2131886165;
        public static final int app_activity_dynamic_list_like_value = 2131886166;
        public static final int app_activity_dynamic_list_reply = 2131886167;
        public static final int app_activity_dynamic_list_reply_empty = 2131886168;
        public static final int app_activity_dynamic_list_reply_user = 2131886169;
        public static final int app_activity_dynamic_list_report = 2131886170;
        public static final int app_activity_dynamic_list_voice_time = 2131886171;

        public static final int app_activity_dynamic_preview = 2131886172;

        public static final int app_activity_dynamic_record_voice_explain = 2131886173;

        public static final int app_activity_dynamic_record_voice_play = 2131886174;
        public static final int app_activity_dynamic_record_voice_restart = 2131886175;

        public static final int app_activity_dynamic_record_voice_start = 2131886176;
        public static final int app_activity_dynamic_record_voice_stop = 2131886177;
        public static final int app_activity_dynamic_record_voice_submit = 2131886178;
        public static final int app_activity_dynamic_record_voice_submit_time_short = 2131886179;
        public static final int app_activity_dynamic_release_btn = 2131886180;

        public static final int app_activity_dynamic_release_exit_context = 2131886181;

        public static final int app_activity_dynamic_release_exit_title = 2131886182;
        public static final int app_activity_dynamic_release_hint = 2131886183;
        public static final int app_activity_dynamic_release_null_release = 2131886184;
        public static final int app_activity_dynamic_release_ok = 2131886185;
        public static final int app_activity_dynamic_release_record_voice_play = 2131886186;

        public static final int app_activity_dynamic_release_selection_num = 2131886187;
        public static final int app_activity_dynamic_release_title = 2131886188;
        public static final int app_activity_dynamic_release_video_size = 2131886189;
        public static final int app_activity_dynamic_release_video_sound = 2131886190;
        public static final int app_activity_family_apply_list = 2131886191;
        public static final int app_activity_family_chat = 2131886192;
        public static final int app_activity_family_chat_welcome = 2131886193;
        public static final int app_activity_family_create = 2131886194;
        public static final int app_activity_family_create_cover_empty = 2131886195;
        public static final int app_activity_family_create_limit = 2131886196;
        public static final int app_activity_family_create_name_empty = 2131886197;
        public static final int app_activity_family_detail = 2131886198;
        public static final int app_activity_family_detail_apply_family = 2131886199;
        public static final int app_activity_family_detail_family_exp = 2131886200;
        public static final int app_activity_family_detail_family_id = 2131886201;
        public static final int app_activity_family_detail_family_member_empty = 2131886202;
        public static final int app_activity_family_detail_family_member_title = 2131886203;
        public static final int app_activity_family_detail_family_toasty = 2131886204;
        public static final int app_activity_family_detail_join_family = 2131886205;
        public static final int app_activity_family_detail_right_btn_txt2 = 2131886206;
        public static final int app_activity_family_home = 2131886207;
        public static final int app_activity_family_home_create_btn_txt = 2131886208;
        public static final int app_activity_family_home_item_exp_num = 2131886209;
        public static final int app_activity_family_home_item_state_btn = 2131886210;
        public static final int app_activity_family_home_item_state_btn2 = 2131886211;
        public static final int app_activity_family_home_member_empty = 2131886212;
        public static final int app_activity_family_home_owner = 2131886213;
        public static final int app_activity_family_member_rank = 2131886214;
        public static final int app_activity_family_member_user = 2131886215;
        public static final int app_activity_family_mute = 2131886216;
        public static final int app_activity_family_search = 2131886217;
        public static final int app_activity_family_search_hint = 2131886218;
        public static final int app_activity_family_send_gift_user_list = 2131886219;
        public static final int app_activity_family_set_manager = 2131886220;
        public static final int app_activity_family_setting = 2131886221;
        public static final int app_activity_family_unmute = 2131886222;
        public static final int app_activity_family_unset_manager = 2131886223;

        public static final int app_activity_feedback_contact = 2131886224;
        public static final int app_activity_feedback_contact_hint = 2131886225;
        public static final int app_activity_feedback_report_hint = 2131886226;
        public static final int app_activity_feedback_success = 2131886227;

        public static final int app_activity_feedback_toasty_num = 2131886228;
        public static final int app_activity_feedback_toasty_num2 = 2131886229;
        public static final int app_activity_feedback_type = 2131886230;
        public static final int app_activity_feedback_type_account = 2131886231;
        public static final int app_activity_feedback_type_certify = 2131886232;
        public static final int app_activity_feedback_type_cheat = 2131886233;
        public static final int app_activity_feedback_type_diamond = 2131886234;
        public static final int app_activity_feedback_type_liao_bi = 2131886235;
        public static final int app_activity_feedback_type_other = 2131886236;
        public static final int app_activity_feedback_type_recharge = 2131886237;
        public static final int app_activity_feedback_type_report = 2131886238;
        public static final int app_activity_feedback_type_tip = 2131886239;

        /**
         * The feedback type ids run from 2131886231 (account) to 2131886240 (withdraw) in name
         * order, with other first-level names mixed in. If a server code or list position picks
         * among them, map each case to its constant explicitly.
         */
        public static final int app_activity_feedback_type_withdraw = 2131886240;
        public static final int app_activity_feedback_upload_image = 2131886241;
        public static final int app_activity_feedback_upload_image_tip = 2131886242;
        public static final int app_activity_guardian = 2131886243;
        public static final int app_activity_guardian_day = 2131886244;
        public static final int app_activity_guardian_explain = 2131886245;
        public static final int app_activity_guardian_guard = 2131886246;
        public static final int app_activity_guardian_guardian_me = 2131886247;

        public static final int app_activity_guardian_my_guardian = 2131886248;
        public static final int app_activity_guardian_no = 2131886249;
        public static final int app_activity_guardian_no_self = 2131886250;
        public static final int app_activity_home_rank_list_ruler = 2131886251;
        public static final int app_activity_home_rank_list_ruler_context = 2131886252;
        public static final int app_activity_home_rank_list_ruler_context2 = 2131886253;
        public static final int app_activity_home_rank_list_ruler_context3 = 2131886254;
        public static final int app_activity_home_rank_list_ruler_title = 2131886255;
        public static final int app_activity_home_rank_list_ruler_title2 = 2131886256;
        public static final int app_activity_home_rank_list_ruler_title3 = 2131886257;
        public static final int app_activity_icon_exchange_exchange_detail = 2131886258;
        public static final int app_activity_icon_exchange_liaobi_detail = 2131886259;

        public static final int app_activity_icon_exchange_liaobi_num_title = 2131886260;
        public static final int app_activity_icon_exchange_rv_num_title = 2131886261;
        public static final int app_activity_match_real_authentication_dialog_context = 2131886262;
        public static final int app_activity_match_voice_dialog_context = 2131886263;
        public static final int app_activity_message_tip_btn = 2131886264;
        public static final int app_activity_modify_selection_your_sign = 2131886265;
        public static final int app_activity_modify_user_sign = 2131886266;
        public static final int app_activity_my_vip_center = 2131886267;
        public static final int app_activity_my_vip_confirm_buy = 2131886268;
        public static final int app_activity_my_vip_confirm_recharge = 2131886269;
        public static final int app_activity_my_vip_explain = 2131886270;
        public static final int app_activity_my_vip_goods_price_intro = 2131886271;
        public static final int app_activity_my_vip_goods_title = 2131886272;
        public static final int app_activity_my_vip_not_vip = 2131886273;
        public static final int app_activity_my_vip_privilege = 2131886274;
        public static final int app_activity_my_vip_recommend_goods_intro = 2131886275;
        public static final int app_activity_my_vip_vip_lifelong = 2131886276;
        public static final int app_activity_my_vip_vip_time = 2131886277;
        public static final int app_activity_real_authentication_dialog_context = 2131886278;
        public static final int app_activity_real_authentication_title_context = 2131886279;
        public static final int app_activity_recharge_setting = 2131886280;
        public static final int app_activity_recharge_setting_explain = 2131886281;

        public static final int app_activity_recharge_setting_explain_context = 2131886282;
        public static final int app_activity_recharge_setting_greeting = 2131886283;
        public static final int app_activity_recharge_setting_is_open_match = 2131886284;
        public static final int app_activity_recharge_setting_letter_price = 2131886285;
        public static final int app_activity_recharge_setting_letter_price_title = 2131886286;
        public static final int app_activity_recharge_setting_please_input_price = 2131886287;
        public static final int app_activity_recharge_setting_please_input_sign = 2131886288;
        public static final int app_activity_recharge_setting_show_input_out = 2131886289;
        public static final int app_activity_recharge_setting_show_input_out_ratting = 2131886290;
        public static final int app_activity_recharge_setting_show_input_price = 2131886291;
        public static final int app_activity_recharge_setting_show_input_price_null = 2131886292;
        public static final int app_activity_recharge_setting_show_input_section = 2131886293;
        public static final int app_activity_recharge_setting_show_input_voice = 2131886294;
        public static final int app_activity_recharge_setting_video_price = 2131886295;
        public static final int app_activity_recharge_setting_video_price_title = 2131886296;
        public static final int app_activity_recharge_setting_voice_price = 2131886297;
        public static final int app_activity_recharge_setting_voice_price_title = 2131886298;
        public static final int app_activity_recharge_setting_wechat_not_set = 2131886299;
        public static final int app_activity_recharge_setting_wechat_price = 2131886300;
        public static final int app_activity_recharge_setting_wechat_set = 2131886301;
        public static final int app_activity_square_chat = 2131886302;
        public static final int app_activity_square_chat_user_list = 2131886303;
        public static final int app_activity_user_album_edit = 2131886304;
        public static final int app_activity_user_album_edit_btn_update_image = 2131886305;
        public static final int app_activity_user_album_edit_delete_explain = 2131886306;
        public static final int app_activity_user_album_edit_delete_explain2 = 2131886307;
        public static final int app_activity_user_album_edit_delete_explain3 = 2131886308;
        public static final int app_activity_user_album_edit_delete_tip = 2131886309;
        public static final int app_activity_user_album_edit_delete_tip2 = 2131886310;
        public static final int app_activity_user_album_edit_other = 2131886311;
        public static final int app_activity_user_album_edit_self = 2131886312;
        public static final int app_activity_user_base_information = 2131886313;
        public static final int app_activity_user_base_information_title = 2131886314;
        public static final int app_activity_user_coin_exchange_detail = 2131886315;
        public static final int app_activity_user_guardian = 2131886316;
        public static final int app_activity_user_home_activity = 2131886317;
        public static final int app_activity_user_medal_wall = 2131886318;
        public static final int app_activity_user_medal_wall_get_num = 2131886319;
        public static final int app_activity_user_medal_wall_other = 2131886320;
        public static final int app_activity_user_medal_wall_self = 2131886321;
        /**
         * The three info ids are adjacent only because their names sort next to each other. Code
         * that needs them by index should hold an explicit array of these constants rather than
         * compute the first id plus the index.
         */
        public static final int app_activity_user_share_info_0 = 2131886322;
        public static final int app_activity_user_share_info_1 = 2131886323;
        public static final int app_activity_user_share_info_2 = 2131886324;
        public static final int app_activity_user_share_invitation = 2131886325;
        public static final int app_activity_user_share_join_tip = 2131886326;
        public static final int app_activity_user_share_my_code = 2131886327;
        public static final int app_activity_user_share_num_today = 2131886328;
        public static final int app_activity_user_share_num_total = 2131886329;
        public static final int app_activity_user_share_reward = 2131886330;
        public static final int app_activity_user_share_rule = 2131886331;
        public static final int app_activity_user_share_tip = 2131886332;
        /**
         * Same rule as the info ids above: titles 0 to 2 are consecutive only by name order, so
         * pick them through an explicit array, not by arithmetic on the first id.
         */
        public static final int app_activity_user_share_title_0 = 2131886333;
        public static final int app_activity_user_share_title_1 = 2131886334;
        public static final int app_activity_user_share_title_2 = 2131886335;
        public static final int app_activity_user_share_unit = 2131886336;
        public static final int app_activity_user_task_countdown = 2131886337;
        public static final int app_activity_user_task_progress = 2131886338;
        public static final int app_activity_user_task_progress_week = 2131886339;
        public static final int app_activity_user_task_title_daily = 2131886340;
        public static final int app_activity_user_task_title_once = 2131886341;
        public static final int app_activity_user_task_title_weekly = 2131886342;
        public static final int app_activity_user_visitor_focus_prefix = 2131886343;
        public static final int app_activity_user_visitor_focus_suffix = 2131886344;
        public static final int app_activity_user_visitor_open_vip_prefix = 2131886345;
        public static final int app_activity_user_visitor_open_vip_suffix = 2131886346;
        public static final int app_activity_user_visitor_visit_prefix = 2131886347;
        public static final int app_activity_user_visitor_visit_suffix = 2131886348;
        public static final int app_activity_video_player_title = 2131886349;
        public static final int app_activity_violation_user_list = 2131886350;
        public static final int app_activity_violation_user_list_empty = 2131886351;
        public static final int app_activity_violation_user_list_rule = 2131886352;
        public static final int app_activity_wechat_buy_list = 2131886353;
        public static final int app_activity_wechat_info_paragraph_00 = 2131886354;
        public static final int app_activity_wechat_info_paragraph_00_suffix = 2131886355;
        public static final int app_activity_wechat_info_paragraph_01 = 2131886356;
        public static final int app_activity_wechat_info_paragraph_02 = 2131886357;
        public static final int app_activity_wechat_info_paragraph_title_00 = 2131886358;
        public static final int app_activity_wechat_info_paragraph_title_01 = 2131886359;
        public static final int app_activity_wechat_info_paragraph_title_02 = 2131886360;
        public static final int app_activity_wechat_info_title = 2131886361;
        public static final int app_activity_wechat_setting_price = 2131886362;
        public static final int app_activity_wechat_setting_title = 2131886363;
        public static final int app_activity_wechat_wechat = 2131886364;
        /**
         * app_app_ names come after every app_activity_ name and before app_apply_. In character
         * order the underscore (0x5F) sorts below the letter l (0x6C), which fixes these three
         * blocks in this sequence.
         */
        public static final int app_app_apply_dialog_rm_block_list_title = 2131886365;
        public static final int app_app_apply_dialog_rm_block_tips = 2131886366;
        public static final int app_app_apply_dialog_rm_yingsheng_list_title = 2131886367;
        public static final int app_app_apply_dialog_rm_yingsheng_tips = 2131886368;
        public static final int app_app_apply_dialog_rm_yingsheng_tips_2 = 2131886369;
        public static final int app_app_root_warn_tips = 2131886370;
        public static final int app_apply_dialog_join_block = 2131886371;

    /**
     * String ids. Names are in ascending alphabetical order, and each value is exactly one more
     * than the value above it. The block runs from 2131886372 to 2131886707, which is 336 ids with
     * no gaps and no repeats, one per name.
     */
        /**
         * First and lowest id in the block. Every later id is this value plus the field's position
         * below it. For example, app_apply_s_txt is 9 lines further down and holds 2131886381,
         * which is 2131886372 + 9.
         */
        public static final int app_apply_dialog_join_block_title = 2131886372;
        public static final int app_apply_dialog_rm_block_title = 2131886373;
        public static final int app_apply_dialog_rm_yingsheng_title = 2131886374;
        public static final int app_apply_join_block = 2131886375;
        public static final int app_apply_m_txt = 2131886376;
        public static final int app_apply_member_clear_msg = 2131886377;
        public static final int app_apply_r_tips_txt = 2131886378;
        public static final int app_apply_root_txt = 2131886379;
        public static final int app_apply_root_warn_title = 2131886380;
        public static final int app_apply_s_txt = 2131886381;
        public static final int app_apply_u_txt = 2131886382;
        /**
         * Ids keep running without a break from the app_apply_ names into the app_authentication_
         * names. The numbering follows the overall alphabetical order, not the grouping by prefix.
         */
        public static final int app_authentication_bindcode_type = 2131886383;
        public static final int app_authentication_certificate_num = 2131886384;
        public static final int app_authentication_certificate_type = 2131886385;
        public static final int app_authentication_fail = 2131886386;
        public static final int app_authentication_identity_card = 2131886387;
        public static final int app_authentication_input_right_id = 2131886388;
        public static final int app_authentication_next = 2131886389;
        public static final int app_authentication_post_success = 2131886390;
        public static final int app_authentication_put_certi_num = 2131886391;
        public static final int app_authentication_put_realname = 2131886392;
        public static final int app_authentication_realname = 2131886393;
        public static final int app_authentication_success = 2131886394;
        public static final int app_authentication_tip = 2131886395;
        public static final int app_authentication_tip_prefix = 2131886396;
        public static final int app_authentication_tip_suffix = 2131886397;
        public static final int app_authentication_wait = 2131886398;
        public static final int app_auto_greet_stop_confirm = 2131886399;
        public static final int app_auto_greet_stop_reason = 2131886400;
        public static final int app_auto_greet_stop_reason_call_notify_closed = 2131886401;
        public static final int app_auto_greet_stop_reason_certify = 2131886402;
        public static final int app_auto_greet_stop_reason_real_person = 2131886403;
        public static final int app_auto_greet_stop_reason_refuse_call_num = 2131886404;
        public static final int app_auto_greet_stop_reason_unread_message_num = 2131886405;
        public static final int app_auto_greet_stop_title = 2131886406;
        public static final int app_beauty_preview = 2131886407;
        public static final int app_bind_phone_bind_success = 2131886408;
        public static final int app_bind_phone_change_success = 2131886409;
        public static final int app_bind_phone_get_code = 2131886410;
        public static final int app_bind_phone_input_code = 2131886411;
        public static final int app_bind_phone_input_correct_phone = 2131886412;
        public static final int app_bind_phone_input_phone = 2131886413;
        public static final int app_bind_phone_input_verification = 2131886414;
        public static final int app_bind_phone_title = 2131886415;
        public static final int app_bindcode_info = 2131886416;
        public static final int app_call_canceled = 2131886417;
        public static final int app_call_direct_refused = 2131886418;
        public static final int app_call_price_tips = 2131886419;
        public static final int app_call_price_tips_cot = 2131886420;
        public static final int app_call_price_tips_free = 2131886421;
        public static final int app_call_price_tips_pay = 2131886422;
        public static final int app_call_recommend_joining = 2131886423;
        public static final int app_call_recommend_refused = 2131886424;
        public static final int app_call_room_dialog_hangup_cancel = 2131886425;
        public static final int app_call_room_dialog_hangup_confirm = 2131886426;
        public static final int app_call_room_dialog_hangup_content = 2131886427;
        public static final int app_call_room_dialog_not_enough_money = 2131886428;
        public static final int app_call_room_dialog_not_enough_money_confirm = 2131886429;
        public static final int app_call_room_not_enough_money = 2131886430;
        public static final int app_call_room_other_close_room = 2131886431;
        public static final int app_call_room_other_join_room_failed = 2131886432;
        public static final int app_call_room_other_not_enough_money = 2131886433;
        public static final int app_call_room_other_not_join = 2131886434;
        public static final int app_call_room_porn = 2131886435;
        public static final int app_call_room_porn_tips = 2131886436;
        public static final int app_call_room_waiting = 2131886437;
        public static final int app_chat_custom_quick_word = 2131886438;
        public static final int app_chat_gift_discount = 2131886439;
        public static final int app_chat_gift_received = 2131886440;
        public static final int app_club_gift = 2131886441;
        public static final int app_coin_detail_item_remain = 2131886442;
        public static final int app_coin_detail_item_time = 2131886443;
        public static final int app_coin_detail_title_cb = 2131886444;
        public static final int app_coin_detail_title_cd = 2131886445;
        /**
         * The app_common_ names take one contiguous run, from 2131886446 here to 2131886522 at
         * app_common_voice_play_failed, which is 77 ids.
         */
        public static final int app_common_accept = 2131886446;
        public static final int app_common_add = 2131886447;
        public static final int app_common_add_photo = 2131886448;
        public static final int app_common_add_success = 2131886449;
        public static final int app_common_agreed = 2131886450;
        public static final int app_common_all = 2131886451;
        public static final int app_common_app_not_installed = 2131886452;
        public static final int app_common_auditing = 2131886453;
        public static final int app_common_busy = 2131886454;
        public static final int app_common_cancel = 2131886455;
        public static final int app_common_certified = 2131886456;
        public static final int app_common_choose = 2131886457;
        public static final int app_common_coin_unknown = 2131886458;
        public static final int app_common_completed = 2131886459;
        public static final int app_common_confirm = 2131886460;
        public static final int app_common_copy_success = 2131886461;
        public static final int app_common_copy_wechat_success = 2131886462;
        public static final int app_common_customer_kefu = 2131886463;
        public static final int app_common_customer_service = 2131886464;
        /**
         * Two separate ids that differ only by the trailing 2 in the name. They are adjacent, so
         * the suffixed name sorts directly after the plain one.
         */
        public static final int app_common_date_format = 2131886465;
        public static final int app_common_date_format2 = 2131886466;
        public static final int app_common_delete = 2131886467;
        public static final int app_common_delete_all = 2131886468;
        public static final int app_common_delete_all_no_read = 2131886469;
        public static final int app_common_dialog_title = 2131886470;
        public static final int app_common_diamond = 2131886471;
        public static final int app_common_done_real_name = 2131886472;
        public static final int app_common_done_real_person = 2131886473;
        public static final int app_common_empty_tip = 2131886474;
        public static final int app_common_exit_app = 2131886475;
        public static final int app_common_expired = 2131886476;
        public static final int app_common_fail = 2131886477;
        public static final int app_common_female = 2131886478;
        public static final int app_common_format_age = 2131886479;
        public static final int app_common_gift_analysis_error = 2131886480;
        public static final int app_common_gift_unknown = 2131886481;
        public static final int app_common_go_certify = 2131886482;
        public static final int app_common_heartbeat_success = 2131886483;
        public static final int app_common_ignore = 2131886484;
        public static final int app_common_ignored = 2131886485;
        public static final int app_common_input_context = 2131886486;
        public static final int app_common_input_sensitive_word = 2131886487;
        public static final int app_common_invite_success = 2131886488;
        public static final int app_common_known = 2131886489;
        public static final int app_common_liao_bi = 2131886490;
        public static final int app_common_male = 2131886491;
        public static final int app_common_member_remove = 2131886492;
        public static final int app_common_modify = 2131886493;
        public static final int app_common_not_certified = 2131886494;
        public static final int app_common_ok = 2131886495;
        public static final int app_common_online_service = 2131886496;
        public static final int app_common_operate_success = 2131886497;
        public static final int app_common_recharge = 2131886498;
        public static final int app_common_recharge_error_wrong_type = 2131886499;
        public static final int app_common_recharge_success = 2131886500;
        public static final int app_common_recharging = 2131886501;
        public static final int app_common_recommend = 2131886502;
        public static final int app_common_remove_success = 2131886503;
        public static final int app_common_resolve_video_thumb_failed = 2131886504;
        public static final int app_common_retry = 2131886505;
        public static final int app_common_rmb = 2131886506;
        public static final int app_common_save = 2131886507;
        public static final int app_common_send_back = 2131886508;
        public static final int app_common_setting = 2131886509;
        public static final int app_common_share = 2131886510;
        public static final int app_common_share_people = 2131886511;
        public static final int app_common_submit = 2131886512;
        public static final int app_common_submit_success = 2131886513;
        public static final int app_common_tie_dialog_title = 2131886514;
        public static final int app_common_to_close = 2131886515;
        public static final int app_common_today_not_show = 2131886516;
        public static final int app_common_todo = 2131886517;
        public static final int app_common_top = 2131886518;
        public static final int app_common_untop = 2131886519;
        public static final int app_common_video_module_not_init = 2131886520;
        public static final int app_common_voice_module_not_init = 2131886521;
        public static final int app_common_voice_play_failed = 2131886522;
        /**
         * The app_dialog_ names, with the app_delete_dl_context_tips entry just before them, run
         * from here to the end of the block. The numbering stays unbroken across this change of
         * prefix too.
         */
        public static final int app_delete_dl_context_tips = 2131886523;
        public static final int app_dialog_apply_join_family_tip_exist = 2131886524;
        public static final int app_dialog_apply_join_family_tip_success = 2131886525;
        public static final int app_dialog_auto_greet_intro_content1 = 2131886526;
        public static final int app_dialog_auto_greet_intro_content2 = 2131886527;
        public static final int app_dialog_auto_greet_intro_setting = 2131886528;
        public static final int app_dialog_auto_greet_intro_tip1 = 2131886529;
        public static final int app_dialog_auto_greet_intro_tip2 = 2131886530;
        public static final int app_dialog_auto_greet_intro_title = 2131886531;
        public static final int app_dialog_auto_greet_restrict_explain_call_notify = 2131886532;
        public static final int app_dialog_auto_greet_restrict_explain_call_refuse = 2131886533;
        public static final int app_dialog_auto_greet_restrict_explain_new_rs_limit = 2131886534;
        public static final int app_dialog_auto_greet_restrict_explain_new_rs_limit_tips = 2131886535;
        public static final int app_dialog_auto_greet_restrict_explain_unread = 2131886536;
        public static final int app_dialog_auto_greet_restrict_explain_unread1 = 2131886537;
        public static final int app_dialog_auto_greet_restrict_explain_withdraw = 2131886538;
        public static final int app_dialog_auto_greet_restrict_open = 2131886539;
        public static final int app_dialog_auto_greet_restrict_opened = 2131886540;
        public static final int app_dialog_auto_greet_restrict_refuse = 2131886541;
        public static final int app_dialog_auto_greet_restrict_reply = 2131886542;
        public static final int app_dialog_auto_greet_restrict_title = 2131886543;
        public static final int app_dialog_auto_greet_restrict_withdraw = 2131886544;
        public static final int app_dialog_auto_greet_word_confirm = 2131886545;
        public static final int app_dialog_auto_greet_word_content = 2131886546;
        public static final int app_dialog_auto_greet_word_title = 2131886547;
        public static final int app_dialog_call_video = 2131886548;
        public static final int app_dialog_call_voice = 2131886549;
        public static final int app_dialog_certify_content = 2131886550;
        public static final int app_dialog_certify_title = 2131886551;
        public static final int app_dialog_common_buy_hammer = 2131886552;
        public static final int app_dialog_common_buy_hammer_context = 2131886553;
        public static final int app_dialog_common_hammer = 2131886554;
        public static final int app_dialog_common_hammer_to_submit = 2131886555;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_cancel = 2131886556;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_confirm = 2131886557;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_content = 2131886558;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_title = 2131886559;
        public static final int app_dialog_discount_recharge_diamond = 2131886560;
        public static final int app_dialog_discount_recharge_goods_discount = 2131886561;
        public static final int app_dialog_discount_recharge_goods_origin_price = 2131886562;
        public static final int app_dialog_discount_recharge_goods_price = 2131886563;
        public static final int app_dialog_discount_recharge_no_discount = 2131886564;
        public static final int app_dialog_discount_recharge_no_discount1 = 2131886565;
        public static final int app_dialog_discount_recharge_tag = 2131886566;
        public static final int app_dialog_exit_discount_recharge_confirm = 2131886567;
        public static final int app_dialog_exit_discount_recharge_content = 2131886568;
        public static final int app_dialog_exit_discount_recharge_title = 2131886569;
        public static final int app_dialog_exit_first_recharge_cancel = 2131886570;
        public static final int app_dialog_exit_first_recharge_confirm = 2131886571;
        public static final int app_dialog_exit_first_recharge_content = 2131886572;
        public static final int app_dialog_exit_first_recharge_content_prefix = 2131886573;
        public static final int app_dialog_exit_first_recharge_countdown_prefix = 2131886574;
        public static final int app_dialog_exit_first_recharge_countdown_suffix = 2131886575;
        public static final int app_dialog_exit_first_recharge_title = 2131886576;
        public static final int app_dialog_exit_first_recharge_title_prefix = 2131886577;
        public static final int app_dialog_exit_first_recharge_title_suffix = 2131886578;
        public static final int app_dialog_exit_intimacy_cancel = 2131886579;
        public static final int app_dialog_exit_intimacy_confirm = 2131886580;
        public static final int app_dialog_exit_intimacy_content = 2131886581;
        public static final int app_dialog_exit_task_cancel = 2131886582;
        public static final int app_dialog_exit_task_confirm = 2131886583;
        public static final int app_dialog_exit_task_content = 2131886584;
        public static final int app_dialog_exit_task_content_prefix = 2131886585;
        public static final int app_dialog_exit_user_cancel = 2131886586;
        public static final int app_dialog_exit_user_confirm_call = 2131886587;
        public static final int app_dialog_exit_user_confirm_message = 2131886588;
        public static final int app_dialog_exit_user_content_call = 2131886589;
        public static final int app_dialog_exit_user_content_message_female = 2131886590;
        public static final int app_dialog_exit_user_content_message_male = 2131886591;
        public static final int app_dialog_first_recharge_gift_bag_context = 2131886592;
        public static final int app_dialog_first_recharge_gift_bag_title = 2131886593;
        public static final int app_dialog_first_recharge_gift_bag_title2 = 2131886594;
        public static final int app_dialog_greet_setting_add_audio_idle_tip = 2131886595;
        public static final int app_dialog_greet_setting_add_audio_max_title = 2131886596;
        public static final int app_dialog_greet_setting_add_audio_recording_tip = 2131886597;
        public static final int app_dialog_greet_setting_add_audio_title = 2131886598;
        public static final int app_dialog_greet_setting_add_image_max_title = 2131886599;
        public static final int app_dialog_greet_setting_add_max_content = 2131886600;
        public static final int app_dialog_greet_setting_add_text_confirm = 2131886601;
        public static final int app_dialog_greet_setting_add_text_empty = 2131886602;
        public static final int app_dialog_greet_setting_add_text_hint = 2131886603;
        public static final int app_dialog_greet_setting_add_text_max_title = 2131886604;
        public static final int app_dialog_greet_setting_add_text_title = 2131886605;
        public static final int app_dialog_greet_setting_intro_content = 2131886606;
        public static final int app_dialog_greet_setting_intro_title = 2131886607;
        public static final int app_dialog_header_edit_tip_content = 2131886608;
        public static final int app_dialog_invitation_reward_content = 2131886609;
        public static final int app_dialog_invitation_reward_title = 2131886610;
        public static final int app_dialog_limited_time_offer_recharge_confirm = 2131886611;
        public static final int app_dialog_limited_time_offer_recharge_countdown_end = 2131886612;
        public static final int app_dialog_limited_time_offer_recharge_countdown_suffix = 2131886613;
        public static final int app_dialog_limited_time_offer_recharge_info = 2131886614;
        public static final int app_dialog_limited_time_offer_recharge_item_origin_price = 2131886615;
        public static final int app_dialog_limited_time_offer_recharge_item_price = 2131886616;
        public static final int app_dialog_limited_time_offer_recharge_item_price_prefix = 2131886617;
        public static final int app_dialog_limited_time_offer_recharge_item_tag = 2131886618;
        public static final int app_dialog_limited_time_offer_recharge_title = 2131886619;
        public static final int app_dialog_new_user_gift_bag_receive_success = 2131886620;
        public static final int app_dialog_obtain_hammer_title_confirm = 2131886621;
        public static final int app_dialog_obtain_hammer_title_context = 2131886622;
        public static final int app_dialog_obtain_hammer_title_explain = 2131886623;
        public static final int app_dialog_obtain_hammer_title_tips = 2131886624;
        public static final int app_dialog_obtain_hammer_title_tips_hammer = 2131886625;
        public static final int app_dialog_obtain_hammer_title_tips_hammer2 = 2131886626;
        public static final int app_dialog_obtain_hammer_title_tips_hammer3 = 2131886627;
        public static final int app_dialog_obtain_medal_tip = 2131886628;
        public static final int app_dialog_real_authentication_confirm_cancel = 2131886629;
        public static final int app_dialog_real_authentication_confirm_confirm = 2131886630;
        public static final int app_dialog_real_authentication_confirm_content = 2131886631;
        public static final int app_dialog_real_authentication_confirm_title = 2131886632;
        public static final int app_dialog_recommend_video_apply_tip = 2131886633;
        public static final int app_dialog_recommend_video_apply_title = 2131886634;
        public static final int app_dialog_retry_send_message = 2131886635;
        public static final int app_dialog_room_game_play_guess_title = 2131886636;
        public static final int app_dialog_send_gift_backpack = 2131886637;
        public static final int app_dialog_send_gift_discount = 2131886638;
        public static final int app_dialog_send_gift_discount_tip = 2131886639;
        public static final int app_dialog_send_gift_gift = 2131886640;
        public static final int app_dialog_send_gift_gift_lucky = 2131886641;
        public static final int app_dialog_send_gift_interesting = 2131886642;
        public static final int app_dialog_send_gift_lucky_explain = 2131886643;
        public static final int app_dialog_send_gift_num_input = 2131886644;
        public static final int app_dialog_send_gift_num_input_toasty = 2131886645;
        public static final int app_dialog_send_gift_num_input_toasty_num0 = 2131886646;
        public static final int app_dialog_send_gift_permanent = 2131886647;
        /**
         * These names end in a number that is part of the name. They are ordered as text, not by
         * the number, which is why 10 and 1314 come before 188, and 66 comes after 520. The ids
         * still rise by one per line in that text order.
         */
        public static final int app_dialog_send_gift_popup_1 = 2131886648;
        public static final int app_dialog_send_gift_popup_10 = 2131886649;
        public static final int app_dialog_send_gift_popup_1314 = 2131886650;
        public static final int app_dialog_send_gift_popup_188 = 2131886651;
        public static final int app_dialog_send_gift_popup_520 = 2131886652;
        public static final int app_dialog_send_gift_popup_66 = 2131886653;
        public static final int app_dialog_send_gift_popup_99 = 2131886654;
        public static final int app_dialog_send_gift_popup_999 = 2131886655;
        public static final int app_dialog_send_gift_popup_other = 2131886656;
        public static final int app_dialog_send_gift_send = 2131886657;
        public static final int app_dialog_send_gift_submit = 2131886658;
        public static final int app_dialog_send_gift_target_tip = 2131886659;
        public static final int app_dialog_send_gift_target_tip_multi = 2131886660;
        public static final int app_dialog_send_gift_target_tip_single = 2131886661;
        public static final int app_dialog_send_gift_tips = 2131886662;
        public static final int app_dialog_send_gift_tips_bak = 2131886663;
        public static final int app_dialog_send_gift_tips_title = 2131886664;
        public static final int app_dialog_send_special_backpack = 2131886665;
        public static final int app_dialog_setting_punish = 2131886666;
        public static final int app_dialog_show_gift_detail_confirm_tip = 2131886667;
        public static final int app_dialog_show_gift_detail_price_diamond = 2131886668;
        public static final int app_dialog_show_gift_detail_price_intimacy = 2131886669;
        public static final int app_dialog_sign_success_explain = 2131886670;
        public static final int app_dialog_sign_success_title = 2131886671;
        public static final int app_dialog_sign_success_txt_btn = 2131886672;
        public static final int app_dialog_square_ruler_explain = 2131886673;
        public static final int app_dialog_tianmi_level_up_info = 2131886674;
        public static final int app_dialog_today_first_recharge_btn = 2131886675;
        public static final int app_dialog_upgrade_cancel = 2131886676;
        public static final int app_dialog_upgrade_confirm = 2131886677;
        public static final int app_dialog_upgrade_title = 2131886678;
        public static final int app_dialog_upload_user_video = 2131886679;
        public static final int app_dialog_upload_user_video_err = 2131886680;
        public static final int app_dialog_upload_user_video_size_tip_toasty = 2131886681;
        public static final int app_dialog_upload_user_video_tip_toasty = 2131886682;
        public static final int app_dialog_upload_user_video_toasty_empty = 2131886683;
        public static final int app_dialog_user_album_save_context = 2131886684;
        public static final int app_dialog_user_album_save_toasty = 2131886685;
        public static final int app_dialog_user_complete_reward_diamond = 2131886686;
        public static final int app_dialog_user_complete_reward_liao_bi = 2131886687;
        public static final int app_dialog_user_guard_btn_text1 = 2131886688;
        public static final int app_dialog_user_guard_btn_text2 = 2131886689;
        public static final int app_dialog_user_guard_btn_text3 = 2131886690;
        public static final int app_dialog_user_guard_desc_text1 = 2131886691;
        public static final int app_dialog_user_guard_desc_text2 = 2131886692;
        public static final int app_dialog_user_guard_desc_text3 = 2131886693;
        public static final int app_dialog_user_guard_guard = 2131886694;
        public static final int app_dialog_user_guard_tip_text1 = 2131886695;
        public static final int app_dialog_user_guard_tip_text2 = 2131886696;
        /**
         * Names with a two-digit suffix such as _00 sort by the suffix text. Here _02_female and
         * _02_male get two consecutive ids between _01 and _03.
         */
        public static final int app_dialog_user_intimacy_info_improve_00 = 2131886697;
        public static final int app_dialog_user_intimacy_info_improve_01 = 2131886698;
        public static final int app_dialog_user_intimacy_info_improve_02_female = 2131886699;
        public static final int app_dialog_user_intimacy_info_improve_02_male = 2131886700;
        public static final int app_dialog_user_intimacy_info_improve_03 = 2131886701;
        public static final int app_dialog_user_intimacy_info_improve_title = 2131886702;
        public static final int app_dialog_user_intimacy_info_item_intimacy = 2131886703;
        public static final int app_dialog_user_intimacy_info_item_level = 2131886704;
        public static final int app_dialog_user_intimacy_info_item_title_00 = 2131886705;
        public static final int app_dialog_user_intimacy_info_item_title_01 = 2131886706;
        /**
         * Last and highest id in the block: 2131886372 + 335. A name added anywhere but the end of
         * the sorted order would break the one-step sequence for every name after it.
         */
        public static final int app_dialog_user_intimacy_info_item_title_02 = 2131886707;

    /**
     * The values are consecutive: each entry is one more than the entry above it, running from
     * 2131886708 to 2131887062. That gives 355 distinct values, with no gaps and no two names
     * sharing a value. Entries are listed in name order, so an entry's value follows from its
     * position: the entry n places below the first (counting from zero) holds 2131886708 + n.
     */
        /**
         * These are static final int fields with constant initializers, so Java copies the literal
         * into every class that reads them when that class is compiled. If a value here changes,
         * code already compiled against the old value keeps using it until that code is rebuilt
         * too. Because they are compile-time constants, these fields can also serve as switch case
         * labels. Since no two values are equal, any set of them used as labels never collides.
         */
        public static final int app_dialog_user_intimacy_info_level = 2131886708;
        public static final int app_dialog_user_intimacy_info_num = 2131886709;
        public static final int app_dialog_user_intimacy_info_up_level_tip = 2131886710;
        public static final int app_dialog_user_level_charm_level = 2131886711;
        public static final int app_dialog_user_level_charm_title = 2131886712;
        public static final int app_dialog_user_level_up_charm = 2131886713;
        public static final int app_dialog_user_level_up_wealth = 2131886714;
        public static final int app_dialog_user_level_wealth_level = 2131886715;
        public static final int app_dialog_user_level_wealth_title = 2131886716;
        public static final int app_dialog_user_mine_share_ruler_explain = 2131886717;
        public static final int app_dialog_user_task_obtain_reward_liao = 2131886718;
        public static final int app_dialog_user_task_obtain_reward_rmb = 2131886719;
        public static final int app_dialog_user_task_obtain_reward_zhuanshi = 2131886720;
        public static final int app_dialog_video_call_refuse_tip_confirm_female = 2131886721;
        public static final int app_dialog_video_call_refuse_tip_confirm_male = 2131886722;
        public static final int app_dialog_video_call_refuse_tip_content = 2131886723;
        public static final int app_dialog_video_call_refuse_tip_warning = 2131886724;
        public static final int app_dialog_vip_intro_info = 2131886725;
        public static final int app_dialog_vip_intro_open = 2131886726;
        public static final int app_dialog_vip_intro_title = 2131886727;
        public static final int app_dialog_wechat_buy_confirm = 2131886728;
        public static final int app_dialog_wechat_buy_content = 2131886729;
        public static final int app_dialog_wechat_certify_content = 2131886730;
        public static final int app_dialog_wechat_invite_content = 2131886731;
        public static final int app_dialog_wechat_invited_confirm = 2131886732;
        public static final int app_dialog_wechat_invited_content = 2131886733;
        public static final int app_dialog_wechat_invited_title = 2131886734;
        public static final int app_dialog_wechat_set_price_prompt = 2131886735;
        public static final int app_dialog_wechat_set_tip_price_error = 2131886736;
        /**
         * This entry and the one below it are separate identifiers, 2131886736 and 2131886737,
         * even though their names differ only by the trailing 1. Code that refers to one never
         * receives the other.
         */
        public static final int app_dialog_wechat_set_tip_price_error1 = 2131886737;
        public static final int app_dialog_wechat_set_tip_wechat_error = 2131886738;
        public static final int app_dialog_wechat_set_title = 2131886739;
        public static final int app_dialog_wechat_set_wechat_prompt = 2131886740;
        public static final int app_dialog_wechat_video_call_content = 2131886741;
        public static final int app_dialog_wechat_video_call_interaction_time = 2131886742;
        public static final int app_dialog_wechat_video_call_price = 2131886743;
        public static final int app_dialog_wechat_watch_content = 2131886744;
        public static final int app_dialog_wechat_watch_copy = 2131886745;
        public static final int app_dialog_wechat_watch_report_report = 2131886746;
        public static final int app_edit_info_home_intro = 2131886747;
        public static final int app_edit_info_home_wall = 2131886748;
        public static final int app_edit_info_other_words = 2131886749;
        public static final int app_edit_info_please_input_voice = 2131886750;
        public static final int app_edit_info_please_input_voice_limit = 2131886751;
        public static final int app_edit_info_start = 2131886752;
        public static final int app_edit_info_video_idt = 2131886753;
        public static final int app_edit_info_voice_idt = 2131886754;
        public static final int app_edit_submit_again = 2131886755;
        public static final int app_edit_submit_finish = 2131886756;
        public static final int app_edit_submit_ok = 2131886757;
        public static final int app_edit_submit_play = 2131886758;
        /**
         * The double underscore is part of the name as written. References must spell it the same
         * way, or the name will not resolve at compile time.
         */
        public static final int app_empty_rv__no_content = 2131886759;
        public static final int app_exchange_diamonds = 2131886760;
        public static final int app_exchange_empty_code_tip = 2131886761;
        public static final int app_exchange_novice = 2131886762;
        public static final int app_exchange_welfare = 2131886763;
        public static final int app_family_allow_visitor_chat = 2131886764;
        public static final int app_family_apply_ignore_tip = 2131886765;
        public static final int app_family_apply_no_authority = 2131886766;
        public static final int app_family_apply_title = 2131886767;
        public static final int app_family_desc = 2131886768;
        public static final int app_family_details_apply_join = 2131886769;
        public static final int app_family_details_apply_success = 2131886770;
        public static final int app_family_details_family_desc = 2131886771;
        public static final int app_family_details_members_num = 2131886772;
        public static final int app_family_dismiss = 2131886773;
        public static final int app_family_dismiss_tip = 2131886774;
        public static final int app_family_exp_today_value = 2131886775;
        public static final int app_family_exp_total_value = 2131886776;
        public static final int app_family_forbidden_visitor_chat = 2131886777;
        public static final int app_family_member_list = 2131886778;
        public static final int app_family_members_apply_list = 2131886779;
        public static final int app_family_members_title = 2131886780;
        public static final int app_family_members_title_context = 2131886781;
        public static final int app_family_mute = 2131886782;
        public static final int app_family_mute_tip = 2131886783;
        public static final int app_family_name = 2131886784;
        public static final int app_family_public = 2131886785;
        public static final int app_family_public_tip = 2131886786;
        public static final int app_family_quit_tip = 2131886787;
        public static final int app_family_quited = 2131886788;
        public static final int app_family_send_gift_confirm = 2131886789;
        public static final int app_family_send_gift_list = 2131886790;
        public static final int app_family_transfer = 2131886791;
        public static final int app_family_transfer_limit = 2131886792;
        public static final int app_family_transfer_tip = 2131886793;
        public static final int app_family_unpublic_tip = 2131886794;
        public static final int app_fans_dynamic_interaction_message = 2131886795;
        public static final int app_fans_dynamic_interaction_message_comment_delete = 2131886796;
        public static final int app_fans_dynamic_interaction_message_create_comment = 2131886797;
        public static final int app_fans_dynamic_interaction_message_create_my_comment = 2131886798;
        public static final int app_fans_dynamic_interaction_message_create_reply = 2131886799;
        public static final int app_fans_dynamic_interaction_message_create_reply_no = 2131886800;
        public static final int app_fans_dynamic_interaction_message_dynamic_delete = 2131886801;
        public static final int app_fans_dynamic_interaction_message_like = 2131886802;
        public static final int app_fans_follow_chum = 2131886803;
        public static final int app_fans_follow_fans = 2131886804;
        public static final int app_fans_follow_fans_value = 2131886805;
        public static final int app_fans_follow_follow = 2131886806;
        public static final int app_fans_follow_follow_value = 2131886807;
        public static final int app_fans_follow_title = 2131886808;
        public static final int app_fans_notice_sure_clear_msg = 2131886809;
        public static final int app_fans_notice_title = 2131886810;
        public static final int app_find_common_select_people = 2131886811;
        public static final int app_find_mine_share_qq = 2131886812;
        public static final int app_find_no_more_reduce = 2131886813;
        /**
         * Entries ending in _1, here and elsewhere, are ordinary separate names. In name order
         * each sits directly after its base name, so its value is exactly one more: 2131886813
         * here versus 2131886814.
         */
        public static final int app_find_no_more_reduce_1 = 2131886814;
        public static final int app_find_party_context = 2131886815;
        public static final int app_find_party_share_clube = 2131886816;
        public static final int app_find_party_share_friend = 2131886817;
        public static final int app_find_party_share_guanzu = 2131886818;
        public static final int app_find_party_share_link = 2131886819;
        public static final int app_find_party_share_qq = 2131886820;
        public static final int app_find_party_share_qzone = 2131886821;
        public static final int app_find_party_share_save = 2131886822;
        public static final int app_find_party_share_weixin = 2131886823;
        public static final int app_find_party_share_wx = 2131886824;
        public static final int app_find_party_title = 2131886825;
        public static final int app_find_phone_number = 2131886826;
        public static final int app_find_select_gift = 2131886827;
        public static final int app_find_small_my_world = 2131886828;
        public static final int app_find_update_title = 2131886829;
        public static final int app_find_weixin_number = 2131886830;
        /**
         * Checkpoint for the consecutive run. This entry is 123 places below the first, and
         * 2131886708 + 123 = 2131886831, which matches the value on this line.
         */
        public static final int app_fragment_home = 2131886831;
        public static final int app_fragment_home_dynamic = 2131886832;
        public static final int app_fragment_home_look_more = 2131886833;
        public static final int app_fragment_home_small_world = 2131886834;
        public static final int app_fragment_home_yuliao = 2131886835;
        public static final int app_gift_pond_name_1 = 2131886836;
        public static final int app_gift_pond_name_2 = 2131886837;
        public static final int app_gift_pond_name_3 = 2131886838;
        public static final int app_gift_pond_name_4 = 2131886839;
        public static final int app_gift_pond_name_get = 2131886840;
        public static final int app_gift_today_not_tips = 2131886841;
        public static final int app_greet_conversations = 2131886842;
        public static final int app_greet_setting = 2131886843;
        public static final int app_greet_setting_add_image_tip_content = 2131886844;
        public static final int app_greet_setting_add_image_tip_title = 2131886845;
        public static final int app_greet_setting_tip_audio = 2131886846;
        public static final int app_greet_setting_tip_image = 2131886847;
        public static final int app_group_gift_send_can_not_send_self = 2131886848;
        public static final int app_group_gift_send_continue = 2131886849;
        public static final int app_group_gift_send_send = 2131886850;
        public static final int app_home_auto_greet = 2131886851;
        public static final int app_home_auto_greet_greeting = 2131886852;
        public static final int app_home_auto_greet_idle = 2131886853;
        public static final int app_home_auto_greet_idle_1 = 2131886854;
        public static final int app_home_auto_greet_idle_close = 2131886855;
        public static final int app_home_auto_greet_idle_open = 2131886856;
        public static final int app_home_bottom_task_content_daily = 2131886857;
        public static final int app_home_bottom_task_content_once = 2131886858;
        public static final int app_home_bottom_task_content_weekly = 2131886859;
        public static final int app_home_bottom_task_operate_detail = 2131886860;
        public static final int app_home_bottom_task_operate_receive = 2131886861;
        public static final int app_home_fill = 2131886862;
        public static final int app_home_look_friend = 2131886863;
        public static final int app_home_nearby = 2131886864;
        public static final int app_home_person_yemian = 2131886865;
        public static final int app_home_private_letter = 2131886866;
        public static final int app_home_rank_charm_txt = 2131886867;
        public static final int app_home_rank_header_intimacy_value = 2131886868;
        public static final int app_home_rank_item_charm_title = 2131886869;
        public static final int app_home_rank_item_charm_value = 2131886870;
        public static final int app_home_rank_item_charm_value_1 = 2131886871;
        public static final int app_home_rank_item_intimacy_title = 2131886872;
        public static final int app_home_rank_item_intimacy_value = 2131886873;
        public static final int app_home_rank_item_wealth_title = 2131886874;
        public static final int app_home_rank_item_wealth_value = 2131886875;
        public static final int app_home_rank_item_wealth_value_1 = 2131886876;
        public static final int app_home_rank_last_rank = 2131886877;
        public static final int app_home_rank_list_month_star = 2131886878;
        public static final int app_home_rank_list_title_charm = 2131886879;
        public static final int app_home_rank_list_title_friend = 2131886880;
        public static final int app_home_rank_list_title_intimacy = 2131886881;
        public static final int app_home_rank_list_title_month = 2131886882;
        public static final int app_home_rank_list_title_room = 2131886883;
        public static final int app_home_rank_list_title_today = 2131886884;
        public static final int app_home_rank_list_title_wealth = 2131886885;
        public static final int app_home_rank_list_title_week = 2131886886;
        public static final int app_home_rank_list_today_star = 2131886887;
        public static final int app_home_rank_list_week_star = 2131886888;
        public static final int app_home_rank_list_yesterday = 2131886889;
        public static final int app_home_rank_num_2 = 2131886890;
        public static final int app_home_rank_num_3 = 2131886891;
        public static final int app_home_rank_wealth_txt = 2131886892;
        public static final int app_home_room_game_online_number = 2131886893;
        /**
         * The mixed case in onAudience is part of the name. Java identifiers are case sensitive,
         * so a reference has to match it letter for letter.
         */
        public static final int app_home_room_game_online_number_onAudience = 2131886894;
        public static final int app_home_room_game_online_number_seats = 2131886895;
        public static final int app_home_room_play_and_guess = 2131886896;
        public static final int app_home_room_user_sign_null = 2131886897;
        public static final int app_home_title_follow = 2131886898;
        public static final int app_home_title_heart = 2131886899;
        public static final int app_home_title_heart_1 = 2131886900;
        public static final int app_home_title_message = 2131886901;
        public static final int app_home_title_message_friends = 2131886902;
        public static final int app_home_title_new_user = 2131886903;
        public static final int app_home_title_same_city = 2131886904;
        public static final int app_home_today_recommend_room_game = 2131886905;
        public static final int app_home_today_recommend_room_guess = 2131886906;
        public static final int app_home_today_recommend_room_online_number = 2131886907;
        public static final int app_home_today_recommend_room_you_guess = 2131886908;
        public static final int app_home_today_star = 2131886909;
        public static final int app_home_user_screen = 2131886910;
        public static final int app_home_user_screen_age = 2131886911;
        public static final int app_home_user_screen_age_all = 2131886912;
        public static final int app_home_user_screen_age_please_selection = 2131886913;
        public static final int app_home_user_screen_city = 2131886914;
        public static final int app_home_user_screen_err = 2131886915;
        public static final int app_home_user_screen_gender = 2131886916;
        public static final int app_home_user_screen_hint = 2131886917;
        public static final int app_home_user_task = 2131886918;
        public static final int app_home_user_task_user_level = 2131886919;
        public static final int app_home_user_task_user_task_achievement = 2131886920;
        public static final int app_home_user_task_user_task_day = 2131886921;
        public static final int app_home_user_task_user_task_get_title = 2131886922;
        public static final int app_home_user_task_user_task_week = 2131886923;
        public static final int app_home_video_match = 2131886924;
        public static final int app_home_vip = 2131886925;
        public static final int app_ic_pic_tips = 2131886926;
        public static final int app_id_pic_1 = 2131886927;
        public static final int app_id_pic_2 = 2131886928;
        public static final int app_im_custom_message_call_cancel = 2131886929;
        public static final int app_im_custom_message_call_cancel_other = 2131886930;
        public static final int app_im_custom_message_call_finish = 2131886931;
        public static final int app_im_custom_message_call_refuse = 2131886932;
        public static final int app_im_custom_message_call_refuse_other = 2131886933;
        public static final int app_im_custom_message_call_time_out = 2131886934;
        public static final int app_im_custom_message_certification_reward = 2131886935;
        public static final int app_im_custom_message_certification_right_now = 2131886936;
        public static final int app_im_custom_message_comment_just_now = 2131886937;
        public static final int app_im_custom_message_complete_answer_soon = 2131886938;
        public static final int app_im_custom_message_complete_information = 2131886939;
        public static final int app_im_custom_message_end_with_happy = 2131886940;
        public static final int app_im_custom_message_get_more = 2131886941;
        public static final int app_im_custom_message_gift_heart_gift = 2131886942;
        public static final int app_im_custom_message_gift_receive_gift = 2131886943;
        public static final int app_im_custom_message_gift_send_gift = 2131886944;
        public static final int app_im_custom_message_income_hint = 2131886945;
        public static final int app_im_custom_message_inv_real_person = 2131886946;
        public static final int app_im_custom_message_like_just_now = 2131886947;
        public static final int app_im_custom_message_look_income = 2131886948;
        public static final int app_im_custom_message_mission = 2131886949;
        public static final int app_im_custom_message_mute = 2131886950;
        public static final int app_im_custom_message_or = 2131886951;
        public static final int app_im_custom_message_pay_out_price = 2131886952;
        public static final int app_im_custom_message_receive_gift_female = 2131886953;
        public static final int app_im_custom_message_receive_gift_male = 2131886954;
        public static final int app_im_custom_message_recharge = 2131886955;
        public static final int app_im_custom_message_send_gift = 2131886956;
        public static final int app_im_custom_message_send_gift_to_her = 2131886957;
        public static final int app_im_custom_message_task_certification_reward = 2131886958;
        public static final int app_im_custom_message_task_reward = 2131886959;
        public static final int app_im_custom_message_task_right_now = 2131886960;
        public static final int app_im_custom_message_unmute = 2131886961;
        public static final int app_im_custom_message_waring_hint = 2131886962;
        public static final int app_im_message_brief_audio = 2131886963;
        public static final int app_im_message_brief_group_gift_sent = 2131886964;
        public static final int app_im_message_brief_illegal = 2131886965;
        public static final int app_im_message_brief_image = 2131886966;
        public static final int app_im_message_brief_mo_liao_fate = 2131886967;
        public static final int app_im_message_brief_mo_liao_fate_reward = 2131886968;
        public static final int app_im_message_brief_mo_liao_fate_reward_send_back = 2131886969;
        public static final int app_im_message_brief_mo_liao_fate_success = 2131886970;
        public static final int app_im_message_brief_mo_liao_greet_other = 2131886971;
        public static final int app_im_message_brief_mo_liao_greet_reward = 2131886972;
        public static final int app_im_message_brief_mo_liao_greet_reward_send_back = 2131886973;
        public static final int app_im_message_brief_mo_liao_greet_self = 2131886974;
        public static final int app_im_message_brief_mo_liao_im_call_audio = 2131886975;
        public static final int app_im_message_brief_mo_liao_im_call_video = 2131886976;
        public static final int app_im_message_brief_mo_liao_im_comment_moment = 2131886977;
        public static final int app_im_message_brief_mo_liao_im_gift_received = 2131886978;
        public static final int app_im_message_brief_mo_liao_im_income = 2131886979;
        public static final int app_im_message_brief_mo_liao_im_like_moment = 2131886980;
        public static final int app_im_message_brief_mo_liao_im_pay = 2131886981;
        public static final int app_im_message_brief_mo_liao_im_task_reward = 2131886982;
        public static final int app_im_message_brief_mo_liao_pay_send_back = 2131886983;
        public static final int app_im_message_brief_personal_send_gift = 2131886984;
        public static final int app_im_message_brief_share_user = 2131886985;
        public static final int app_im_message_brief_share_voice_room = 2131886986;
        public static final int app_im_message_brief_sticker = 2131886987;
        public static final int app_im_message_brief_unknown = 2131886988;
        public static final int app_im_message_brief_video = 2131886989;
        public static final int app_im_send_failed_at_user_unknown = 2131886990;
        public static final int app_im_send_failed_forbidden = 2131886991;
        public static final int app_im_send_failed_greet_limited = 2131886992;
        public static final int app_im_send_failed_in_block = 2131886993;
        public static final int app_im_send_failed_need_real_name = 2131886994;
        public static final int app_im_send_failed_need_real_person = 2131886995;
        public static final int app_im_send_failed_need_real_person_or_voice_identify = 2131886996;
        public static final int app_im_send_failed_need_set_wx = 2131886997;
        public static final int app_im_send_failed_unread_limited = 2131886998;
        public static final int app_im_send_failed_video_call_refused_limited = 2131886999;
        /**
         * Checkpoint for the consecutive run. This entry is 292 places below the first, and
         * 2131886708 + 292 = 2131887000, which matches the value on this line.
         */
        public static final int app_intimacy_guide_content = 2131887000;
        public static final int app_jubao_tips = 2131887001;
        public static final int app_liao_coin_exchange_detail_title = 2131887002;
        public static final int app_liaobi_total = 2131887003;
        public static final int app_license_dialog_cancel = 2131887004;
        public static final int app_license_dialog_confirm = 2131887005;
        public static final int app_license_dialog_content = 2131887006;
        public static final int app_license_dialog_title = 2131887007;
        public static final int app_login_account = 2131887008;
        public static final int app_login_account_password_login = 2131887009;
        public static final int app_login_again_back = 2131887010;
        public static final int app_login_agree_license = 2131887011;
        public static final int app_login_and = 2131887012;
        public static final int app_login_by_verify = 2131887013;
        public static final int app_login_code = 2131887014;
        public static final int app_login_code_again_ctv = 2131887015;
        public static final int app_login_code_send_success = 2131887016;
        public static final int app_login_code_send_tip = 2131887017;
        public static final int app_login_code_verify = 2131887018;
        public static final int app_login_dialog_bind_code = 2131887019;
        public static final int app_login_dialog_cancel = 2131887020;
        public static final int app_login_dialog_determine = 2131887021;
        public static final int app_login_dialog_image_verify = 2131887022;
        public static final int app_login_dialog_please_enter = 2131887023;
        public static final int app_login_dialog_please_enter_phone = 2131887024;
        public static final int app_login_failed = 2131887025;
        public static final int app_login_forbidden_content = 2131887026;
        public static final int app_login_forbidden_content_with_time = 2131887027;
        public static final int app_login_forbidden_reason = 2131887028;
        public static final int app_login_forget_password = 2131887029;
        public static final int app_login_forget_password_title = 2131887030;
        public static final int app_login_hello = 2131887031;
        public static final int app_login_input_num = 2131887032;
        public static final int app_login_input_search = 2131887033;
        public static final int app_login_introduction = 2131887034;
        public static final int app_login_kefu_1 = 2131887035;
        public static final int app_login_kefu_2 = 2131887036;
        public static final int app_login_login = 2131887037;
        public static final int app_login_login_password = 2131887038;
        public static final int app_login_login_phone = 2131887039;
        public static final int app_login_mobile_wrong = 2131887040;
        public static final int app_login_password = 2131887041;
        public static final int app_login_password_new = 2131887042;
        public static final int app_login_password_wrong = 2131887043;
        public static final int app_login_phone_code_verify = 2131887044;
        public static final int app_login_please_code = 2131887045;
        public static final int app_login_please_nikename = 2131887046;
        public static final int app_login_please_password = 2131887047;
        public static final int app_login_reset_password_success = 2131887048;
        public static final int app_login_set_sex = 2131887049;
        public static final int app_login_set_sex_dialog_context = 2131887050;
        public static final int app_login_set_sex_intput_invitation_code = 2131887051;
        public static final int app_login_set_sex_jingao = 2131887052;
        public static final int app_login_set_sex_nan = 2131887053;
        public static final int app_login_set_sex_nv = 2131887054;
        public static final int app_login_set_sex_set_avatar = 2131887055;
        public static final int app_login_set_sex_set_invitation_code_error = 2131887056;
        public static final int app_login_set_sex_set_nick_name = 2131887057;
        public static final int app_login_set_sex_set_nick_name_title = 2131887058;
        public static final int app_login_set_sex_set_your_birthday = 2131887059;
        public static final int app_login_set_sex_set_your_date = 2131887060;
        public static final int app_login_set_sex_set_your_date_err = 2131887061;
        /**
         * This is the last and largest value, 354 places below the first: 2131886708 + 354 =
         * 2131887062. It is 15596585 below Integer.MAX_VALUE (2147483647), so every literal here
         * is a valid int without a suffix or cast. If a new name is inserted in name order while
         * the run stays consecutive, every entry below it has to be renumbered, and each
         * renumbered value falls under the recompilation rule described at the first entry.
         */
        public static final int app_login_set_sex_set_your_date_title = 2131887062;

/**
 * Holds the int ids of string resources, one constant per name. Each one is a compile-time
 * constant, so the compiler copies its value into every class that reads it. Changing a value here
 * has no effect on those classes until they are recompiled. The same rule lets these fields serve
 * as case labels in a switch.
 */
    /**
     * First and lowest id in the block. Each later constant is exactly one more than the one
     * before it, in the order the names are listed. The names are in ascending order, so a name's
     * place in that order fixes its number.
     */
    public static final int app_notification_channel_name_message = 2131887418;

    public static final int app_notification_open = 2131887419;

    public static final int app_notification_system = 2131887420;

    public static final int app_notification_tip = 2131887421;

    public static final int app_one_key_login_login = 2131887422;

    public static final int app_one_key_login_privilege = 2131887423;

    public static final int app_one_key_login_switch = 2131887424;

    public static final int app_online_tips = 2131887425;

    public static final int app_permission_apply_dialog_storage_tip = 2131887426;

    public static final int app_popup_report = 2131887427;

    public static final int app_popup_share = 2131887428;

    public static final int app_private_call_video_tip_female = 2131887429;

    public static final int app_private_call_video_tip_male = 2131887430;

    public static final int app_private_chat = 2131887431;

    public static final int app_private_chat_user_task_btn_txt = 2131887432;

    public static final int app_private_chat_user_task_context = 2131887433;

    public static final int app_private_chat_user_task_title = 2131887434;

    public static final int app_real_authentication_protocol = 2131887435;

    public static final int app_real_name_certify = 2131887436;

    public static final int app_real_person_certify = 2131887437;

    public static final int app_recharge_account = 2131887438;

    public static final int app_recharge_account_balance = 2131887439;

    public static final int app_recharge_account_reminder_bind_alipay = 2131887440;

    public static final int app_recharge_account_reminder_context = 2131887441;

    public static final int app_recharge_account_toasty = 2131887442;

    public static final int app_recharge_account_user_context = 2131887443;

    /**
     * Names ending in 2, 3 and so on are separate entries placed straight after their base name.
     * Here user_context2 = user_context + 1 (2131887443 + 1). They are not variants picked at run
     * time from the base id.
     */
    public static final int app_recharge_account_user_context2 = 2131887444;

    public static final int app_recharge_alipay = 2131887445;

    public static final int app_recharge_diamon_title = 2131887446;

    public static final int app_recharge_look_detail = 2131887447;

    public static final int app_recharge_title = 2131887448;

    public static final int app_recharge_title_confirm = 2131887449;

    public static final int app_recharge_wxpay = 2131887450;

    public static final int app_remove_from_block = 2131887451;

    public static final int app_remove_tips = 2131887452;

    public static final int app_room_add_manager = 2131887453;

    public static final int app_room_add_manager_add = 2131887454;

    public static final int app_room_add_manager_already_add = 2131887455;

    public static final int app_room_add_manager_user_not_found = 2131887456;

    public static final int app_room_add_time = 2131887457;

    public static final int app_room_all_gift = 2131887458;

    public static final int app_room_all_income = 2131887459;

    public static final int app_room_all_record = 2131887460;

    public static final int app_room_anchor = 2131887461;

    /**
     * The number at the end of these seat names is not an offset from this id. The ids are seat_1
     * = 2131887462, seat_2 = 2131887463, seat_4 = 2131887464, seat_6 = 2131887465 and seat_8 =
     * 2131887466. So seat_4 is seat_1 + 2, not seat_1 + 3. Look up each name on its own rather
     * than adding to seat_1.
     */
    public static final int app_room_anchor_dialog_seat_1 = 2131887462;

    public static final int app_room_anchor_dialog_seat_2 = 2131887463;

    /**
     * It sits one above seat_2 even though its name skips 3. Only the listed names have ids, so a
     * name such as seat_3 or seat_5 does not exist here.
     */
    public static final int app_room_anchor_dialog_seat_4 = 2131887464;

    public static final int app_room_anchor_dialog_seat_6 = 2131887465;

    public static final int app_room_anchor_dialog_seat_8 = 2131887466;

    /**
     * The seat run ends at this id, 2131887467, and the next one holds seat_no. Code that loops
     * over ids from seat_1 onward would reach these two as well.
     */
    public static final int app_room_anchor_dialog_seat_manager = 2131887467;

    public static final int app_room_anchor_dialog_seat_no = 2131887468;

    public static final int app_room_anchor_dialog_seat_tosty = 2131887469;

    public static final int app_room_apply_join = 2131887470;

    public static final int app_room_audience_task = 2131887471;

    public static final int app_room_baomai = 2131887472;

    public static final int app_room_baomai_btn = 2131887473;

    public static final int app_room_black_list = 2131887474;

    public static final int app_room_broadcaster_seat_boss_name = 2131887475;

    public static final int app_room_broadcaster_seat_name = 2131887476;

    public static final int app_room_broadcaster_task = 2131887477;

    public static final int app_room_button_collection = 2131887478;

    public static final int app_room_change_receiver = 2131887479;

    public static final int app_room_change_speaker = 2131887480;

    public static final int app_room_charm_rank = 2131887481;

    public static final int app_room_chat_send_gift = 2131887482;

    public static final int app_room_clear_all = 2131887483;

    public static final int app_room_close_party = 2131887484;

    public static final int app_room_collection = 2131887485;

    public static final int app_room_dialog_agreement = 2131887486;

    public static final int app_room_dialog_anchor_help = 2131887487;

    public static final int app_room_dialog_anchor_help_task = 2131887488;

    public static final int app_room_dialog_anchor_help_task2 = 2131887489;

    public static final int app_room_dialog_anchor_my_income = 2131887490;

    public static final int app_room_dialog_anchor_my_rule = 2131887491;

    public static final int app_room_dialog_anchor_my_rule_context = 2131887492;

    public static final int app_room_dialog_anchor_my_rule_context2 = 2131887493;

    public static final int app_room_dialog_anchor_rule = 2131887494;

    public static final int app_room_dialog_anchor_task_obtain = 2131887495;

    public static final int app_room_dialog_anchor_task_ok = 2131887496;

    public static final int app_room_dialog_anchor_task_ok2 = 2131887497;

    public static final int app_room_dialog_anchor_task_ok3 = 2131887498;

    public static final int app_room_dialog_anchor_to_get = 2131887499;

    public static final int app_room_dialog_anchor_to_get_ok = 2131887500;

    public static final int app_room_dialog_anchor_to_help = 2131887501;

    public static final int app_room_dialog_anchor_to_help_context = 2131887502;

    public static final int app_room_dialog_anchor_to_help_context2 = 2131887503;

    public static final int app_room_dialog_anchor_to_help_context3 = 2131887504;

    public static final int app_room_dialog_anchor_to_help_context4 = 2131887505;

    public static final int app_room_dialog_anchor_to_live = 2131887506;

    public static final int app_room_dialog_anchor_to_live2 = 2131887507;

    public static final int app_room_dialog_anchor_to_live_context1 = 2131887508;

    public static final int app_room_dialog_anchor_to_live_context1_time = 2131887509;

    public static final int app_room_dialog_anchor_to_live_context2 = 2131887510;

    public static final int app_room_dialog_anchor_to_live_context3 = 2131887511;

    public static final int app_room_dialog_anchor_to_live_context4 = 2131887512;

    public static final int app_room_dialog_anchor_today_task = 2131887513;

    public static final int app_room_dialog_anchor_week_task = 2131887514;

    public static final int app_room_dialog_bixing = 2131887515;

    public static final int app_room_dialog_box_gift_get = 2131887516;

    public static final int app_room_dialog_box_gift_get_user = 2131887517;

    public static final int app_room_dialog_box_gift_name_num = 2131887518;

    public static final int app_room_dialog_box_open_man_num = 2131887519;

    public static final int app_room_dialog_box_open_no = 2131887520;

    public static final int app_room_dialog_box_open_use_gift = 2131887521;

    public static final int app_room_dialog_box_open_user_num = 2131887522;

    public static final int app_room_dialog_box_select = 2131887523;

    /**
     * The 10 in this name does not add 10 to the id. This is app_room_dialog_box_select + 1
     * (2131887523 + 1 = 2131887524).
     */
    public static final int app_room_dialog_box_select_10 = 2131887524;

    public static final int app_room_dialog_charm = 2131887525;

    public static final int app_room_dialog_close_room_content = 2131887526;

    public static final int app_room_dialog_close_room_title = 2131887527;

    public static final int app_room_dialog_confirm_pk_content = 2131887528;

    public static final int app_room_dialog_confirm_pk_title = 2131887529;

    public static final int app_room_dialog_counter_reset_content = 2131887530;

    public static final int app_room_dialog_counter_reset_title = 2131887531;

    public static final int app_room_dialog_enter_room = 2131887532;

    public static final int app_room_dialog_exit_room_content = 2131887533;

    public static final int app_room_dialog_fangzhu = 2131887534;

    public static final int app_room_dialog_game_box_create_successful = 2131887535;

    public static final int app_room_dialog_game_box_need = 2131887536;

    public static final int app_room_dialog_game_box_open_default = 2131887537;

    public static final int app_room_dialog_game_box_open_fail = 2131887538;

    public static final int app_room_dialog_game_box_open_obtain = 2131887539;

    public static final int app_room_dialog_game_box_open_success = 2131887540;

    public static final int app_room_dialog_game_box_owner = 2131887541;

    public static final int app_room_dialog_game_box_select_gift = 2131887542;

    public static final int app_room_dialog_game_box_try_open = 2131887543;

    public static final int app_room_dialog_game_egg_buy_hammer = 2131887544;

    public static final int app_room_dialog_game_egg_gift_exchange_num = 2131887545;

    public static final int app_room_dialog_game_egg_gift_exchange_select_gift = 2131887546;

    public static final int app_room_dialog_games_box_all = 2131887547;

    public static final int app_room_dialog_games_box_can_open = 2131887548;

    public static final int app_room_dialog_games_box_input = 2131887549;

    public static final int app_room_dialog_games_box_my_create = 2131887550;

    public static final int app_room_dialog_games_box_my_try_open = 2131887551;

    public static final int app_room_dialog_games_box_open = 2131887552;

    public static final int app_room_dialog_gift_host = 2131887553;

    public static final int app_room_dialog_gift_wheat = 2131887554;

    public static final int app_room_dialog_gongxian = 2131887555;

    public static final int app_room_dialog_input = 2131887556;

    public static final int app_room_dialog_input_password = 2131887557;

    public static final int app_room_dialog_input_password_empty = 2131887558;

    public static final int app_room_dialog_manager_input_id = 2131887559;

    public static final int app_room_dialog_match_cancel_content = 2131887560;

    public static final int app_room_dialog_match_cancel_title = 2131887561;

    public static final int app_room_dialog_match_stop_content = 2131887562;

    public static final int app_room_dialog_mic_apply_content = 2131887563;

    public static final int app_room_dialog_mic_apply_list_agree = 2131887564;

    public static final int app_room_dialog_mic_apply_list_apply = 2131887565;

    public static final int app_room_dialog_mic_apply_list_cancel_apply = 2131887566;

    public static final int app_room_dialog_mic_apply_list_clear = 2131887567;

    public static final int app_room_dialog_mic_apply_list_num = 2131887568;

    public static final int app_room_dialog_mic_apply_list_refuse = 2131887569;

    public static final int app_room_dialog_mic_apply_list_title_applied = 2131887570;

    public static final int app_room_dialog_mic_apply_list_title_apply = 2131887571;

    public static final int app_room_dialog_mic_apply_list_title_manage = 2131887572;

    public static final int app_room_dialog_mic_apply_title = 2131887573;

    public static final int app_room_dialog_mic_free = 2131887574;

    public static final int app_room_dialog_mic_leave_content = 2131887575;

    public static final int app_room_dialog_mic_leave_title = 2131887576;

    public static final int app_room_dialog_mic_order = 2131887577;

    public static final int app_room_dialog_mic_use_content = 2131887578;

    public static final int app_room_dialog_mic_use_content_broadcaster_to_host = 2131887579;

    public static final int app_room_dialog_mic_use_content_host_to_broadcaster = 2131887580;

    public static final int app_room_dialog_mic_use_title = 2131887581;

    public static final int app_room_dialog_more_operation_add_timer = 2131887582;

    public static final int app_room_dialog_more_operation_all_mic_ban = 2131887583;

    public static final int app_room_dialog_more_operation_all_mic_unban = 2131887584;

    public static final int app_room_dialog_more_operation_close_public_screen = 2131887585;

    public static final int app_room_dialog_more_operation_game_mod = 2131887586;

    public static final int app_room_dialog_more_operation_gift_record = 2131887587;

    public static final int app_room_dialog_more_operation_income_record = 2131887588;

    public static final int app_room_dialog_more_operation_manage_tool = 2131887589;

    public static final int app_room_dialog_more_operation_open_public_screen = 2131887590;

    public static final int app_room_dialog_more_operation_pk_punish = 2131887591;

    public static final int app_room_dialog_more_operation_pk_ready = 2131887592;

    public static final int app_room_dialog_more_operation_pk_ready_cancel = 2131887593;

    public static final int app_room_dialog_more_operation_pk_start = 2131887594;

    public static final int app_room_dialog_more_operation_pk_stop = 2131887595;

    public static final int app_room_dialog_more_operation_reset_counter = 2131887596;

    public static final int app_room_dialog_more_operation_room_function = 2131887597;

    public static final int app_room_dialog_more_operation_room_game_number = 2131887598;

    public static final int app_room_dialog_more_operation_room_password = 2131887599;

    public static final int app_room_dialog_more_operation_room_password_cancel = 2131887600;

    public static final int app_room_dialog_more_operation_room_setting = 2131887601;

    public static final int app_room_dialog_more_operation_seat_setting = 2131887602;

    public static final int app_room_dialog_more_operation_select_timer = 2131887603;

    public static final int app_room_dialog_more_operation_start_counter = 2131887604;

    public static final int app_room_dialog_more_operation_start_timer = 2131887605;

    public static final int app_room_dialog_more_operation_stop_counter = 2131887606;

    public static final int app_room_dialog_more_operation_stop_timer = 2131887607;

    public static final int app_room_dialog_more_operation_tips_voice = 2131887608;

    public static final int app_room_dialog_more_operation_tips_voice_no = 2131887609;

    public static final int app_room_dialog_more_operation_tips_voice_no_name = 2131887610;

    public static final int app_room_dialog_music_player_no_playing_music = 2131887611;

    public static final int app_room_dialog_online_numbers = 2131887612;

    public static final int app_room_dialog_private = 2131887613;

    public static final int app_room_dialog_private_share_room = 2131887614;

    public static final int app_room_dialog_qiuzhan = 2131887615;

    /**
     * The ids rise by one from top1 to no1, no2 and no3 (2131887616 to 2131887619). The rank
     * number in a name therefore matches neither the id nor the offset from this one.
     */
    public static final int app_room_dialog_rank_list_top1 = 2131887616;

    public static final int app_room_dialog_rank_no1 = 2131887617;

    public static final int app_room_dialog_rank_no2 = 2131887618;

    public static final int app_room_dialog_rank_no3 = 2131887619;

    public static final int app_room_dialog_refuse = 2131887620;

    public static final int app_room_dialog_send = 2131887621;

    public static final int app_room_dialog_setting_successful = 2131887622;

    public static final int app_room_dialog_tips_voice_default = 2131887623;

    public static final int app_room_dialog_tips_voice_delete = 2131887624;

    public static final int app_room_dialog_tips_voice_explain1 = 2131887625;

    public static final int app_room_dialog_tips_voice_explain2 = 2131887626;

    public static final int app_room_dialog_tips_voice_explain3 = 2131887627;

    public static final int app_room_dialog_tips_voice_manager_title = 2131887628;

    public static final int app_room_dialog_tips_voice_name = 2131887629;

    public static final int app_room_dialog_tips_voice_name_input = 2131887630;

    public static final int app_room_dialog_tips_voice_play = 2131887631;

    public static final int app_room_dialog_tips_voice_record = 2131887632;

    public static final int app_room_dialog_tips_voice_record_start = 2131887633;

    public static final int app_room_dialog_tips_voice_selection = 2131887634;

    public static final int app_room_dialog_tips_voice_using = 2131887635;

    public static final int app_room_dialog_tone_close_content = 2131887636;

    public static final int app_room_dialog_tone_open_content = 2131887637;

    public static final int app_room_dialog_user_card_add_black = 2131887638;

    public static final int app_room_dialog_user_card_chat_ban = 2131887639;

    public static final int app_room_dialog_user_card_chat_unban = 2131887640;

    public static final int app_room_dialog_user_card_mic_ban = 2131887641;

    public static final int app_room_dialog_user_card_mic_kick = 2131887642;

    public static final int app_room_dialog_user_card_mic_unban = 2131887643;

    public static final int app_room_dialog_user_card_out_room = 2131887644;

    public static final int app_room_dialog_user_card_remove_black = 2131887645;

    public static final int app_room_dialog_user_it_she = 2131887646;

    public static final int app_room_emoticon = 2131887647;

    public static final int app_room_end_time = 2131887648;

    public static final int app_room_enter = 2131887649;

    public static final int app_room_enter_room = 2131887650;

    public static final int app_room_exchange_room = 2131887651;

    public static final int app_room_exit_party = 2131887652;

    public static final int app_room_family_notice = 2131887653;

    public static final int app_room_family_patriarch = 2131887654;

    public static final int app_room_game_egg_gift_exchange = 2131887655;

    public static final int app_room_game_egg_gift_exchange_all = 2131887656;

    public static final int app_room_game_egg_gift_exchange_all_cancel = 2131887657;

    public static final int app_room_game_egg_gift_exchange_context = 2131887658;

    public static final int app_room_game_err = 2131887659;

    public static final int app_room_game_guess = 2131887660;

    public static final int app_room_game_guess_dialog_game_center_context = 2131887661;

    public static final int app_room_game_guess_result_add_score = 2131887662;

    public static final int app_room_game_guess_result_player = 2131887663;

    public static final int app_room_game_guess_settlement = 2131887664;

    public static final int app_room_game_guess_settlement_rank = 2131887665;

    public static final int app_room_game_guess_settlement_return_add_score = 2131887666;

    public static final int app_room_game_guess_settlement_return_room = 2131887667;

    public static final int app_room_game_guess_settlement_score = 2131887668;

    public static final int app_room_game_guess_topic = 2131887669;

    public static final int app_room_game_play_guess = 2131887670;

    public static final int app_room_game_sing_boom_price = 2131887671;

    public static final int app_room_game_sing_boom_price2 = 2131887672;

    public static final int app_room_game_sing_dialog_game_center_context = 2131887673;

    public static final int app_room_game_sing_dialog_game_center_rule = 2131887674;

    public static final int app_room_game_sing_dialog_game_center_setting = 2131887675;

    public static final int app_room_game_sing_dialog_game_center_setting_exit_game = 2131887676;

    public static final int app_room_game_sing_dialog_game_center_setting_game_rule = 2131887677;

    public static final int app_room_game_sing_dialog_game_center_setting_report_room = 2131887678;

    public static final int app_room_game_sing_dialog_game_center_setting_room_setting = 2131887679;

    public static final int app_room_game_sing_dialog_game_center_setting_up_seat = 2131887680;

    /**
     * Only modes 1, 3 and 4 have names, and their ids are adjacent (2131887681, 2131887682,
     * 2131887683). A mode number cannot be turned into an id by arithmetic. For example, mode 3 is
     * mode_1 + 1.
     */
    public static final int app_room_game_sing_dialog_game_mod_1 = 2131887681;

    public static final int app_room_game_sing_dialog_game_mod_3 = 2131887682;

    public static final int app_room_game_sing_dialog_game_mod_4 = 2131887683;

    public static final int app_room_game_sing_dialog_game_mod_setting = 2131887684;

    public static final int app_room_game_sing_dialog_game_mod_title = 2131887685;

    public static final int app_room_game_sing_dialog_game_number_manager = 2131887686;

    /**
     * Here the suffix happens to fit the offset: seat2 = 2131887687 up to seat6 = 2131887691, so
     * seatN = seat2 + (N - 2). This holds only from seat2 to seat6. The plain name 2131887686
     * comes just before, and the tosty name 2131887692 comes just after.
     */
    public static final int app_room_game_sing_dialog_game_number_manager_seat2 = 2131887687;

    public static final int app_room_game_sing_dialog_game_number_manager_seat3 = 2131887688;

    public static final int app_room_game_sing_dialog_game_number_manager_seat4 = 2131887689;

    public static final int app_room_game_sing_dialog_game_number_manager_seat5 = 2131887690;

    public static final int app_room_game_sing_dialog_game_number_manager_seat6 = 2131887691;

    public static final int app_room_game_sing_dialog_game_number_manager_tosty = 2131887692;

    public static final int app_room_game_sing_dialog_game_rank_list = 2131887693;

    public static final int app_room_game_sing_dialog_game_rank_list0 = 2131887694;

    public static final int app_room_game_sing_dialog_game_rank_list_result = 2131887695;

    public static final int app_room_game_sing_game = 2131887696;

    public static final int app_room_game_sing_game_continue_game = 2131887697;

    public static final int app_room_game_sing_game_exit_room = 2131887698;

    public static final int app_room_game_sing_game_guess = 2131887699;

    public static final int app_room_game_sing_game_invitation = 2131887700;

    public static final int app_room_game_sing_game_join_game = 2131887701;

    public static final int app_room_game_sing_game_other_room = 2131887702;

    public static final int app_room_game_sing_game_ready_game = 2131887703;

    public static final int app_room_game_sing_game_setting = 2131887704;

    public static final int app_room_game_sing_game_user_gaming = 2131887705;

    public static final int app_room_game_sing_game_user_state = 2131887706;

    public static final int app_room_game_sing_game_user_state2 = 2131887707;

    public static final int app_room_game_sing_game_user_state3 = 2131887708;

    public static final int app_room_game_sing_game_user_state4 = 2131887709;

    public static final int app_room_game_sing_game_user_state5 = 2131887710;

    public static final int app_room_game_sing_game_user_state6 = 2131887711;

    public static final int app_room_game_sing_notice = 2131887712;

    public static final int app_room_game_sing_online_number = 2131887713;

    public static final int app_room_game_sing_room_id = 2131887714;

    public static final int app_room_games_box = 2131887715;

    public static final int app_room_games_box_master = 2131887716;

    public static final int app_room_games_box_notice = 2131887717;

    public static final int app_room_games_box_notice_title = 2131887718;

    public static final int app_room_games_egg = 2131887719;

    public static final int app_room_games_egg_explain = 2131887720;

    public static final int app_room_games_egg_record = 2131887721;

    public static final int app_room_games_egg_rule = 2131887722;

    public static final int app_room_games_egg_topic = 2131887723;

    public static final int app_room_games_eggs_balance = 2131887724;

    public static final int app_room_games_eggs_copper_hammer = 2131887725;

    public static final int app_room_games_eggs_gift_result = 2131887726;

    public static final int app_room_games_eggs_gift_rewards = 2131887727;

    public static final int app_room_games_eggs_golden_hammer = 2131887728;

    public static final int app_room_games_eggs_reward_record = 2131887729;

    public static final int app_room_games_eggs_silver_hammer = 2131887730;

    public static final int app_room_games_eggs_today_rank = 2131887731;

    public static final int app_room_games_eggs_today_rank2 = 2131887732;

    public static final int app_room_games_smash_once = 2131887733;

    public static final int app_room_games_smash_switch = 2131887734;

    public static final int app_room_games_smash_ten = 2131887735;

    public static final int app_room_games_smash_title = 2131887736;

    public static final int app_room_gift_item_small_lottery_num_suffix = 2131887737;

    public static final int app_room_guess_price = 2131887738;

    public static final int app_room_guess_seat_status_out = 2131887739;

    public static final int app_room_guess_seat_status_playing = 2131887740;

    public static final int app_room_guess_settlement_focus_ta = 2131887741;

    public static final int app_room_guess_tip_other_passed = 2131887742;

    public static final int app_room_guess_tip_other_showed = 2131887743;

    public static final int app_room_guess_tip_ready = 2131887744;

    public static final int app_room_guess_tip_self_showed = 2131887745;

    public static final int app_room_guess_tip_sit_down = 2131887746;

    /**
     * Last and highest id. The block runs from 2131887418 to 2131887747, which is 329 steps and so
     * 330 constants. Every value in that range is used once, with no gaps and no repeats.
     */
    public static final int app_room_guess_tip_wait_other_ready = 2131887747;

  /**
   * String ids rise with the ASCII order of the names, so the list order and the values must stay
   * in step. Every field in these classes is a compile-time constant, so javac copies its value
   * into each class that reads it. A changed value therefore reaches callers only after they are
   * recompiled too. Ids from all nested classes share the type int, so passing a Styles id where a
   * Strings id is expected still compiles. It then resolves the wrong resource or throws
   * Resources.NotFoundException.
   */
    public static final int app_room_guess_tip_wait_other_sit_down = 2131887748;
    public static final int app_room_guess_tip_wait_result_end = 2131887749;
    public static final int app_room_guild = 2131887750;
    public static final int app_room_host_seat_name = 2131887751;
    public static final int app_room_income = 2131887752;
    public static final int app_room_last_week_income = 2131887753;
    public static final int app_room_manager = 2131887754;
    public static final int app_room_manager_add = 2131887755;
    public static final int app_room_music = 2131887756;
    public static final int app_room_music_add = 2131887757;
    public static final int app_room_music_add_all = 2131887758;
    public static final int app_room_music_add_music = 2131887759;
    public static final int app_room_music_item = 2131887760;
    public static final int app_room_music_play_list = 2131887761;
    public static final int app_room_music_start_scan = 2131887762;
    public static final int app_room_new_message = 2131887763;
    public static final int app_room_notice = 2131887764;
    public static final int app_room_notice_edit = 2131887765;
    public static final int app_room_notice_text_num = 2131887766;
    public static final int app_room_online_num = 2131887767;
    public static final int app_room_online_user = 2131887768;
    public static final int app_room_personal_letter = 2131887769;
    public static final int app_room_pick_up_task = 2131887770;
    public static final int app_room_pick_up_task_num = 2131887771;
    public static final int app_room_pick_up_task_num2 = 2131887772;
    public static final int app_room_pk_punishment = 2131887773;
    public static final int app_room_pk_punishment1 = 2131887774;
    public static final int app_room_pk_state_closing = 2131887775;
    public static final int app_room_pk_state_pk = 2131887776;
    public static final int app_room_pk_state_punish = 2131887777;
    public static final int app_room_pk_state_ready = 2131887778;
    public static final int app_room_please_recharge = 2131887779;
    public static final int app_room_please_recharge_context = 2131887780;
    public static final int app_room_popup_seat_boss = 2131887781;
    public static final int app_room_popup_seat_boss_cancel = 2131887782;
    public static final int app_room_popup_seat_change = 2131887783;
    public static final int app_room_popup_seat_hold = 2131887784;
    public static final int app_room_popup_seat_lock = 2131887785;
    public static final int app_room_popup_seat_unlock = 2131887786;
    public static final int app_room_popup_seat_use = 2131887787;
    public static final int app_room_query = 2131887788;
    public static final int app_room_query_income = 2131887789;
    public static final int app_room_rank_list_item_tian_id = 2131887790;
    public static final int app_room_rank_list_item_tian_name = 2131887791;
    public static final int app_room_rank_list_title = 2131887792;
    public static final int app_room_rank_list_title_tod = 2131887793;
    public static final int app_room_rank_list_title_yes = 2131887794;
    public static final int app_room_recently_send_gift_success = 2131887795;
    public static final int app_room_reporty = 2131887796;
    public static final int app_room_room = 2131887797;
    public static final int app_room_select_date = 2131887798;
    public static final int app_room_send = 2131887799;
    public static final int app_room_send_gift_all_mic = 2131887800;
    public static final int app_room_send_gift_success = 2131887801;
    public static final int app_room_send_gift_user = 2131887802;
    public static final int app_room_send_gift_user_gift = 2131887803;
    public static final int app_room_send_lucky_to = 2131887804;
    public static final int app_room_send_message = 2131887805;
    /**
     * The capital F is part of the name, and field names are case-sensitive. A reference to
     * app_room_send_message_forbidden would not compile against this class.
     */
    public static final int app_room_send_message_Forbidden = 2131887806;
    public static final int app_room_send_user_all_mic = 2131887807;
    public static final int app_room_setting = 2131887808;
    public static final int app_room_setting_background = 2131887809;
    public static final int app_room_setting_bg_preview = 2131887810;
    public static final int app_room_setting_context = 2131887811;
    public static final int app_room_setting_cover = 2131887812;
    public static final int app_room_setting_mic_rank = 2131887813;
    public static final int app_room_setting_password = 2131887814;
    public static final int app_room_setting_slogan = 2131887815;
    public static final int app_room_sing_song_title = 2131887816;
    public static final int app_room_sing_tip_ready = 2131887817;
    public static final int app_room_sing_tip_rush = 2131887818;
    public static final int app_room_sing_tip_singing = 2131887819;
    public static final int app_room_sing_tip_sit_down = 2131887820;
    public static final int app_room_sing_tip_submitting = 2131887821;
    public static final int app_room_sing_tip_wait_other_ready = 2131887822;
    public static final int app_room_sing_tip_wait_other_sit_down = 2131887823;
    public static final int app_room_sing_tip_wait_result_end = 2131887824;
    public static final int app_room_start_time = 2131887825;
    public static final int app_room_this_week_rank = 2131887826;
    /**
     * Names sort as text, not as numbers. minu10 (2131887827) comes before minu3 (2131887830), so
     * id order does not follow the trailing digits. Pick each entry by name, never by an offset
     * from another id.
     */
    public static final int app_room_time_minu10 = 2131887827;
    public static final int app_room_time_minu15 = 2131887828;
    public static final int app_room_time_minu20 = 2131887829;
    public static final int app_room_time_minu3 = 2131887830;
    public static final int app_room_time_minu30 = 2131887831;
    public static final int app_room_time_minu5 = 2131887832;
    public static final int app_room_tip_counter_not_open = 2131887833;
    public static final int app_room_tip_host_seat_no_authority = 2131887834;
    public static final int app_room_tip_in_black_list = 2131887835;
    public static final int app_room_tip_mic_apply_success = 2131887836;
    public static final int app_room_tip_room_closed = 2131887837;
    public static final int app_room_tip_room_collection = 2131887838;
    public static final int app_room_tip_room_kicked = 2131887839;
    public static final int app_room_tip_room_leave_mic = 2131887840;
    public static final int app_room_tip_room_not_exist = 2131887841;
    public static final int app_room_tip_room_send_text_quick = 2131887842;
    public static final int app_room_tip_room_up_mic = 2131887843;
    public static final int app_room_tips_voice = 2131887844;
    public static final int app_room_toasty_punish = 2131887845;
    public static final int app_room_today_income = 2131887846;
    public static final int app_room_today_rank = 2131887847;
    public static final int app_room_user_card_forbidden_mic = 2131887848;
    public static final int app_room_user_card_forbidden_send_massage = 2131887849;
    public static final int app_room_user_enter_room = 2131887850;
    public static final int app_room_user_server_enter_room = 2131887851;
    public static final int app_room_user_server_enter_welcome = 2131887852;
    public static final int app_room_user_server_enter_welcome_last = 2131887853;
    /**
     * The double underscore sorts before a letter ('_' is 0x5F, 'c' is 0x63), which is why
     * task__ok precedes task_context. Every reference must spell it with both underscores.
     */
    public static final int app_room_user_task__ok = 2131887854;
    public static final int app_room_user_task_context = 2131887855;
    /**
     * The same text ordering places context10 and context11 between context and context2. These
     * ids cannot be computed as a base id plus the trailing number.
     */
    public static final int app_room_user_task_context10 = 2131887856;
    public static final int app_room_user_task_context11 = 2131887857;
    public static final int app_room_user_task_context2 = 2131887858;
    public static final int app_room_user_task_context4 = 2131887859;
    public static final int app_room_user_task_context5 = 2131887860;
    public static final int app_room_user_task_context6 = 2131887861;
    public static final int app_room_user_task_context7 = 2131887862;
    public static final int app_room_user_task_context8 = 2131887863;
    public static final int app_room_user_task_context9 = 2131887864;
    public static final int app_room_user_task_ok2 = 2131887865;
    public static final int app_room_user_task_title = 2131887866;
    public static final int app_room_user_task_title2 = 2131887867;
    public static final int app_room_wealth_rank = 2131887868;
    public static final int app_room_yestoday_income = 2131887869;
    public static final int app_room_yingsheng_list = 2131887870;
    public static final int app_search_follow = 2131887871;
    public static final int app_search_search = 2131887872;
    public static final int app_set_wx = 2131887873;
    public static final int app_share_content = 2131887874;
    public static final int app_share_qq_friend = 2131887875;
    public static final int app_share_qq_zone = 2131887876;
    public static final int app_share_success = 2131887877;
    public static final int app_share_title = 2131887878;
    public static final int app_share_wx_circle = 2131887879;
    public static final int app_share_wx_friend = 2131887880;
    public static final int app_show_my_level = 2131887881;
    public static final int app_show_my_medal = 2131887882;
    public static final int app_show_my_position = 2131887883;
    public static final int app_slogan = 2131887884;
    public static final int app_splash_analysis_error = 2131887885;
    public static final int app_splash_configure_error = 2131887886;
    public static final int app_splash_edition_error = 2131887887;
    public static final int app_splash_experience = 2131887888;
    public static final int app_teen = 2131887889;
    public static final int app_teen_close = 2131887890;
    public static final int app_teen_close_failed = 2131887891;
    public static final int app_teen_confirm_pwd = 2131887892;
    public static final int app_teen_explain = 2131887893;
    public static final int app_teen_explain_notice = 2131887894;
    public static final int app_teen_open_failed = 2131887895;
    public static final int app_teen_password_confirm_failed = 2131887896;
    public static final int app_teen_please_again_setting_pwd = 2131887897;
    public static final int app_teen_please_input_setting_pwd = 2131887898;
    public static final int app_teen_please_setting = 2131887899;
    public static final int app_teen_please_setting_pwd = 2131887900;
    public static final int app_teen_pwd_title = 2131887901;
    public static final int app_tie_read_tips = 2131887902;
    public static final int app_time_util_00 = 2131887903;
    public static final int app_tone_default_name = 2131887904;
    public static final int app_user_home_age_certified_already_all = 2131887905;
    public static final int app_user_home_age_empty = 2131887906;
    public static final int app_user_home_album_num = 2131887907;
    public static final int app_user_home_chat_ta = 2131887908;
    public static final int app_user_home_city_beijing = 2131887909;
    public static final int app_user_home_city_chongqing = 2131887910;
    public static final int app_user_home_city_shanghai = 2131887911;
    public static final int app_user_home_city_tianjin = 2131887912;
    public static final int app_user_home_data = 2131887913;
    public static final int app_user_home_dynamic = 2131887914;
    public static final int app_user_home_dynamic_num = 2131887915;
    public static final int app_user_home_fans_num = 2131887916;
    public static final int app_user_home_gift_wall = 2131887917;
    public static final int app_user_home_guard_female = 2131887918;
    public static final int app_user_home_guard_first = 2131887919;
    public static final int app_user_home_guard_male = 2131887920;
    public static final int app_user_home_medal_num = 2131887921;
    public static final int app_user_home_private_letter = 2131887922;
    public static final int app_user_home_room_age = 2131887923;
    public static final int app_user_home_room_city_no = 2131887924;
    public static final int app_user_home_room_location = 2131887925;
    public static final int app_user_home_room_location1 = 2131887926;
    public static final int app_user_home_room_location2 = 2131887927;
    public static final int app_user_home_room_look_more = 2131887928;
    public static final int app_user_home_room_look_no = 2131887929;
    public static final int app_user_home_room_manager = 2131887930;
    public static final int app_user_home_room_name = 2131887931;
    public static final int app_user_home_room_owner = 2131887932;
    public static final int app_user_home_send_gift = 2131887933;
    public static final int app_user_home_sign_data = 2131887934;
    public static final int app_user_home_sign_no = 2131887935;
    public static final int app_user_home_ta_room = 2131887936;
    public static final int app_user_home_title = 2131887937;
    public static final int app_user_home_user_age = 2131887938;
    public static final int app_user_home_user_authentication_info = 2131887939;
    public static final int app_user_home_user_authentication_info_name = 2131887940;
    public static final int app_user_home_user_authentication_info_name2 = 2131887941;
    public static final int app_user_home_user_authentication_info_phone = 2131887942;
    public static final int app_user_home_user_authentication_info_real_person = 2131887943;
    public static final int app_user_home_user_authentication_info_real_person2 = 2131887944;
    public static final int app_user_home_user_body = 2131887945;
    public static final int app_user_home_user_certified = 2131887946;
    public static final int app_user_home_user_charm_part = 2131887947;
    public static final int app_user_home_user_city = 2131887948;
    public static final int app_user_home_user_data_base_info = 2131887949;
    public static final int app_user_home_user_data_heart_beat = 2131887950;
    public static final int app_user_home_user_data_personality_sign = 2131887951;
    public static final int app_user_home_user_data_received = 2131887952;
    public static final int app_user_home_user_data_sign = 2131887953;
    public static final int app_user_home_user_education = 2131887954;
    public static final int app_user_home_user_get_heart_num = 2131887955;
    public static final int app_user_home_user_get_likes_num = 2131887956;
    public static final int app_user_home_user_heart = 2131887957;
    public static final int app_user_home_user_height = 2131887958;
    public static final int app_user_home_user_hometown = 2131887959;
    public static final int app_user_home_user_job = 2131887960;
    public static final int app_user_home_user_link_voice_and_video = 2131887961;
    public static final int app_user_home_user_link_voice_and_video2 = 2131887962;
    public static final int app_user_home_user_link_voice_and_video2_cancel = 2131887963;
    public static final int app_user_home_user_link_voice_and_video2_confirm = 2131887964;
    public static final int app_user_home_user_location = 2131887965;
    public static final int app_user_home_user_love_state = 2131887966;
    public static final int app_user_home_user_remark = 2131887967;
    public static final int app_user_home_user_task_pick_red = 2131887968;
    public static final int app_user_home_user_voice_likes_toasty = 2131887969;
    public static final int app_user_home_user_weight = 2131887970;
    public static final int app_user_home_user_year_income = 2131887971;
    public static final int app_user_home_video_link = 2131887972;
    public static final int app_user_home_voice_link = 2131887973;
    public static final int app_user_info_num_liked = 2131887974;
    public static final int app_user_info_personal_album = 2131887975;
    public static final int app_user_info_personal_edit = 2131887976;
    public static final int app_user_info_personal_edit_finish = 2131887977;
    public static final int app_user_info_personal_edit_long_click = 2131887978;
    public static final int app_user_info_personal_info = 2131887979;
    public static final int app_user_my_dynamic = 2131887980;
    public static final int app_user_report_context = 2131887981;
    public static final int app_user_report_context_detail = 2131887982;
    public static final int app_user_report_context_detail_hint = 2131887983;
    public static final int app_user_report_context_required = 2131887984;
    public static final int app_user_report_load_voucher = 2131887985;
    public static final int app_user_report_load_voucher_max = 2131887986;
    public static final int app_user_report_reason = 2131887987;
    public static final int app_user_report_select = 2131887988;
    public static final int app_user_report_submit = 2131887989;
    public static final int app_user_report_title = 2131887990;
    public static final int app_user_report_type = 2131887991;
    public static final int app_user_report_type_1 = 2131887992;
    public static final int app_user_report_type_2 = 2131887993;
    public static final int app_user_report_type_3 = 2131887994;
    public static final int app_user_report_type_4 = 2131887995;
    public static final int app_user_report_type_5 = 2131887996;
    public static final int app_user_report_type_6 = 2131887997;
    public static final int app_user_report_type_7 = 2131887998;
    public static final int app_user_report_type_8 = 2131887999;
    public static final int app_user_report_type_selection = 2131888000;
    public static final int app_user_report_type_single = 2131888001;
    public static final int app_user_upload_video_confirm = 2131888002;
    public static final int app_user_upload_video_rechoose = 2131888003;
    public static final int app_user_upload_video_reupload = 2131888004;
    public static final int app_util_download_save_img_util_fail = 2131888005;
    public static final int app_util_download_save_img_util_success = 2131888006;
    public static final int app_util_download_save_video_util_fail = 2131888007;
    public static final int app_util_download_save_video_util_success = 2131888008;
    public static final int app_util_music_up_load_manager_permission = 2131888009;
    public static final int app_util_music_up_load_no = 2131888010;
    public static final int app_util_music_up_loading = 2131888011;
    public static final int app_util_music_up_no_room = 2131888012;
    public static final int app_util_music_up_read_file_fail = 2131888013;
    public static final int app_util_share_fail = 2131888014;
    public static final int app_util_time_am = 2131888015;
    public static final int app_util_time_day = 2131888016;
    public static final int app_util_time_day_before = 2131888017;
    public static final int app_util_time_format = 2131888018;
    public static final int app_util_time_hour = 2131888019;
    public static final int app_util_time_hour_before = 2131888020;
    public static final int app_util_time_minu = 2131888021;
    public static final int app_util_time_minu_after = 2131888022;
    public static final int app_util_time_minu_before = 2131888023;
    public static final int app_util_time_month = 2131888024;
    public static final int app_util_time_pm = 2131888025;
    public static final int app_util_time_year = 2131888026;
    public static final int app_util_time_yesterday = 2131888027;
    public static final int app_vip_free_call_txt = 2131888028;
    public static final int app_vip_is_vip_txt = 2131888029;
    public static final int app_voice_dialog_prompt_confirm = 2131888030;
    public static final int app_voice_dialog_prompt_content_female = 2131888031;
    public static final int app_voice_dialog_prompt_content_male = 2131888032;
    public static final int app_voice_dialog_prompt_title = 2131888033;
    public static final int app_voice_dialog_prompt_wait = 2131888034;
    public static final int app_voice_identify = 2131888035;
    public static final int app_voice_identify_permission = 2131888036;
    public static final int app_voice_identify_record_time_too_short = 2131888037;
    public static final int app_voice_identify_title = 2131888038;
    public static final int app_web = 2131888039;
    public static final int app_web_choose_file = 2131888040;
    public static final int app_wechat_copy_success = 2131888041;
    public static final int app_wechat_invite_success = 2131888042;
    /**
     * Within this group the suffixes _00, _01 and _02 keep the same digit count, so they sort in
     * step with their ids, 2131888043 to 2131888045. That only holds while the suffix width stays
     * fixed; compare the minu entries.
     */
    public static final int app_widget_announcement_create_club_template_00 = 2131888043;
    public static final int app_widget_announcement_create_club_template_01 = 2131888044;
    public static final int app_widget_announcement_create_club_template_02 = 2131888045;
    public static final int app_widget_announcement_egg_reward_template_00 = 2131888046;
    public static final int app_widget_announcement_egg_reward_template_01 = 2131888047;
    public static final int app_widget_announcement_egg_reward_template_02 = 2131888048;
    public static final int app_widget_announcement_game_box_created_template_00 = 2131888049;
    public static final int app_widget_announcement_lucky_gift_pond_reward_template_00 = 2131888050;
    public static final int app_widget_announcement_lucky_gift_pond_reward_template_01 = 2131888051;
    public static final int app_widget_announcement_lucky_gift_pond_reward_template_02 = 2131888052;
    public static final int app_widget_announcement_lucky_gift_reward_template_00 = 2131888053;
    public static final int app_widget_announcement_lucky_gift_reward_template_01 = 2131888054;
    public static final int app_widget_announcement_lucky_gift_reward_template_02 = 2131888055;
    public static final int app_widget_announcement_room_gift_sent_template_00 = 2131888056;
    public static final int app_widget_announcement_room_gift_sent_template_01 = 2131888057;
    public static final int app_widget_first_recharge_discount_countdown_view_content_suffix = 2131888058;
    public static final int app_withdraw_forbidden = 2131888059;
    public static final int app_world_chat_join = 2131888060;
    public static final int app_world_chat_name = 2131888061;
    public static final int app_world_chat_rule = 2131888062;
    public static final int app_world_chat_rule_title = 2131888063;
    public static final int ask_focus_cacel = 2131888065;
    public static final int bind_code_image_material = 2131888203;
    public static final int bind_code_info = 2131888204;
    public static final int bind_code_input_hint = 2131888205;
    public static final int bind_code_tab_invite = 2131888206;
    public static final int bind_code_tab_superior = 2131888207;
    public static final int bind_code_title = 2131888208;
    public static final int config_url = 2131888282;
    public static final int confirm_sex = 2131888283;
    public static final int fangke_jilu = 2131888471;
    public static final int focus_cancel = 2131888479;
    public static final int focus_to = 2131888480;
    public static final int focused = 2131888481;
    public static final int greet_setting_add_audio = 2131888501;
    public static final int greet_setting_add_image = 2131888502;
    public static final int greet_setting_add_text = 2131888503;
    public static final int greet_setting_tab_audio = 2131888504;
    public static final int greet_setting_tab_image = 2131888505;
    public static final int greet_setting_tab_text = 2131888506;
    public static final int greet_setting_tip_format = 2131888507;
    public static final int hello_blank_fragment = 2131888526;
    public static final int login_user_agreement_tv = 2131888585;
    public static final int privacy_policy_dialog_agree = 2131888847;
    public static final int privacy_policy_title = 2131888848;
    public static final int renwujiangli = 2131888885;
    public static final int tv_phone_auth_title = 2131888994;
    public static final int us_privacy_policy = 2131889012;
    public static final int us_user_agreement = 2131889013;
    public static final int why_to_auth = 2131889021;
    public static final int xingbie_xuanze = 2131889030;
  }

    /**
     * Raw ids use type byte 0x12 minus one, 0x11. 2131820544 is 0x7F110000, entry 0, and the next
     * is entry 1. They never overlap the 0x7F12 string ids, so one int can be told apart by its
     * type byte alone.
     */
  public static final class raw {
        public static final int app_sound_call_direct_bg = 2131820544;
        public static final int app_sound_message = 2131820545;
  }

  /**
   * Style ids lie above the string ids here (2131951630 and up versus 2131889030 at most), so the
   * two sets do not overlap. A value copied between the classes would name a resource of the other
   * kind.
   */
  public static final class Styles {
    /**
     * AppTheme and app_theme (2131952908) are separate styles with separate ids. Uppercase names
     * sort ahead of lowercase ones ('A' is 0x41, 'a' is 0x61). That is why AppTheme, BVFEN and the
     * ButtonView entries take the lowest values in this class.
     */
    public static final int AppTheme = 2131951630;
    public static final int BVFEN = 2131951634;
    public static final int ButtonViewBase = 2131951934;
    public static final int ButtonViewBlue = 2131951935;
    public static final int ButtonViewGray = 2131951936;
    public static final int ButtonViewGreen = 2131951937;
    public static final int app_actionbar = 2131952901;
    public static final int app_dialog_animation_left = 2131952902;
    public static final int app_dialog_txt_animation = 2131952903;
    public static final int app_pop_gender_anim_style = 2131952904;
    public static final int app_room_single_chat_theme = 2131952905;
    public static final int app_start_theme = 2131952906;
    public static final int app_tab_menu_item = 2131952907;
    public static final int app_theme = 2131952908;
    public static final int app_theme_preview = 2131952909;
    public static final int app_theme_preview_fullscreen = 2131952910;
  }

  /**
   * Index constants come first, then the arrays they index into. Unlike the other nested classes,
   * the int fields here are small positions, and only the array elements are attribute ids.
   */
  public static final class Styleable {
    /**
     * Each index is a position inside the int[] with the same prefix, not a resource id. After
     * obtainStyledAttributes, the TypedArray getters take these positions. For example,
     * app_GradientTextView_app_gradient_text = 3 selects app_GradientTextView[3], which is
     * 2130968693.
     */
    public static final int app_GradientTextView_app_gradient_bold = 0;
    public static final int app_GradientTextView_app_gradient_end_color = 1;
    public static final int app_GradientTextView_app_gradient_start_color = 2;
    public static final int app_GradientTextView_app_gradient_text = 3;
    /**
     * Positions follow the alphabetical order of the attribute names: bar_width 0, bg_color 1,
     * progress_color 2, sweep_angle 3, view_start_angle 4. These match the ascending ids
     * 2130968688, 2130968689, 2130968694, 2130968697 and 2130968698 in app_circle_bar_view.
     */
    public static final int app_circle_bar_view_app_bar_width = 0;
    public static final int app_circle_bar_view_app_bg_color = 1;
    public static final int app_circle_bar_view_app_progress_color = 2;
    public static final int app_circle_bar_view_app_sweep_angle = 3;
    public static final int app_circle_bar_view_app_view_start_angle = 4;
    /**
     * This array has only two entries: drawable at 0 and height at 1, matching 2130968695 and
     * 2130968696 in app_sticky_scroll_view. An index of 2 or more falls outside it.
     */
    public static final int app_sticky_scroll_view_app_stuck_shadow_drawable = 0;
    public static final int app_sticky_scroll_view_app_stuck_shadow_height = 1;
    /**
     * Each array lists attribute ids in ascending order, and the index constants above depend on
     * that order. Theme.obtainStyledAttributes expects its attrs array sorted ascending. A new id
     * must go in its sorted position, and every index after it must move up by one.
     */
    public static final int[] app_GradientTextView = {2130968690, 2130968691, 2130968692, 2130968693};
    /**
     * Indices restart at 0 for every array, so each index only means something with its own array.
     * Reading app_circle_bar_view_app_sweep_angle (3) from app_GradientTextView yields 2130968693
     * instead of 2130968697. The compiler cannot catch this because both are plain ints.
     */
    public static final int[] app_circle_bar_view = {2130968688, 2130968689, 2130968694, 2130968697, 2130968698};
    public static final int[] app_sticky_scroll_view = {2130968695, 2130968696};
  }

  /**
   * This is the only XML resource id, and it sits above every string and style id listed. Like the
   * others, it is inlined into callers at compile time.
   */
  public static final class Xml {
    public static final int app_network = 2132082688;
  }
}
