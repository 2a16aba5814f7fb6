package cn.lorritra;

public final class R {

    public static final class attr {

        public static final int behindOffset = 0x7f010016;

        public static final int behindScrollScale = 0x7f010018;

        public static final int behindWidth = 0x7f010017;

        public static final int fadeDegree = 0x7f01001e;

        public static final int fadeEnabled = 0x7f01001d;

        public static final int mode = 0x7f010013;

        public static final int selectorDrawable = 0x7f010020;

        public static final int selectorEnabled = 0x7f01001f;

        public static final int shadowDrawable = 0x7f01001b;

        public static final int shadowWidth = 0x7f01001c;

        public static final int touchModeAbove = 0x7f010019;

        public static final int touchModeBehind = 0x7f01001a;

        public static final int viewAbove = 0x7f010014;

        public static final int viewBehind = 0x7f010015;
    }

    public static final class color {

        public static final int color_black = 0x7f05000b;

        public static final int color_blue = 0x7f050010;

        public static final int color_darkblue = 0x7f050011;

        public static final int color_darkgray = 0x7f050013;

        public static final int color_gray = 0x7f05000f;

        public static final int color_green = 0x7f05000d;

        public static final int color_lightblue = 0x7f050012;

        public static final int color_lightgray = 0x7f050014;

        public static final int color_orange = 0x7f05000e;

        public static final int color_red = 0x7f05000c;

        public static final int color_transparent = 0x7f050009;

        public static final int color_white = 0x7f05000a;

        public static final int possible_result_points = 0x7f050000;

        public static final int result_minor_text = 0x7f050001;

        public static final int result_points = 0x7f050002;

        public static final int result_text = 0x7f050003;

        public static final int result_view = 0x7f050004;

        public static final int transparent = 0x7f050005;

        public static final int viewfinder_frame = 0x7f050008;

        public static final int viewfinder_laser = 0x7f050006;

        public static final int viewfinder_mask = 0x7f050007;
    }

    public static final class dimen {

        public static final int height_0 = 0x7f060024;

        public static final int height_10 = 0x7f060022;

        public static final int height_20 = 0x7f060021;

        public static final int height_30 = 0x7f060020;

        public static final int height_35 = 0x7f06001f;

        public static final int height_40 = 0x7f06001e;

        public static final int height_5 = 0x7f060023;

        public static final int height_50 = 0x7f06001d;

        public static final int height_60 = 0x7f06001c;

        public static final int height_70 = 0x7f06001b;

        public static final int height_80 = 0x7f06001a;

        public static final int margin_10 = 0x7f06002a;

        public static final int margin_15 = 0x7f06002b;

        public static final int margin_20 = 0x7f06002c;

        public static final int margin_30 = 0x7f06002d;

        public static final int margin_40 = 0x7f06002e;

        public static final int margin_5 = 0x7f060025;

        public static final int margin_50 = 0x7f06002f;

        public static final int margin_6 = 0x7f060026;

        public static final int margin_7 = 0x7f060027;

        public static final int margin_8 = 0x7f060028;

        public static final int margin_9 = 0x7f060029;

        public static final int padding_1 = 0x7f060030;

        public static final int padding_10 = 0x7f060035;

        public static final int padding_2 = 0x7f060031;

        public static final int padding_20 = 0x7f060036;

        public static final int padding_3 = 0x7f060032;

        public static final int padding_4 = 0x7f060033;

        public static final int padding_5 = 0x7f060034;

        public static final int size_10 = 0x7f060000;

        public static final int size_12 = 0x7f060001;

        public static final int size_14 = 0x7f060002;

        public static final int size_16 = 0x7f060003;

        public static final int size_18 = 0x7f060004;

        public static final int size_20 = 0x7f060005;

        public static final int size_22 = 0x7f060006;

        public static final int size_24 = 0x7f060007;

        public static final int size_26 = 0x7f060008;

        public static final int size_28 = 0x7f060009;

        public static final int size_30 = 0x7f06000a;

        public static final int size_40 = 0x7f06000b;

        public static final int size_50 = 0x7f06000c;

