/*
 * Holds integer identifiers for drawable images, one public constant per drawable name, numbered
 * consecutively from 0x7f010001 in the order listed. The private constructor prevents instances,
 * so the values are only read as static constants.
 */
package com.lanritra.quickchannel;

final class drawable {
	public static final int ouni_loading_01 = 0x7f010001;

	public static final int ouni_loading_02 = 0x7f010002;

	public static final int ouni_loading_03 = 0x7f010003;

	public static final int ouni_loading_04 = 0x7f010004;

	public static final int ouni_loading_05 = 0x7f010005;

	public static final int ouni_loading_06 = 0x7f010006;

	public static final int ouni_loading_07 = 0x7f010007;

	public static final int ouni_loading_08 = 0x7f010008;

	public static final int ouni_loading_09 = 0x7f010009;

	public static final int ouni_updata_background = 0x7f01000a;

	public static final int ouni_updata_bt = 0x7f01000b;

	public static final int ouni_updata_icon = 0x7f01000c;

	public static final int ouni_updata_loading = 0x7f01000d;

	public static final int ouni_updata_loading1 = 0x7f01000e;

	public static final int ouni_updata_loading2 = 0x7f01000f;

	public static final int ouni_upload_loading = 0x7f010010;

	public static final int ouni_upload_loading_bg = 0x7f010011;

	public static final int qk_game_load01 = 0x7f010012;

	public static final int qk_game_load02 = 0x7f010013;

	public static final int qk_game_load03 = 0x7f010014;

	public static final int qk_game_load04 = 0x7f010015;

	public static final int qk_game_load05 = 0x7f010016;

	public static final int qk_game_load06 = 0x7f010017;

	public static final int qk_game_load07 = 0x7f010018;

	public static final int qk_game_load08 = 0x7f010019;

	public static final int qk_game_loadbg = 0x7f01001a;

	public static final int qk_game_loading = 0x7f01001b;

	private drawable() {
	}
}
