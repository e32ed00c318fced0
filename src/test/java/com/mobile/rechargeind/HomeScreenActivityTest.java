/*
 * Checks that the package's launcher intent targets HomeScreenActivity and that its button starts
 * DailyStatementReportsActivity, using that launch intent to build the activity.
 */
package com.mobile.rechargeind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
	@Test
	public void launcherOpensHomeWhoseButtonOpensTheDailyStatement() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		assertEquals(HomeScreenActivity.class.getName(), launch
				.getComponent().getClassName());

		HomeScreenActivity home = Robolectric.buildActivity(
				HomeScreenActivity.class, launch).setup().get();
		// Robolectric records the started intent instead of launching it, so
		// getNextStartedActivity reads which activity the click asked for.
		home.findViewById(R.id.btnDailyStatement).performClick();
		assertEquals(DailyStatementReportsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent()
						.getClassName());
	}
}
