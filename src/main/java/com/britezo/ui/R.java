package com.britezo.ui;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int etHint = 2130969425;

        public static final int etHintColor = 2130969426;

        public static final int etLineColor = 2130969427;

        public static final int etMaxLength = 2130969428;

        public static final int etMinHeight = 2130969429;

        public static final int etPromptPosition = 2130969430;

        public static final int etPromptTextColor = 2130969431;

        public static final int etPromptTextSize = 2130969432;

        public static final int etText = 2130969433;

        public static final int etTextColor = 2130969434;

        public static final int etTextSize = 2130969435;

        public static final int etType = 2130969436;

        public static final int x_clearDrawable = 2130970486;

        public static final int x_disableClear = 2130970487;

        public static final int x_disableEmoji = 2130970488;

        public static final int x_hidePwdDrawable = 2130970489;

        public static final int x_pattern = 2130970490;

        public static final int x_separator = 2130970491;

        public static final int x_showPwdDrawable = 2130970492;

        public static final int x_togglePwdDrawableEnable = 2130970493;

        private attr() {
        }
    }

    public static final class drawable {

        public static final int x_et_svg_ic_clear_24dp = 2131231865;

        public static final int x_et_svg_ic_hide_password_24dp = 2131231866;

        public static final int x_et_svg_ic_show_password_24dp = 2131231867;

        private drawable() {
        }
    }

    public static final class id {

        public static final int etContent = 2131362203;

        public static final int percentage = 2131362883;

        public static final int promptDn = 2131362899;

        public static final int promptUp = 2131362900;

        public static final int singular = 2131363006;

        public static final int tvNum = 2131363123;

        public static final int vLineDn = 2131363416;

        public static final int vLineUp = 2131363417;

        private id() {
        }
    }

    public static final class layout {

        public static final int fj_edittext_count = 2131558500;

        private layout() {
        }
    }

    public static final class styleable {

        public static final int[] FJEditTextCount = {2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436};

        public static final int[] XEditText = {2130970486, 2130970487, 2130970488, 2130970489, 2130970490, 2130970491, 2130970492, 2130970493};

        public static final int FJEditTextCount_etHint = 0;

        public static final int FJEditTextCount_etHintColor = 1;

        public static final int FJEditTextCount_etLineColor = 2;

        public static final int FJEditTextCount_etMaxLength = 3;

        public static final int FJEditTextCount_etMinHeight = 4;

        public static final int FJEditTextCount_etPromptPosition = 5;

        public static final int FJEditTextCount_etPromptTextColor = 6;

        public static final int FJEditTextCount_etPromptTextSize = 7;

        public static final int FJEditTextCount_etText = 8;

        public static final int FJEditTextCount_etTextColor = 9;

        public static final int FJEditTextCount_etTextSize = 10;

        public static final int FJEditTextCount_etType = 11;

        public static final int XEditText_x_clearDrawable = 0;

        public static final int XEditText_x_disableClear = 1;

        public static final int XEditText_x_disableEmoji = 2;

        public static final int XEditText_x_hidePwdDrawable = 3;

        public static final int XEditText_x_pattern = 4;

        public static final int XEditText_x_separator = 5;

        public static final int XEditText_x_showPwdDrawable = 6;

        public static final int XEditText_x_togglePwdDrawableEnable = 7;

        private styleable() {
        }
    }
}
