package com.nordelia.umeng;

public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static final int umeng_socialize_back_icon = 0x7f080358;
        public static final int umeng_socialize_btn_bg = 0x7f080359;
        public static final int umeng_socialize_copy = 0x7f08035a;
        public static final int umeng_socialize_copyurl = 0x7f08035b;
        public static final int umeng_socialize_delete = 0x7f08035c;
        public static final int umeng_socialize_edit_bg = 0x7f08035d;
        public static final int umeng_socialize_fav = 0x7f08035e;
        public static final int umeng_socialize_menu_default = 0x7f08035f;
        public static final int umeng_socialize_more = 0x7f080360;
        public static final int umeng_socialize_qq = 0x7f080361;
        public static final int umeng_socialize_qzone = 0x7f080362;
        public static final int umeng_socialize_share_music = 0x7f080363;
        public static final int umeng_socialize_share_video = 0x7f080364;
        public static final int umeng_socialize_share_web = 0x7f080365;
        public static final int umeng_socialize_wechat = 0x7f080366;
        public static final int umeng_socialize_wxcircle = 0x7f080367;
    }

    public static final class id {

        private id() {}

        public static final int progress_bar_parent = 0x7f090211;
        public static final int root = 0x7f090316;
        public static final int socialize_image_view = 0x7f09034e;
        public static final int socialize_text_view = 0x7f09034f;
        public static final int umeng_back = 0x7f090493;
        public static final int umeng_del = 0x7f090494;
        public static final int umeng_image_edge = 0x7f090495;
        public static final int umeng_share_btn = 0x7f090496;
        public static final int umeng_share_icon = 0x7f090497;
        public static final int umeng_socialize_follow = 0x7f090498;
        public static final int umeng_socialize_follow_check = 0x7f090499;
        public static final int umeng_socialize_share_bottom_area = 0x7f09049a;
        public static final int umeng_socialize_share_edittext = 0x7f09049b;
        public static final int umeng_socialize_share_titlebar = 0x7f09049c;
        public static final int umeng_socialize_share_word_num = 0x7f09049d;
        public static final int umeng_socialize_titlebar = 0x7f09049e;
        public static final int umeng_title = 0x7f09049f;
        public static final int umeng_web_title = 0x7f0904a0;
        public static final int webView = 0x7f0904af;
    }

    public static final class layout {

        private layout() {}

        public static final int socialize_share_menu_item = 0x7f0b01bd;
        public static final int umeng_socialize_oauth_dialog = 0x7f0b01c0;
        public static final int umeng_socialize_share = 0x7f0b01c1;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 0x7f0e0037;
        public static final int umeng_socialize_sharetodouban = 0x7f0e0242;
        public static final int umeng_socialize_sharetolinkin = 0x7f0e0243;
        public static final int umeng_socialize_sharetorenren = 0x7f0e0244;
        public static final int umeng_socialize_sharetosina = 0x7f0e0245;
        public static final int umeng_socialize_sharetotencent = 0x7f0e0246;
        public static final int umeng_socialize_sharetotwitter = 0x7f0e0247;
    }

    public static final class style {

        private style() {}

        public static final int Theme_UMDefault = 0x7f0f0132;
        public static final int umeng_socialize_popup_dialog = 0x7f0f01a6;
    }
}
