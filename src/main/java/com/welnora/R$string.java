/*
 * Supplies one compile-time constant per string resource of com.welnora, so callers name a piece
 * of text by field instead of by raw number. There are no methods and no mutable state: code reads
 * a field and passes the int to a resource lookup, which returns the text for the device's current
 * configuration. Fields are laid out mostly by name, while the ids follow their own index order,
 * so adjacent fields can hold distant ids. Every field is a static final int with a literal
 * initializer, which makes it a constant variable that javac copies into each class that reads it.
 */
package com.welnora;

/**
 * Holds one int id per string resource of package com.welnora. Each id packs three fields as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x08, and an entry index in the low 16 bits. For
 * example, app_name = 0x7f080031 splits into package 0x7f, type 0x08 and entry 0x0031 = 49. The
 * entries here run without gaps from 0x0000 to 0x01a3, which is 420 ids, and each index is used
 * once. The package byte 0x7f is below 0x80, so every id is a positive int; the base 0x7f080000 is
 * 2130706432 + 524288 = 2131230720. Runtime lookups such as Context.getString(int) take the whole
 * int, so a hand-edited value resolves to another entry or throws Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Index 0x0000 makes this id equal to the base itself, 2131230720. Because it is a constant
     * variable, a class that reads it compiles the number 2131230720 into its own bytecode. A
     * value changed here therefore reaches other classes only when they are recompiled too, and
     * stale and fresh classes would then point at different entries. The same holds for every
     * field below.
     */
    public static final int abc_action_bar_home_description=0x7f080000;
    /**
     * The abc_ fields take indices in the order they are declared: 0x0001, 0x0002 and so on up to
     * 0x0012, which makes nineteen consecutive ids counting the one above.
     */
    public static final int abc_action_bar_home_description_format=0x7f080001;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f080002;
    public static final int abc_action_bar_up_description=0x7f080003;
    public static final int abc_action_menu_overflow_description=0x7f080004;
    public static final int abc_action_mode_done=0x7f080005;
    public static final int abc_activity_chooser_view_see_all=0x7f080006;
    public static final int abc_activitychooserview_choose_application=0x7f080007;
    public static final int abc_capital_off=0x7f080008;
    public static final int abc_capital_on=0x7f080009;
    public static final int abc_search_hint=0x7f08000a;
    public static final int abc_searchview_description_clear=0x7f08000b;
    public static final int abc_searchview_description_query=0x7f08000c;
    public static final int abc_searchview_description_search=0x7f08000d;
    public static final int abc_searchview_description_submit=0x7f08000e;
    public static final int abc_searchview_description_voice=0x7f08000f;
    public static final int abc_shareactionprovider_share_with=0x7f080010;
    public static final int abc_shareactionprovider_share_with_application=0x7f080011;
    /**
     * Index 0x0012 = 18 ends the abc_ run. The next field does not take 0x0013. account_center
     * jumps to 0x0018, because 0x0013 to 0x0016 belong to the four joda_time_android_ fields and
     * 0x0017 belongs to status_bar_notification_info_overflow, all declared much further down.
     */
    public static final int abc_toolbar_collapse_description=0x7f080012;
    /**
     * Index 0x0018 = 24 gives 2131230720 + 24 = 2131230744. From here the indices again rise by
     * one per declared field, except for the out-of-order fields noted below.
     */
    public static final int account_center=0x7f080018;
    public static final int action_settings=0x7f080019;
    public static final int actual_count=0x7f08001a;
    public static final int adapter_model=0x7f08001b;
    public static final int add_access=0x7f08001c;
    public static final int add_change=0x7f08001d;
    public static final int add_name=0x7f08001e;
    public static final int add_new_address=0x7f08001f;
    public static final int add_num=0x7f080020;
    public static final int add_peijian=0x7f080021;
    public static final int add_quality=0x7f080022;
    public static final int add_remark=0x7f080023;
    public static final int added_tax_invoice=0x7f080024;
    public static final int address=0x7f080025;
    public static final int address_hint=0x7f080026;
    public static final int agency=0x7f080027;
    public static final int agreement_code=0x7f080028;
    public static final int alerd_used=0x7f080029;
    public static final int all=0x7f08002a;
    public static final int all_menu=0x7f08002b;
    public static final int all_menus=0x7f08002c;
    public static final int all_order=0x7f08002d;
    public static final int all_select=0x7f08002e;
    public static final int all_use=0x7f08002f;
    public static final int already_convertible=0x7f080030;
    /**
     * In decimal this id is 2131230720 + 49 = 2131230769. A log or debugger may show either form,
     * and both name the same entry.
     */
    public static final int app_name=0x7f080031;
    public static final int area=0x7f080032;
    public static final int asset_center=0x7f080033;
    public static final int back=0x7f080034;
    public static final int bad_evaluate=0x7f080035;
    public static final int baojiawancheng=0x7f080036;
    public static final int beijing_pay=0x7f080037;
    public static final int bom_detail=0x7f080038;
    /**
     * brBrand, brOriginal and brRemarks come before brand because capitals sort below lower-case
     * letters in character order, with 'B' at 0x42 and 'a' at 0x61. Their indices 0x0039 to 0x003b
     * follow that same order.
     */
    public static final int brBrand=0x7f080039;
    public static final int brOriginal=0x7f08003a;
    public static final int brRemarks=0x7f08003b;
    public static final int brand=0x7f08003c;
    public static final int brand_brand=0x7f08003d;
    public static final int brand_name=0x7f08003e;
    public static final int brand_parts=0x7f08003f;
    public static final int brand_peijian=0x7f080040;
    public static final int brand_pinzhi=0x7f080041;
    public static final int brand_quality=0x7f080042;
    public static final int brands=0x7f080043;
    public static final int business_name=0x7f080044;
    public static final int call=0x7f080045;
    public static final int camera=0x7f080046;
    public static final int can_not_null=0x7f080047;
    /**
     * Since each value is a constant expression, fields such as cancel and confirm may serve as
     * case labels in a switch over an int id. Two labels with the same value would fail to
     * compile, and the one-use-per-index layout keeps every pair of fields distinct.
     */
    public static final int cancel=0x7f080048;
    public static final int cancleEnquiry=0x7f080049;
    public static final int cart_empty=0x7f08004a;
    public static final int cartlist_A=0x7f08004b;
    public static final int cash_on_delivery=0x7f08004c;
    public static final int category=0x7f08004d;
    public static final int certificating=0x7f08004e;
    public static final int certification=0x7f08004f;
    public static final int change_brand_title=0x7f080050;
    public static final int change_car=0x7f080051;
    public static final int change_car_content=0x7f080052;
    public static final int change_car_title=0x7f080053;
    public static final int change_pad=0x7f080054;
    public static final int checking_update=0x7f080055;
    public static final int choice=0x7f080056;
    public static final int choose_brand=0x7f080057;
    public static final int chop=0x7f080058;
    public static final int chose_brand=0x7f080059;
    public static final int chose_type=0x7f08005a;
    public static final int city=0x7f08005b;
    public static final int click_again_exit=0x7f08005c;
    public static final int click_choice=0x7f08005d;
    public static final int code=0x7f08005e;
    public static final int com_name=0x7f08005f;
    public static final int com_type=0x7f080060;
    /**
     * commit, commit_fail, commit_menu, commit_menu_fail, commit_menu_success and commit_suss take
     * 0x0061 to 0x0066, six separate entries. Nothing here links a success id to a failure id, so
     * adding one to an id reaches a neighbouring message only because of how the indices happen to
     * be ordered.
     */
    public static final int commit=0x7f080061;
    public static final int commit_fail=0x7f080062;
    public static final int commit_menu=0x7f080063;
    public static final int commit_menu_fail=0x7f080064;
    public static final int commit_menu_success=0x7f080065;
    public static final int commit_suss=0x7f080066;
    public static final int company_email=0x7f080067;
    public static final int company_name=0x7f080068;
    public static final int company_type=0x7f080069;
    public static final int confirm=0x7f08006a;
    public static final int conn_person=0x7f08006b;
    public static final int conn_person_name=0x7f08006c;
    public static final int conn_phone=0x7f08006d;
    public static final int connect=0x7f08006e;
    public static final int connect_kefu=0x7f08006f;
    public static final int connect_method=0x7f080070;
    public static final int connect_net_again=0x7f080071;
    public static final int connect_num=0x7f080072;
    public static final int connection=0x7f080073;
    public static final int conpon_content=0x7f080074;
    public static final int conpous=0x7f080075;
    public static final int conpouss=0x7f080076;
    public static final int conpus=0x7f080077;
    public static final int content_detail=0x7f080078;
    public static final int count=0x7f080079;
    public static final int county=0x7f08007a;
    public static final int countyBrands=0x7f08007b;
    public static final int coupon_head=0x7f08007c;
    public static final int coupon_num=0x7f08007d;
    /**
     * cpb_default_rotation_speed (0x007e) and cpb_default_sweep_speed (0x007f) carry type byte
     * 0x08 like every field here, so they identify string entries. A reader that wants a number
     * from them gets text back from the string lookup and has to convert it itself.
     */
    public static final int cpb_default_rotation_speed=0x7f08007e;
    public static final int cpb_default_sweep_speed=0x7f08007f;
    public static final int customer_address=0x7f080080;
    public static final int customer_name=0x7f080081;
    public static final int customer_phone=0x7f080082;
    public static final int default_addr=0x7f080083;
    public static final int default_address=0x7f080084;
    public static final int default_count=0x7f080085;
    public static final int delete=0x7f080086;
    public static final int delete_address=0x7f080087;
    public static final int delete_again=0x7f080088;
    public static final int delete_fail=0x7f080089;
    public static final int delete_success=0x7f08008a;
    public static final int depos=0x7f08008b;
    /**
     * detail_adddress, detail_address and detail_adr hold 0x008c, 0x008d and 0x008e, three
     * separate entries despite their close names. Swapping one field for another compiles without
     * complaint and quietly shows different text.
     */
    public static final int detail_adddress=0x7f08008c;
    public static final int detail_address=0x7f08008d;
    public static final int detail_adr=0x7f08008e;
    public static final int detail_problem=0x7f08008f;
    public static final int docentry_jian=0x7f080090;
    public static final int docentry_num_name=0x7f080091;
    public static final int docentry_reamrk=0x7f080092;
    public static final int domestic_brands=0x7f080093;
    public static final int door_photo=0x7f080094;
    public static final int door_photos=0x7f080095;
    public static final int down_load=0x7f080096;
    public static final int edit=0x7f080097;
    public static final int edit_address=0x7f080098;
    public static final int email=0x7f080099;
    public static final int enquiry=0x7f08009a;
    public static final int enquiry_all=0x7f08009b;
    public static final int enquiry_detail=0x7f08009c;
    public static final int enquiry_invalid=0x7f08009d;
    public static final int enquiry_list=0x7f08009e;
    public static final int enquiry_result=0x7f08009f;
    public static final int enterprise_user=0x7f0800a0;
    public static final int et_password=0x7f0800a1;
    public static final int et_phone=0x7f0800a2;
    public static final int evaluation_list=0x7f0800a3;
    public static final int exchanged=0x7f0800a4;
    public static final int express=0x7f0800a5;
    public static final int failed_open=0x7f0800a6;
    public static final int fill_adr=0x7f0800a7;
    public static final int fill_in_accessories=0x7f0800a8;
    public static final int fill_peijian=0x7f0800a9;
    public static final int find_parts=0x7f0800aa;
    public static final int find_quick=0x7f0800ab;
    public static final int first_login=0x7f0800ac;
    public static final int forget_passwd=0x7f0800ad;
    public static final int format_error=0x7f0800ae;
    public static final int four=0x7f0800af;
    public static final int freight=0x7f0800b0;
    public static final int gear_version=0x7f0800b1;
    public static final int get_identify_code=0x7f0800b2;
    public static final int go_home=0x7f0800b3;
    public static final int go_person_center=0x7f0800b4;
    public static final int go_shopping=0x7f0800b5;
    public static final int goods_name=0x7f0800b6;
    public static final int handle_select=0x7f0800b7;
    public static final int hello_blank_fragment=0x7f0800b8;
    public static final int history_style=0x7f0800b9;
    public static final int home=0x7f0800ba;
    public static final int hot_products=0x7f0800bb;
    public static final int human=0x7f0800bc;
    public static final int identificate_photo=0x7f0800bd;
    public static final int identification_photo=0x7f0800be;
    public static final int identify_photo=0x7f0800bf;
    public static final int identifying_code=0x7f0800c0;
    public static final int img_note=0x7f0800c1;
    public static final int import_again=0x7f0800c2;
    public static final int import_brand=0x7f0800c3;
    public static final int inBrands=0x7f0800c4;
    public static final int inordertoshare=0x7f0800c5;
    public static final int input_passwordsnot_same=0x7f0800c6;
    public static final int inquiry_list=0x7f0800c7;
    /**
     * inquiry_sheet at 0x00c8 = 200 is followed in declaration order by the joda_time_android_
     * block, but the main run continues at join_cart with 0x00c9 = 201.
     */
    public static final int inquiry_sheet=0x7f0800c8;
    /**
     * These four take 0x0013 to 0x0016, which is decimal 2131230739 to 2131230742, filling part of
     * the span skipped after abc_toolbar_collapse_description. Their place in the class follows
     * the name, not the value, so position here says nothing about the id.
     */
    public static final int joda_time_android_date_time=0x7f080013;
    public static final int joda_time_android_preposition_for_date=0x7f080014;
    public static final int joda_time_android_preposition_for_time=0x7f080015;
    public static final int joda_time_android_relative_time=0x7f080016;
    public static final int join_cart=0x7f0800c9;
    public static final int join_one=0x7f0800ca;
    public static final int key_words=0x7f0800cb;
    public static final int leave=0x7f0800cc;
    public static final int leave_word=0x7f0800cd;
    public static final int list_detail=0x7f0800ce;
    public static final int log_off=0x7f0800cf;
    public static final int login=0x7f0800d0;
    public static final int login_wrong=0x7f0800d1;
    public static final int look_order=0x7f0800d2;
    public static final int love_car=0x7f0800d3;
    public static final int maintenance_products=0x7f0800d4;
    public static final int maintenance_shop=0x7f0800d5;
    public static final int makesure=0x7f0800d6;
    public static final int mark_down=0x7f0800d7;
    public static final int marketPrice=0x7f0800d8;
    public static final int maxLength=0x7f0800d9;
    public static final int max_data=0x7f0800da;
    public static final int me_enquiry=0x7f0800db;
    public static final int me_menu=0x7f0800dc;
    public static final int member_name=0x7f0800dd;
    public static final int membership_number=0x7f0800de;
    public static final int menu_number=0x7f0800df;
    public static final int mess_fiy=0x7f0800e0;
    public static final int message_comfire=0x7f0800e1;
    public static final int message_comfire1=0x7f0800e2;
    public static final int message_identify=0x7f0800e3;
    public static final int method_online=0x7f0800e4;
    public static final int method_send=0x7f0800e5;
    public static final int mine=0x7f0800e6;
    public static final int mingxi=0x7f0800e7;
    public static final int model_year=0x7f0800e8;
    public static final int motorcycle_type=0x7f0800e9;
    public static final int my_connection=0x7f0800ea;
    public static final int my_menu=0x7f0800eb;
    public static final int my_order=0x7f0800ec;
    public static final int name=0x7f0800ed;
    public static final int name_hint=0x7f0800ee;
    public static final int named=0x7f0800ef;
    public static final int named_hint=0x7f0800f0;
    public static final int net_error=0x7f0800f1;
    public static final int new_access=0x7f0800f2;
    public static final int new_add_adr=0x7f0800f3;
    /**
     * new_passowrd (0x00f4) and new_password (0x00f5) are two separate entries with adjacent ids,
     * and each name resolves only to its own text.
     */
    public static final int new_passowrd=0x7f0800f4;
    public static final int new_password=0x7f0800f5;
    public static final int new_qualities=0x7f0800f6;
    public static final int next=0x7f0800f7;
    public static final int next_call=0x7f0800f8;
    public static final int next_name=0x7f0800f9;
    public static final int nextstep=0x7f0800fa;
    public static final int nice_evaluate=0x7f0800fb;
    public static final int noQuaity=0x7f0800fc;
    public static final int no_data=0x7f0800fd;
    public static final int no_save=0x7f0800fe;
    /**
     * no_save_good holds 0x00ff = 255 and the next field, no_select, holds 0x0100 = 256. The entry
     * index crosses into its upper byte here but stays within the low 16 bits, so the type byte is
     * still 0x08. The ids are 2131230975 and 2131230976.
     */
    public static final int no_save_good=0x7f0800ff;
    public static final int no_select=0x7f080100;
    public static final int no_shop=0x7f080101;
    public static final int no_success=0x7f080102;
    public static final int no_ticket=0x7f080103;
    public static final int no_tickets=0x7f080104;
    public static final int no_update=0x7f080105;
    public static final int no_use_ticket=0x7f080106;
    public static final int normal_evaluate=0x7f080107;
    public static final int normal_ticket=0x7f080108;
    public static final int not_used=0x7f080109;
    public static final int note=0x7f08010a;
    public static final int now_point=0x7f08010b;
    public static final int num=0x7f08010c;
    public static final int num_name=0x7f08010d;
    public static final int num_phone=0x7f08010e;
    public static final int num_vin=0x7f08010f;
    public static final int number=0x7f080110;
    public static final int obligation=0x7f080111;
    public static final int oder_form=0x7f080112;
    public static final int oemMethod=0x7f080113;
    public static final int old_access=0x7f080114;
    public static final int order_number=0x7f080115;
    public static final int original_parts=0x7f080116;
    public static final int otherMsg=0x7f080117;
    public static final int other_message=0x7f080118;
    public static final int other_thing=0x7f080119;
    public static final int out_of_date=0x7f08011a;
    public static final int parts_code=0x7f08011b;
    public static final int passwd_hint=0x7f08011c;
    public static final int password=0x7f08011d;
    public static final int pay_message=0x7f08011e;
    public static final int pay_method=0x7f08011f;
    public static final int pay_success=0x7f080120;
    public static final int peiTaoBrands=0x7f080121;
    public static final int person_unit=0x7f080122;
    public static final int personal_user=0x7f080123;
    /**
     * phone_num (0x0124) and phone_num1 (0x0125) are distinct entries. The trailing digit is part
     * of the name, not an offset, even though the ids here happen to differ by one.
     */
    public static final int phone_num=0x7f080124;
    public static final int phone_num1=0x7f080125;
    public static final int photo_album=0x7f080126;
    public static final int photo_num=0x7f080127;
    public static final int pic=0x7f080128;
    public static final int point=0x7f080129;
    public static final int points=0x7f08012a;
    public static final int popuwindow_content=0x7f08012b;
    public static final int prc_name=0x7f08012c;
    public static final int price=0x7f08012d;
    public static final int price4s=0x7f08012e;
    public static final int proof_identify=0x7f08012f;
    public static final int protcol=0x7f080130;
    public static final int province=0x7f080131;
    /**
     * The six pull_to_refresh_ fields take 0x0132 to 0x0137 in the order they are declared.
     */
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f080132;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080133;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f080134;
    public static final int pull_to_refresh_pull_label=0x7f080135;
    public static final int pull_to_refresh_refreshing_label=0x7f080136;
    public static final int pull_to_refresh_release_label=0x7f080137;
    /**
     * This field and the next sit between pull_to_refresh_release_label and qualities, out of name
     * order. Their indices 0x0138 and 0x0139 still continue the run from 0x0137 to 0x013a without
     * a break. Scanning names alphabetically would therefore mislead anyone looking for a
     * neighbouring or unused id.
     */
    public static final int welnora_money_protocol=0x7f080138;
    public static final int welnora_protocol=0x7f080139;
    public static final int qualities=0x7f08013a;
    public static final int quality=0x7f08013b;
    public static final int quick_conn=0x7f08013c;
    public static final int quick_zhuce=0x7f08013d;
    public static final int quoted_price=0x7f08013e;
    public static final int quoted_pricing=0x7f08013f;
    public static final int re_password=0x7f080140;
    public static final int recharge_pay=0x7f080141;
    public static final int register_company=0x7f080142;
    public static final int register_fail=0x7f080143;
    public static final int register_num=0x7f080144;
    public static final int register_success=0x7f080145;
    public static final int register_title=0x7f080146;
    public static final int rember_passwd=0x7f080147;
    public static final int reset_name=0x7f080148;
    public static final int reset_password=0x7f080149;
    public static final int right_answer=0x7f08014a;
    public static final int right_number=0x7f08014b;
    public static final int right_pad=0x7f08014c;
    public static final int right_password=0x7f08014d;
    public static final int same_password=0x7f08014e;
    public static final int save=0x7f08014f;
    public static final int save_kar=0x7f080150;
    public static final int score_record=0x7f080151;
    public static final int scrap_pieces=0x7f080152;
    public static final int sd=0x7f080153;
    public static final int security_settings=0x7f080154;
    public static final int select_car=0x7f080155;
    public static final int select_conpus=0x7f080156;
    public static final int selected_car=0x7f080157;
    public static final int sell_count=0x7f080158;
    public static final int send_again=0x7f080159;
    public static final int send_enquire=0x7f08015a;
    public static final int send_mobcode=0x7f08015b;
    public static final int send_shopping=0x7f08015c;
    public static final int set_default_address=0x7f08015d;
    public static final int set_identify_code=0x7f08015e;
    public static final int set_password=0x7f08015f;
    public static final int setpassword_fail=0x7f080160;
    public static final int setting_new_password=0x7f080161;
    public static final int setting_password=0x7f080162;
    public static final int shopping_address=0x7f080163;
    public static final int shopping_car=0x7f080164;
    public static final int shopping_category=0x7f080165;
    public static final int shopping_count=0x7f080166;
    public static final int shopping_list=0x7f080167;
    public static final int shopping_totals=0x7f080168;
    public static final int shou_cang=0x7f080169;
    /**
     * Index 0x0017 = 23 gives id 2131230743, the last of the block 0x0013 to 0x0017 that the main
     * run skipped. The fields around it hold 0x0169 and 0x016a, which shows again that position in
     * the class and id are unrelated.
     */
    public static final int status_bar_notification_info_overflow=0x7f080017;
    /**
     * string_exit_app resumes the main run at 0x016a = 362, right after shou_cang at 0x0169.
     */
    public static final int string_exit_app=0x7f08016a;
    public static final int support_mail=0x7f08016b;
    public static final int support_online=0x7f08016c;
    public static final int supporting_brand=0x7f08016d;
    public static final int sure=0x7f08016e;
    /**
     * The eight tab_tab_ and tab_text_ fields hold 0x016f to 0x0176, one id each. Code that uses
     * both groups has to pair their members by name, since this class holds nothing that links
     * them.
     */
    public static final int tab_tab_cart=0x7f08016f;
    public static final int tab_tab_category=0x7f080170;
    public static final int tab_tab_home=0x7f080171;
    public static final int tab_tab_my=0x7f080172;
    public static final int tab_text_cart=0x7f080173;
    public static final int tab_text_category=0x7f080174;
    public static final int tab_text_home=0x7f080175;
    public static final int tab_text_my=0x7f080176;
    public static final int taiWanBrands=0x7f080177;
    public static final int taiwan_brand=0x7f080178;
    public static final int take_off=0x7f080179;
    public static final int take_over=0x7f08017a;
    public static final int tel=0x7f08017b;
    public static final int tel_hint=0x7f08017c;
    public static final int three_photos=0x7f08017d;
    public static final int ticket_mess=0x7f08017e;
    public static final int ticket_message=0x7f08017f;
    public static final int ticket_typle=0x7f080180;
    public static final int time_daojishi=0x7f080181;
    /**
     * The four title_activity_ fields take 0x0182 to 0x0185, which is decimal 2131231106 to
     * 2131231109.
     */
    public static final int title_activity_adress=0x7f080182;
    public static final int title_activity_enquiry_list=0x7f080183;
    public static final int title_activity_login=0x7f080184;
    public static final int title_activity_shopping_address=0x7f080185;
    public static final int to_balance=0x7f080186;
    public static final int to_be_evaluated=0x7f080187;
    public static final int total=0x7f080188;
    public static final int total_num=0x7f080189;
    public static final int total_price=0x7f08018a;
    public static final int totals=0x7f08018b;
    public static final int type=0x7f08018c;
    public static final int type_name=0x7f08018d;
    public static final int up_old_photo=0x7f08018e;
    public static final int update=0x7f08018f;
    public static final int update_fail=0x7f080190;
    public static final int update_title=0x7f080191;
    public static final int use_point=0x7f080192;
    public static final int user_protocol=0x7f080193;
    public static final int userorpass_error=0x7f080194;
    public static final int using_phone=0x7f080195;
    public static final int usname_hint=0x7f080196;
    public static final int value_voucher=0x7f080197;
    public static final int verify_phone=0x7f080198;
    /**
     * vinMethod (0x0199) comes before vin_code (0x019a) because 'M' at 0x4d sorts below '_' at
     * 0x5f. The indices follow the same order as the names.
     */
    public static final int vinMethod=0x7f080199;
    public static final int vin_code=0x7f08019a;
    public static final int vin_hint=0x7f08019b;
    public static final int vin_select=0x7f08019c;
    public static final int wait_comment=0x7f08019d;
    public static final int wait_pay=0x7f08019e;
    public static final int wait_shopping=0x7f08019f;
    public static final int wallet_recharge=0x7f0801a0;
    public static final int word_num=0x7f0801a1;
    public static final int wu=0x7f0801a2;
    /**
     * This is the highest index in the class, 0x01a3 = 419, giving id 2131231139. An entry placed
     * after it would take 0x01a4, id 2131231140. The 16-bit entry field allows indices up to
     * 0xffff = 65535 under this type byte; one more would carry into the type byte and change the
     * type the id names.
     */
    public static final int yuan=0x7f0801a3;
}
