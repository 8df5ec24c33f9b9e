package cn.dalvavex.infiniteautoscroolview;

public final class R {
    public static final class attr {
        public static final int centered = 2130771968;
        public static final int ci_animator = 2130772011;
        public static final int ci_drawable = 2130772012;
        public static final int ci_height = 2130772009;
        public static final int ci_margin = 2130772010;
        public static final int ci_width = 2130772008;
        public static final int fillColor = 2130772016;
        public static final int indicator_type = 2130772028;
        public static final int pageColor = 2130772017;
        public static final int radius = 2130772018;
        public static final int selectedColor = 2130771972;
        public static final int strokeColor = 2130772019;
        public static final int strokeWidth = 2130771973;
        public static final int unselectedColor = 2130771975;
        public static final int vpiCirclePageIndicatorStyle = 2130772210;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 2131296263;
        public static final int default_circle_indicator_snap = 2131296264;
    }
    public static final class color {
        public static final int blue = 2131427347;
        public static final int default_circle_indicator_fill_color = 2131427388;
        public static final int default_circle_indicator_page_color = 2131427389;
        public static final int default_circle_indicator_stroke_color = 2131427390;
        public static final int red = 2131427491;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165200;
        public static final int activity_vertical_margin = 2131165249;
        public static final int anim_circle_indicator_height = 2131165250;
        public static final int default_circle_indicator_radius = 2131165251;
        public static final int default_circle_indicator_stroke_width = 2131165252;
        public static final int page_margin = 2131165260;
    }
    public static final class drawable {
        public static final int balck_radius_square = 2130837569;
        public static final int white_radius = 2130837690;
    }
    public static final class id {
        public static final int default_bottom_left_indicator = 2131493155;
        public static final int default_bottom_right_indicator = 2131493154;
        public static final int default_center_bottom_indicator = 2131493153;
        public static final int default_center_indicator = 2131493152;
        public static final int default_center_top_indicator = 2131493156;
        public static final int default_center_top_left_indicator = 2131493158;
        public static final int default_center_top_right_indicator = 2131493157;
        public static final int image = 2131492919;
        public static final int indicator_anim_circle = 2131492886;
        public static final int indicator_anim_line = 2131492887;
        public static final int indicator_default = 2131492888;
        public static final int loading_bar = 2131493218;
        public static final int slider_image = 2131493217;
        public static final int view_pager = 2131493047;
    }
    public static final class layout {
        public static final int item_page = 2130903107;
        public static final int layout_anim_circle_indicator = 2130903110;
        public static final int layout_anim_line_indicator = 2130903111;
        public static final int layout_default_indicator = 2130903112;
        public static final int render_type_default = 2130903128;
    }
    public static final class string {
        public static final int app_name = 2131099672;
    }
    public static final class style {
        public static final int AnimLineIndicator = 2131230829;
        public static final int BottomLeft = 2131230876;
        public static final int BottomRight = 2131230877;
        public static final int Center = 2131230878;
        public static final int CenterBottom = 2131230879;
        public static final int CenterTop = 2131230880;
        public static final int CenterTopLeft = 2131230881;
        public static final int CenterTopRight = 2131230882;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation = 2131361795;
    }

    public static final class styleable {
	    
	// Array resourse id
	   public static final int[]  AnimIndicator = { 2130772008, 2130772009, 2130772010, 2130772011, 2130772012 };
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#ci_animator}
	* attribute's value can be found in the {@link #AnimIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:ci_animator
	*/
	public static final int  AnimIndicator_ci_animator = 3;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#ci_drawable}
	* attribute's value can be found in the {@link #AnimIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:ci_drawable
	*/
	public static final int  AnimIndicator_ci_drawable = 4;
		/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#ci_height}
	* attribute's value can be found in the {@link #AnimIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:ci_height
	*/
	public static final int  AnimIndicator_ci_height = 1;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#ci_margin}
	* attribute's value can be found in the {@link #AnimIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:ci_margin
	*/
	public static final int  AnimIndicator_ci_margin = 2;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#ci_width}
	* attribute's value can be found in the {@link #AnimIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:ci_width
	*/
	public static final int  AnimIndicator_ci_width = 0;
	  public static final int[]  CirclePageIndicator = { 16842948, 16842964, 2130771968, 2130771973, 2130772016, 2130772017, 2130772018, 2130772019 };
	/**
	* This symbol is the offset where the {@link android.R.attr#orientation}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name android:orientation
	*/
	public static final int  CirclePageIndicator_android_orientation = 0;
	/**
	* This symbol is the offset where the {@link android.R.attr#background}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name android:background
	*/
	public static final int  CirclePageIndicator_android_background = 1;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#centered}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:centered
	*/
	public static final int  CirclePageIndicator_centered = 2;
		/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#fillColor}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:fillColor
	*/
	public static final int  CirclePageIndicator_fillColor = 4;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#pageColor}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:pageColor
	*/
	public static final int  CirclePageIndicator_pageColor = 5;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#radius}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:radius
	*/
	public static final int  CirclePageIndicator_radius = 6;
	/**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#strokeColor}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:strokeColor
	*/
	public static final int  CirclePageIndicator_strokeColor = 7;
    /**
	* <p>This symbol is the offset where the {@link cn.dalvavex.infiniteautoscroolview.R.attr#strokeWidth}
	* attribute's value can be found in the {@link #CirclePageIndicator} array.
	* @attr name cn.dalvavex.infiniteautoscroolview:strokeWidth
	*/
	public static final int  CirclePageIndicator_strokeWidth = 3;
	   public static final int[]  InfiniteIndicatorLayout = { 2130772028 };
	/**
	* Attributes
	* @attr name cn.dalvavex.infiniteautoscroolview:indicator_type
	*/
	public static final int  InfiniteIndicatorLayout_indicator_type = 0;
        public static final int[]  ViewPagerIndicator = { 2130772210 };
        /**
         * Attributes
         * @attr name cn.dalvavex.infiniteautoscroolview:vpiCirclePageIndicatorStyle
         */
        public static final int  ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    };

    public static final class animator {
        public static final int scale_with_alpha = 2131034112;
        
        public static final int translation_and_rotate = 2131034113;
    }
}