        public static final int width_100 = 0x7f060013;

        public static final int width_110 = 0x7f060012;

        public static final int width_120 = 0x7f060011;

        public static final int width_130 = 0x7f060010;

        public static final int width_140 = 0x7f06000f;

        public static final int width_150 = 0x7f06000e;

        public static final int width_160 = 0x7f06000d;

        public static final int width_40 = 0x7f060019;

        public static final int width_50 = 0x7f060018;

        public static final int width_60 = 0x7f060017;

        public static final int width_70 = 0x7f060016;

        public static final int width_80 = 0x7f060015;

        public static final int width_90 = 0x7f060014;
    }

    public static final class drawable {

        public static final int info30 = 0x7f020024;

        public static final int qrcode_scan_line = 0x7f020028;

        public static final int ic_pulltorefresh_arrow = 0x7f020017;

        public static final int ic_pulltorefresh_arrow_up = 0x7f020018;

        public static final int wsedittext_blue = 0x7f02002c;

        public static final int wsedittext_red = 0x7f02002d;

        public static final int wsspinner_dropdown_blue = 0x7f02002e;

        public static final int wsspinner_dropdown_red = 0x7f02002f;

        public static final int wsspinner_edittext_blue = 0x7f020030;

        public static final int wsspinner_edittext_red = 0x7f020031;

        public static final int wsspinner_textview_blue = 0x7f020032;

        public static final int wsspinner_textview_red = 0x7f020033;
    }

    public static final class id {

        public static final int actvText = 0x7f070077;

        public static final int auto_focus = 0x7f070000;

        public static final int decode = 0x7f070001;

        public static final int decode_failed = 0x7f070002;

        public static final int decode_succeeded = 0x7f070003;

        public static final int encode_failed = 0x7f070004;

        public static final int encode_succeeded = 0x7f070005;

        public static final int etContent = 0x7f070076;

        public static final int ibtnDropdown = 0x7f070078;

        public static final int launch_product_query = 0x7f070006;

        public static final int progress = 0x7f070075;

        public static final int pull_to_load_image = 0x7f07006e;

        public static final int pull_to_load_progress = 0x7f07006d;

        public static final int pull_to_load_text = 0x7f07006f;

        public static final int pull_to_refresh_image = 0x7f070071;

        public static final int pull_to_refresh_progress = 0x7f070070;

        public static final int pull_to_refresh_text = 0x7f070072;

        public static final int pull_to_refresh_updated_at = 0x7f070073;

        public static final int quit = 0x7f070007;

        public static final int restart_preview = 0x7f070008;

        public static final int return_scan_result = 0x7f070009;

        public static final int slidingmenumain = 0x7f070074;

        public static final int tvItem = 0x7f070079;

        public static final int left = 0x7f07000d;

        public static final int right = 0x7f07000e;

        public static final int fullscreen = 0x7f070020;

        public static final int margin = 0x7f070021;

        public static final int selected_view = 0x7f07000a;

        public static final int pull_to_refresh_header = 0x7f07006c;

        public static final int tvTitle = 0x7f07004f;

        public static final int tvMsg = 0x7f070031;
    }

    public static final class layout {

        public static final int refresh_footer = 0x7f030019;

        public static final int refresh_header = 0x7f03001a;

        public static final int slidingmenu_main = 0x7f03001b;

        public static final int update_msg = 0x7f03001d;

        public static final int update_progress = 0x7f03001e;

        public static final int lorritra_edittext = 0x7f03001f;

        public static final int lorritra_spinner = 0x7f030020;

        public static final int lorritra_spinner_dropdown_item_1line = 0x7f030021;
    }

    public static final class raw {

        public static final int beep = 0x7f040000;

        public static final int error = 0x7f040001;
    }

    public static final class string {

        public static final int button_cancel = 0x7f08001d;

        public static final int button_download = 0x7f08001b;

        public static final int button_ignore = 0x7f08001c;

        public static final int ftp_connect_fail = 0x7f08000a;

        public static final int ftp_connect_successs = 0x7f080009;

