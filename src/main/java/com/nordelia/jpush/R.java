package com.nordelia.jpush;

public final class R {
    private R(){}
    public static final class style{
        public static final int MyDialogStyle = 0x7f0f00a7;
        private style(){}
    }

    public static final class layout{
        public static final int jpush_popwin_layout = 0x7f0b00fe;
        public static final int jpush_webview_layout = 0x7f0b00ff;
        private layout(){}
    }

    public static final class id{
        public static final int actionbarLayoutId = 0x7f09003b;
        public static final int fullWebView = 0x7f09010f;
        public static final int imgRichpushBtnBack = 0x7f09012e;
        public static final int imgView = 0x7f09012f;
        public static final int popLayoutId = 0x7f090206;
        public static final int pushPrograssBar = 0x7f090214;
        public static final int rlRichpushTitleBar = 0x7f090304;
        public static final int tvRichpushTitle = 0x7f090423;
        public static final int wvPopwin = 0x7f0904b6;
        private id(){}
    }

    public static final class drawable{
        public static final int jpush_ic_richpush_actionbar_back = 0x7f080133;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f080134;
        public static final int jpush_richpush_btn_selector = 0x7f080135;
        public static final int jpush_richpush_progressbar = 0x7f080136;
        private drawable(){}
    }

}
