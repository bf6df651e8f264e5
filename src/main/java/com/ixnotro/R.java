package com.ixnotro;

public final class R {
	public static final class anim {
		public static final int wobble=0x7f04000f;
	}
	public static final class drawable {
		public static final int adc_arrow=0x7f020045;
		public static final int adc_download=0x7f020046;
		public static final int adc_featured_box_gradient=0x7f020047;
		public static final int adc_featured_gradient=0x7f020048;
		public static final int adc_stub=0x7f020049;
		public static final int adc_title_bg_blue=0x7f02004a;
		public static final int amazon=0x7f02004b;
		public static final int button_large_blue=0x7f020051;
		public static final int button_large_blue_bg=0x7f020052;
		public static final int button_large_blue_pressed=0x7f020053;
		public static final int dialog_background=0x7f02007f;
		public static final int icon_play=0x7f020082;
		public static final int mt_ad_bg=0x7f02009d;
		public static final int mt_frame_hot=0x7f02009e;
		public static final int mt_hot1=0x7f02009f;
		public static final int mt_hot2=0x7f0200a0;
		public static final int mt_item_bg=0x7f0200a1;
		public static final int mt_item_bg_normal=0x7f0200a2;
		public static final int mt_item_bg_pressed=0x7f0200a3;
	}
	public static final class id {
		public static final int download=0x7f0d0065;
		public static final int featuredAppLayout=0x7f0d005f;
		public static final int featuredIconAppLayout=0x7f0d005d;
		public static final int featuredIconImage=0x7f0d005e;
		public static final int featuredImage=0x7f0d0060;
		public static final int featuredSlogan=0x7f0d0062;
		public static final int featuredTitle=0x7f0d0061;
		public static final int slogan=0x7f0d0064;
		public static final int thumbnail=0x7f0d0063;
		public static final int title=0x7f0d0037;
		public static final int hotImg=0x7f0d0084;
		public static final int adc_btn_quit=0x7f0d006b;
		public static final int adc_btn_yes=0x7f0d006a;
		public static final int adc_quit_text=0x7f0d0069;
		public static final int cancel=0x7f0d006f;
		public static final int message=0x7f0d006c;
		public static final int rate=0x7f0d006d;
		public static final int rateLater=0x7f0d006e;
		public static final int emptyLabel=0x7f0d0067;
		public static final int emptyProgress=0x7f0d0066;
		public static final int webview=0x7f0d0068;
	}
	public static final class layout {
		public static final int adc_featured_icon_view=0x7f030019;
		public static final int adc_featured_view=0x7f03001a;
		public static final int adc_list_row=0x7f03001b;
		public static final int adc_more_apps_listview=0x7f03001c;
		public static final int adc_more_apps_webview=0x7f03001d;
		public static final int adc_quit_dialog=0x7f03001e;
		public static final int mt_list_row=0x7f030025;
		public static final int mt_more_apps_listview=0x7f030026;
		public static final int appirater=0x7f03001f;
	}
}
