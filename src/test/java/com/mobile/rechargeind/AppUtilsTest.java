/*
 * Checks that arrayToString skips null and empty entries and joins the rest with commas.
 */
package com.mobile.rechargeind;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {
	@Test
	public void arrayToStringJoinsTheFilledEntriesWithCommas() {
		assertEquals("a,b,c", AppUtils.arrayToString(new String[] { null, "",
				"a", "b", null, "", "c" }));
	}
}
