package androidx.coordinatorlayout;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int coordinatorLayoutStyle = 2130903370;
        public static final int keylines = 2130903655;
        public static final int layout_anchor = 2130903667;
        public static final int layout_anchorGravity = 2130903668;
        public static final int layout_behavior = 2130903669;
        public static final int layout_dodgeInsetEdges = 2130903718;
        public static final int layout_insetEdge = 2130903728;
        public static final int layout_keyline = 2130903729;
        public static final int statusBarBackground = 2130904069;

        private attr() {
        }
    }

    public static final class id {

        public static final int bottom = 2131230816;
        public static final int end = 2131231003;
        public static final int left = 2131231078;
        public static final int none = 2131231174;
        public static final int right = 2131231217;
        public static final int start = 2131231294;
        public static final int top = 2131231370;

        private id() {
        }
    }

    public static final class style {

        public static final int Widget_Support_CoordinatorLayout = 2131821648;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] CoordinatorLayout = {
                2130903655, 2130904069
        };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;

        public static final int[] CoordinatorLayout_Layout = {
                16842931, 2130903667, 2130903668, 2130903669, 2130903718, 2130903728, 2130903729
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;

        private styleable() {
        }
    }
}
