package ai.whisper.love;

/**
 ************************************************
 * @desc  字符串资源Id类
 ************************************************
 */
public final class ResourceIds {

/**
 * Holds the int ids of string resources, one constant per name. Each one is a compile-time
 * constant, so the compiler copies its value into every class that reads it. Changing a value here
 * has no effect on those classes until they are recompiled. The same rule lets these fields serve
 * as case labels in a switch.
 */
public static final class Strings {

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

}

}
