/*
 * Holds string constants only: three identifiers in package-name form, a market app id, seven
 * numbered talisman product ids, a love-match product id and one package id. There are no methods
 * or state, so callers read these fields directly.
 */
package com.lk2.anod.maritalcompatibility.item;

public class ItemManager {

	/**
	 * These three follow the app's package-name form, unlike the numeric product strings further
	 * down.
	 */
	public final static String PID_FOREVER_FORTUNE = "com.lk2.anod.maritalcompatibility.forever";
	public final static String PID_TOJUNG = "com.lk2.anod.maritalcompatibility.tojung";
	public final static String PID_JEMUL = "com.lk2.anod.maritalcompatibility.jemul";

	/* 마켓 앱 ID */
	public final static String APP_ID = "YOUR_APP_ID";

	/* 결제 상품 */
	public final static String PID_TALISMAN_NO_1 = "0900591731";
	public final static String PID_TALISMAN_NO_2 = "0900591741";
	public final static String PID_TALISMAN_NO_3 = "0900591769";
	public final static String PID_TALISMAN_NO_4 = "0900591746";
	public final static String PID_TALISMAN_NO_5 = "0900591757";
	public final static String PID_TALISMAN_NO_6 = "0900591762";
	public final static String PID_TALISMAN_NO_7 = "0900591770";
	public final static String PID_LOVE_MATCH = "0900594271";

	/* 결제 패키지 */
	public final static String PID_TALISMAN_PACKAGE = "0900594141";

}
