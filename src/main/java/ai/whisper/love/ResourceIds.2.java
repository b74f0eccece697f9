package ai.whisper.love;

/**
 * Resource-id constants: dimension sizes (dp and sp) and drawables.
 */
public final class ResourceIds {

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
    }
}
