package com.renvibex.android.fakeiphone5launcher.lb;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int notification=0x7f020001;
    }
    public static final class id {
        public static final int btnDownload=0x7f050000;
    }
    public static final class layout {
        public static final int dialog_iphone5=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040002;
        public static final int author_value=0x7f040005;
        public static final int change_log=0x7f040009;
        public static final int download=0x7f040001;
        public static final int email_value=0x7f040004;
        public static final int lb_ads_icon=0x7f040007;
        public static final int lb_ads_notification=0x7f040008;
        public static final int need_fake_iphone5=0x7f040000;
        public static final int package_name=0x7f040006;
        public static final int version_name=0x7f040003;
    }
}
