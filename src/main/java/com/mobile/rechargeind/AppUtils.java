/*
 * Holds the shared-preference key names and the server URL templates used across the app, plus one
 * string-joining helper. Each template marks its variable parts with angle-bracket placeholders
 * that callers fill with String.replace before sending a GET request. The report screen fills
 * Reports this way, reading its mobile number and pin from the two non-final static fields below.
 * arrayToString joins the non-empty entries of an array with commas.
 */
package com.mobile.rechargeind;

public class AppUtils {

	// Shared preference keys
	public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
	public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
	public static final String UB_PREFERENCE = "ub_balance";
	public static final String UT_PREFERENCE = "ut_type";
	public static final String UN_PREFERENCE = "un_name";
	public static final String DROP_IN_INBOX_PREFERENCE = "drop_in_inbox";
	public static final String ACTIVITY_STACK_PREFERENCE = "activitystack";
	public static final String GTALK_USERID_PREFERENCE = "gtalkuser";
	public static final String GATEWAY_NUMBER_PREFERENCE = "gatewaynumber";
	public static final String GATEWAY_NUMBERS_LIST_PREFERENCE = "all_gatewaynumbers";
	public static final String TOAST_MSG_PREFERENCE = "toast_msg";
	public static final String NewMsg_PREFERENCE = "newmsg";

	/**
	 * Base address used with PLAN_OFFER_URL_PARAMETERS; the parameter template starts with "?", so
	 * the two are joined by plain concatenation.
	 */
	public static final String PLAN_OFFER_URL = "https://topup-service.example/ReCharge/APIAndroid.aspx";
	public static final String PLAN_OFFER_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&Circle=<circle>&Service=<service>&source=ANDROID";

	public static final String MOBILE_SECURITY_REQUEST_URL = "https://topup-service.example/ReCharge/APIAndroid.aspx";
	public static final String MOBILE_SECURITY_REQUEST_URL_PARAMETERS = "?mob<mobileno>&pin<pinnumber>&Cmd=<comm>&rechargemob=<mob>&email=<email>&name=<name>&source=ANDROID";

	public static final String FOS_Statements = "https://topup-service.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";
	/**
	 * DailyStatementReportsActivity fills <mobileno> and <pinnumber> from the static fields below,
	 * <startdt> and <enddt> with URL-encoded date-times, and <cmd> with the report name.
	 */
	public static final String Reports = "https://topup-service.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
	

	public static final String DTH_PAYMENT_REQUEST_URL = "https://topup-service.example/ReCharge/APIAndroid.aspx";
	public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";

	public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";

	public static final String OFFER_URL = "https://topup-service.example/ReCharge/APIAndroid.aspx?Mob=<mobile_number>&pin=<pin>&Cmd=OFFERLIST&source=ANDROID";
	public static final String OFFER_SUBMIT_URL = "https://topup-service.example/ReCharge/APIAndroid.aspx";
	public static final String OFFER_IMAGE_URL = "http://topup-service.example/Recharge";
	

	public static final String GETCHILD_URL_PARAMETERS = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
	
	/**
	 * This base already ends with "?", so its parameter template below has no leading "?", unlike
	 * the other *_PARAMETERS templates.
	 */
	public static final String RECHARGE_REQUEST_URL = "https://topup-service.example/ReCharge/APIs.aspx?";
	public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";
	
	/**
	 * Not final: callers may reassign these, and report URLs read whatever value is current at the
	 * moment the URL is built.
	 */
	public static String RECHARGE_REQUEST_MOBILENO = "9000000000";
	public static String RECHARGE_REQUEST_PIN = "";

	/**
	 * <opr>, <cir> and <mobno> are placeholders filled by callers in the same way as in the
	 * templates above.
	 */
	public static final String Plan_Api = "https://www.freecharge.in/rest/plans/<opr>/<cir>/Mobile";
	public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/V/<mobno>";
	
	/**
	 * data must be non-null, since data.length throws NullPointerException on a null array; null
	 * and "" entries are skipped, so {"a", null, "", "b"} gives "a,b" and an array with no usable
	 * entries gives "".
	 */
	public static String arrayToString(String[] data) {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < data.length; i++) {
			// The comma depends on whether anything has been appended yet, not on i, so skipped
			// leading entries never produce a leading comma, as in {"", "x"} giving "x".
			if (sb.length() == 0) {
				if (data[i] != null && !data[i].equals("")) {
					sb.append(data[i]);
				}
			} else {
				if (data[i] != null && !data[i].equals("")) {
					sb.append("," + data[i]);

				}
			}
		}

		return sb.toString();
	}
}
