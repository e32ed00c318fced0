/*
 * Drives the daily statement screen the way a user does: it opens it from the home button, picks
 * dates in the date picker dialogs, submits, and reads the rows from the list adapter. AsyncTask
 * work is parked on a paused executor, and the main looper is idled by hand, so each helper
 * finishes all queued work before the test asserts. The server started by StandIn answers from its
 * ledger, so the expected amounts come from that data.
 */
package com.mobile.rechargeind;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyStatementReportsActivityTest {
	/**
	 * A class rule starts the server once before the first test, sets the proxy properties it
	 * needs, and stops it after the last test.
	 */
	@ClassRule
	public static final StandIn server = new StandIn();
	private final PausedExecutorService background = new PausedExecutorService();
	private DailyStatementReportsActivity activity;
	private View screen;

	@Before
	public void openFromHome() {
		// Set before the activity exists, so any task it starts waits in background until runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
		HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
		home.findViewById(R.id.btnDailyStatement).performClick();
		// Built from the intent the home button actually sent, not from a fresh one.
		activity = Robolectric.buildActivity(DailyStatementReportsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		screen = activity.getWindow().getDecorView();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Months are zero-based as in DatePickerDialog, so 11 is December and 0 is January; idling the
	 * looper lets the date listener write the field.
	 */
	private void pick(int field, int year, int month, int day) {
		screen.findViewById(field).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private ListAdapter submit() {
		screen.findViewById(R.id.btnSubmit).performClick();
		// The click only queues the request; runAll does the background work, and idling the main
		// looper then delivers the result that sets the adapter.
		background.runAll();
		shadowOf(getMainLooper()).idle();
		return ((ListView) screen.findViewById(R.id.lazyList)).getAdapter();
	}

	@Test
	public void listsEachDayOfThePickedRangeWithAllAmounts() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, text(screen, R.id.edtStartDT));
		assertEquals(today, text(screen, R.id.edtEndDT));

		pick(R.id.edtStartDT, 2026, 11, 1);
		pick(R.id.edtEndDT, 2026, 11, 2);
		ListAdapter days = submit();

		assertEquals(2, days.getCount());
		View first = days.getView(0, null, null);
		int[] ids = { R.id.txtCreatedDate, R.id.txtOpeningbal, R.id.txtCompayin,
				R.id.txtCompayout, R.id.txtBookingin, R.id.txtSurchargein,
				R.id.txtSurchargeout, R.id.txtPaymentin, R.id.txtPaymentout,
				R.id.txtRevertin, R.id.txtRevertout, R.id.txtRefundin,
				R.id.txtRefundout, R.id.txtClosingbal };
		// Closing equals opening plus ins minus outs: 3800 - 850 + 30 - 12.5 + 2000 = 4967.5.
		String[] shown = { "Date : 2026-12-01", "Opening Bal : 3800.0",
				"Com Pay In : 0.0", "Com Pay Out : 850.0", "Booking In : 30.0",
				"Surcharge In : 0.0", "Surcharge Out : 12.5",
				"Payment In : 2000.0", "Payment Out : 0.0", "Revert In : 0.0",
				"Revert Out : 0.0", "Refund In : 0.0", "Refund Out : 0.0",
				"Closing Bal : 4967.5" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], text(first, ids[i]));
		assertEquals("Date : 2026-12-02", text(days.getView(1, null, null), R.id.txtCreatedDate));
	}

	@Test
	public void aRangeWithNoRowsSaysSo() {
		pick(R.id.edtStartDT, 2026, 0, 5);
		pick(R.id.edtEndDT, 2026, 0, 6);
		assertEquals("2026-01-05", text(screen, R.id.edtStartDT));
		assertEquals("2026-01-06", text(screen, R.id.edtEndDT));
		// An empty range still sets an adapter, with zero rows, and shows a toast.
		assertEquals(0, submit().getCount());
		assertEquals("No Data Found between Selected Dates..!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeMovesTheTaskBackAndBackReturnsHome() {
		// The key event is null, so only the key code decides what the activity does.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, null));
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(activity.isFinishing());
		assertEquals(HomeScreenActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
	}
}
