package br.com.zenrenex.lock.lab;

public final class R {
    public static final class xml {
        public static final int device_admin = 0x7f070000;
        public static final int network_security_config = 0x7f070001;
    }
    public static final class style {
        public static final int DeteTheme = 0x7f060000;
    }
    public static final class string {
        public static final int admin_description = 0x7f050000;
        public static final int brand_app_name = 0x7f050001;
        public static final int brand_credit_name = 0x7f050002;
        public static final int brand_network_name = 0x7f050003;
    }
    public static final class raw {
        public static final int inter_license = 0x7f040000;
        public static final int station_public_key = 0x7f040001;
    }
    public static final class font {
        public static final int inter = 0x7f030000;
    }
    public static final class color {
        public static final int brand_navy = 0x7f010000;
        public static final int brand_primary = 0x7f010001;
        public static final int brand_surface = 0x7f010002;
    }
    public static final class drawable {
        public static final int astrobr_symbol = 0x7f020000;
        public static final int brand_header_logo = 0x7f020001;
        public static final int brand_icon = 0x7f020002;
        public static final int brand_identity_logo = 0x7f020003;
        public static final int ic_launcher = 0x7f020008;
        public static final int dete_bank_on_dark = 0x7f020004;
        public static final int dete_bank_on_light = 0x7f020005;
        public static final int dete_lock_on_dark = 0x7f020006;
        public static final int dete_lock_on_light = 0x7f020007;
        public static final int reference_boleto = 0x7f020009;
        public static final int reference_calendar = 0x7f02000a;
        public static final int reference_contract = 0x7f02000b;
        public static final int reference_footer_shield = 0x7f02000c;
        public static final int reference_headset = 0x7f02000d;
        public static final int reference_logo = 0x7f02000f;
        public static final int reference_lock = 0x7f02000e;
        public static final int reference_pix = 0x7f020010;
        public static final int reference_qr = 0x7f020011;
        public static final int reference_wallet = 0x7f020013;
        public static final int reference_shield = 0x7f020012;
    }
}
