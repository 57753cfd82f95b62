package com.lanvelor.fnsdk.test.qihoo;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int qihoo360_a_bg = 2130837520;
        public static final int qihoo360_a_orange_icon = 2130837521;
        public static final int qihoo360_a_upglide = 2130837522;
    }

    public static final class layout {
        public static final int push_sdk_big_img_headup_view = 2130903057;
        public static final int push_sdk_big_img_view = 2130903058;
        public static final int push_sdk_icon_text_headup_view = 2130903059;
        public static final int push_sdk_icon_text_view = 2130903060;
    }

    public static final class id {
        public static final int FrameLayout1 = 2131361944;
        public static final int btn_yyb_free_pwd_login = 2131361862;
        public static final int btn_yyb_login_with_qq = 2131361859;
        public static final int btn_yyb_login_with_weixin = 2131361860;
        public static final int btn_yyb_query_myInfo = 2131361861;
        public static final int btn_yyb_show_notice = 2131361858;
        public static final int checkbox_foucs_use_normal_update = 2131361844;
        public static final int checkbox_use_newupdate = 2131361843;
        public static final int fn_btn_360_antiaddiction = 2131361852;
        public static final int fn_btn_360_realname = 2131361851;
        public static final int fn_btn_360_share = 2131361853;
        public static final int fn_btn_add_param = 2131361938;
        public static final int fn_btn_bbs = 2131361833;
        public static final int fn_btn_bdgame_queryLoginUserAuthenticateState = 2131361876;
        public static final int fn_btn_changwan_nearbyUser = 2131361875;
        public static final int fn_btn_djcheck = 2131361909;
        public static final int fn_btn_djcheckloop = 2131361910;
        public static final int fn_btn_djconfig = 2131361906;
        public static final int fn_btn_djconfirm = 2131361912;
        public static final int fn_btn_djgetorder = 2131361913;
        public static final int fn_btn_djpay = 2131361907;
        public static final int fn_btn_djsetlistener = 2131361905;
        public static final int fn_btn_exit = 2131361841;
        public static final int fn_btn_game_center = 2131361832;
        public static final int fn_btn_gfan_loginGuest = 2131361864;
        public static final int fn_btn_gfan_modifyUser = 2131361863;
        public static final int fn_btn_hide_float = 2131361835;
        public static final int fn_btn_invoke = 2131361936;
        public static final int fn_btn_log_create_role = 2131361879;
        public static final int fn_btn_log_custom_event = 2131361882;
        public static final int fn_btn_log_enter_game = 2131361881;
        public static final int fn_btn_log_finish_login = 2131361877;
        public static final int fn_btn_log_role_level = 2131361880;
        public static final int fn_btn_log_select_server = 2131361878;
        public static final int fn_btn_log_test = 2131361838;
        public static final int fn_btn_login = 2131361827;
        public static final int fn_btn_login_tencent = 2131361932;
        public static final int fn_btn_login_wechat = 2131361930;
        public static final int fn_btn_login_weibo = 2131361934;
        public static final int fn_btn_logout = 2131361836;
        public static final int fn_btn_logout_tencent = 2131361933;
        public static final int fn_btn_logout_wechat = 2131361931;
        public static final int fn_btn_logout_weibo = 2131361935;
        public static final int fn_btn_momo_feed = 2131361874;
        public static final int fn_btn_momo_feedshare = 2131361869;
        public static final int fn_btn_momo_friend_list = 2131361865;
        public static final int fn_btn_momo_friendshare = 2131361870;
        public static final int fn_btn_momo_hide_user_center_logo = 2131361872;
        public static final int fn_btn_momo_share = 2131361868;
        public static final int fn_btn_momo_show_user_center = 2131361873;
        public static final int fn_btn_momo_show_user_center_logo = 2131361871;
        public static final int fn_btn_momo_userInfo_other = 2131361867;
        public static final int fn_btn_momo_userInfo_personal = 2131361866;
        public static final int fn_btn_pay = 2131361828;
        public static final int fn_btn_share = 2131361845;
        public static final int fn_btn_share_image_path = 2131361928;
        public static final int fn_btn_share_image_path_with_text = 2131361929;
        public static final int fn_btn_share_image_url = 2131361927;
        public static final int fn_btn_share_link = 2131361926;
        public static final int fn_btn_share_text = 2131361925;
        public static final int fn_btn_showInsert = 2131361848;
        public static final int fn_btn_showMedia = 2131361849;
        public static final int fn_btn_show_float = 2131361834;
        public static final int fn_btn_special = 2131361847;
        public static final int fn_btn_switch = 2131361837;
        public static final int fn_btn_tengxun_wxlogin = 2131361855;
        public static final int fn_btn_test_djpay = 2131361846;
        public static final int fn_btn_uc_show_vip = 2131361854;
        public static final int fn_btn_update = 2131361842;
        public static final int fn_btn_user_center = 2131361831;
        public static final int fn_btn_yyb_share = 2131361856;
        public static final int fn_btn_yyb_share_with_photo = 2131361857;
        public static final int fn_cb_openPayconfig = 2131361829;
        public static final int fn_cb_open_log_config = 2131361839;
        public static final int fn_content_layout = 2131361826;
        public static final int fn_edit_coinName = 2131361898;
        public static final int fn_edit_ext = 2131361894;
        public static final int fn_edit_money = 2131361892;
        public static final int fn_edit_productCount = 2131361900;
        public static final int fn_edit_productDesc = 2131361897;
        public static final int fn_edit_productId = 2131361895;
        public static final int fn_edit_productName = 2131361896;
        public static final int fn_edit_rate = 2131361899;
        public static final int fn_edit_roleId = 2131361902;
        public static final int fn_edit_roleLevel = 2131361903;
        public static final int fn_edit_roleName = 2131361901;
        public static final int fn_edit_serverId = 2131361893;
        public static final int fn_edt_event = 2131361889;
        public static final int fn_edt_event_name = 2131361890;
        public static final int fn_edt_event_value = 2131361891;
        public static final int fn_edt_func = 2131361937;
        public static final int fn_edt_role_id = 2131361886;
        public static final int fn_edt_role_level = 2131361888;
        public static final int fn_edt_role_name = 2131361887;
        public static final int fn_edt_server_id = 2131361883;
        public static final int fn_edt_server_name = 2131361884;
        public static final int fn_edt_user_name = 2131361885;
        public static final int fn_et_check_time = 2131361911;
        public static final int fn_et_order = 2131361915;
        public static final int fn_et_pay_price = 2131361908;
        public static final int fn_et_status = 2131361914;
        public static final int fn_log_view = 2131361840;
        public static final int fn_payView = 2131361830;
        public static final int fn_share_btn_image_path = 2131361922;
        public static final int fn_share_btn_thumb_path = 2131361924;
        public static final int fn_share_edt_desc = 2131361918;
        public static final int fn_share_edt_image_path = 2131361921;
        public static final int fn_share_edt_image_url = 2131361920;
        public static final int fn_share_edt_link = 2131361919;
        public static final int fn_share_edt_thumb_path = 2131361923;
        public static final int fn_share_edt_title = 2131361917;
        public static final int fn_sp_order_selector = 2131361916;
        public static final int fn_test_special_api_frame = 2131361939;
        public static final int fn_tv_msg = 2131361904;
        public static final int fn_tv_msg_bottom = 2131361850;
        public static final int headup2 = 2131361943;
        public static final int headup_line = 2131361942;
        public static final int puchBigImg = 2131361941;
        public static final int puchIconImg = 2131361946;
        public static final int pushContentTV = 2131361951;
        public static final int pushTitleTV = 2131361949;
        public static final int pushTsTv = 2131361950;
        public static final int root = 2131361825;
        public static final int titleLayout = 2131361948;
        public static final int welfare_itemLayout = 2131361940;
        public static final int welfare_linearLayout = 2131361947;
        public static final int welfareframelayout_root = 2131361945;
    }

    public static final class string {
        public static final int fnsdk_demo_app_name = 2131034114;
    }

    public static final class xml {
        public static final int network_security_config = 2130968578;
    }
}