        public static final int ftp_deletefile_fail = 0x7f080014;

        public static final int ftp_deletefile_success = 0x7f080013;

        public static final int ftp_disconnect_success = 0x7f08000b;

        public static final int ftp_down_fail = 0x7f080012;

        public static final int ftp_down_loading = 0x7f080010;

        public static final int ftp_down_success = 0x7f080011;

        public static final int ftp_file_notexists = 0x7f08000c;

        public static final int ftp_upload_fail = 0x7f08000e;

        public static final int ftp_upload_loading = 0x7f08000f;

        public static final int ftp_upload_success = 0x7f08000d;

        public static final int imageview_description = 0x7f080015;

        public static final int msg_camera_framework_bug = 0x7f080017;

        public static final int network_connected = 0x7f080001;

        public static final int network_disconnect = 0x7f080000;

        public static final int pull_to_refresh_footer_pull_label = 0x7f080007;

        public static final int pull_to_refresh_footer_refreshing_label = 0x7f080008;

        public static final int pull_to_refresh_footer_release_label = 0x7f080006;

        public static final int pull_to_refresh_pull_label = 0x7f080003;

        public static final int pull_to_refresh_refreshing_label = 0x7f080005;

        public static final int pull_to_refresh_release_label = 0x7f080004;

        public static final int server_noreponse = 0x7f080002;

        public static final int textview_scanprompt = 0x7f080016;

        public static final int update_msg = 0x7f080019;

        public static final int update_no = 0x7f08001a;

        public static final int update_title = 0x7f080018;
    }

    public static final class style {

        public static final int app_base_theme = 0x7f090000;

        public static final int app_theme = 0x7f090001;

        public static final int button_style = 0x7f090012;

        public static final int edittext_style = 0x7f090014;

        public static final int linearlayout_horizontal_bottom_style = 0x7f090007;

        public static final int linearlayout_horizontal_center_horizontal_style = 0x7f090004;

        public static final int linearlayout_horizontal_center_style = 0x7f090003;

        public static final int linearlayout_horizontal_center_vertical_style = 0x7f090005;

        public static final int linearlayout_horizontal_left_style = 0x7f090008;

        public static final int linearlayout_horizontal_right_style = 0x7f090009;

        public static final int linearlayout_horizontal_style = 0x7f090002;

        public static final int linearlayout_horizontal_top_style = 0x7f090006;

        public static final int linearlayout_vertical_bottom_style = 0x7f09000f;

        public static final int linearlayout_vertical_center_horizontal_style = 0x7f09000c;

        public static final int linearlayout_vertical_center_style = 0x7f09000b;

        public static final int linearlayout_vertical_center_vertical_style = 0x7f09000d;

        public static final int linearlayout_vertical_left_style = 0x7f090010;

        public static final int linearlayout_vertical_right_style = 0x7f090011;

        public static final int linearlayout_vertical_style = 0x7f09000a;

        public static final int linearlayout_vertical_top_style = 0x7f09000e;

        public static final int listview_style = 0x7f090015;

        public static final int textview_style = 0x7f090013;
    }

    public static final class styleable {

        public static final int[] SlidingMenu = {0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
                0x7f01001e, 0x7f01001f, 0x7f010020};

        public static final int SlidingMenu_behindOffset = 3;

        public static final int SlidingMenu_behindScrollScale = 5;

        public static final int SlidingMenu_behindWidth = 4;

        public static final int SlidingMenu_fadeDegree = 11;

        public static final int SlidingMenu_fadeEnabled = 10;

        public static final int SlidingMenu_mode = 0;

        public static final int SlidingMenu_selectorDrawable = 13;

        public static final int SlidingMenu_selectorEnabled = 12;

        public static final int SlidingMenu_shadowDrawable = 8;

        public static final int SlidingMenu_shadowWidth = 9;

        public static final int SlidingMenu_touchModeAbove = 6;

        public static final int SlidingMenu_touchModeBehind = 7;

        public static final int SlidingMenu_viewAbove = 1;

        public static final int SlidingMenu_viewBehind = 2;
    }
}
