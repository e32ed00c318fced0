/*
 * Lets the user choose a start and end date, fetches a daily statement report for that range and
 * shows it in a list. Tapping either date field shows a managed DatePickerDialog (id 1 or 2),
 * whose listener stores the chosen date in the pYear/pMonth/pDay or pYear1/pMonth1/pDay1 fields
 * and writes it back to the field as yyyy-MM-dd. Submit builds the request URL from
 * AppUtils.Reports and starts JSONDailyStmtAsyncTask. The task parses the JSON array into
 * daily_stmt on a worker thread, then binds that list to lazyList through a new
 * LazyAdapterDailyStatementGridView on the UI thread. The back key returns to HomeScreenActivity.
 */
package com.mobile.rechargeind;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyStatementReportsActivity extends Activity {
	private EditText edtStartDT, edtEndDT;
	LazyAdapterDailyStatementGridView adapterDailyStmt;
	private Button btnSubmit;
	private RelativeLayout relDailyStatement, relStatementReport,relRechargeReport;
	ListView lazyList;
	public Dialog dialogDailyStatement, dialogStatementReport,
			dialogRechargeReport;
	
	/**
	 * Written only by doInBackground on the worker thread and read by the adapter built in
	 * onPostExecute, so it holds the rows of the most recent request.
	 */
	private LinkedList<ModelClassDailyStatements> daily_stmt = new LinkedList<ModelClassDailyStatements>();


	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	String startDT = df.format(c.getTime());

	Calendar c01 = Calendar.getInstance();
	SimpleDateFormat df01 = new SimpleDateFormat("yyyy-MM-dd");
	String endDT = df01.format(c01.getTime());
	
	/**
	 * Picker state for the start (no suffix) and end (suffix 1) dates; months are 0-based as in
	 * Calendar, so January is 0.
	 */
	private int pYear, pMonth, pDay, pYear1, pMonth1, pDay1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_daily_statement);

		edtStartDT = findViewById(R.id.edtStartDT);
		edtEndDT = findViewById(R.id.edtEndDT);
		btnSubmit = findViewById(R.id.btnSubmit);

		lazyList = findViewById(R.id.lazyList);

		// Picker defaults come from a GMT+5:30 calendar rather than the device's default time
		// zone.
		final Calendar cal = Calendar
				.getInstance(TimeZone.getTimeZone("GMT+5:30"));

		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);

		pYear1 = cal.get(Calendar.YEAR);
		pMonth1 = cal.get(Calendar.MONTH);
		pDay1 = cal.get(Calendar.DAY_OF_MONTH);

		edtStartDT.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Activity.showDialog calls onCreateDialog only the first time an id is shown and
				// reuses that dialog afterwards.
				showDialog(1);
			}
		});

		edtEndDT.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(2);
			}

		});
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		String date = df.format(Calendar.getInstance().getTime());

		System.out.println("start DTTTTT" + date);

		// Both fields start at today, so submitting without picking anything asks for today's
		// report.
		edtStartDT.setText(date);
		edtEndDT.setText(date);

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String startDT = edtStartDT.getText().toString().trim();

				String endDT = edtEndDT.getText().toString().trim();

				// Appending the times makes the range run from the first second of the start day
				// to the last second of the end day; URLEncoder turns the space into "+" and each
				// colon into "%3A".
				String startdt = startDT + " " + "00:00:00";
				String enddt = endDT + " " + "23:59:59";

				SharedPreferences sharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(DailyStatementReportsActivity.this);
				sharedPrefs.getString("mobile", "");

				sharedPrefs.getString("pasw", "");

				String daily_stmt = AppUtils.Reports
						.replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO)
						.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
						.replace("<startdt>", URLEncoder.encode(startdt))
						.replace("<enddt>", URLEncoder.encode(enddt))
						.replace("<cmd>", "DailyReport");
				// Each tap starts a new task; an AsyncTask instance can run only once.
				new JSONDailyStmtAsyncTask().execute(daily_stmt);
			}
		});
	}

	class JSONDailyStmtAsyncTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Created when the task is constructed in the click handler, so it is built on the UI
		 * thread before execute.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(
				DailyStatementReportsActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please Wait");

			progressDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Clearing first keeps rows from an earlier submission from being shown together
				// with the new ones.
				daily_stmt.clear();
				String data = CustomHttpClient.executeHttpGet(params[0]);
				System.out.println("Line===>" + data);
				// The response must be a top-level JSON array; an object, an error text or a null
				// body throws and ends the task with false.
				JSONArray jarray = new JSONArray(data);
				System.out.println("length is: " + jarray.length());
				for (int i = 0; i < jarray.length(); i++) {
					// getString and getDouble throw when a key is missing or not numeric, which
					// stops the loop; rows added before the bad entry stay in daily_stmt while the
					// task still returns false.
					JSONObject jo = jarray.getJSONObject(i);
					System.out.println("location at: " + i);
					ModelClassDailyStatements statement = new ModelClassDailyStatements();

					// Retrieve JSON Objects
					statement.setCreatedDate(jo.getString("CreatedDate"));
					statement.setOpeningbal(jo.getDouble("openingbal"));
					statement.setCompayin(jo.getDouble("compayin"));
					statement.setCompayout(jo.getDouble("compayout"));
					statement.setBookingin(jo.getDouble("Bookingin"));
					statement.setSurchargein(jo.getDouble("surchargein"));
					statement.setSurchargeout(jo.getDouble("surchargeout"));
					statement.setPaymentin(jo.getDouble("paymentin"));
					statement.setPaymentout(jo.getDouble("paymentout"));
					statement.setRevertin(jo.getDouble("revertin"));
					statement.setRevertout(jo.getDouble("revertout"));
					statement.setRefundin(jo.getDouble("refundin"));
					statement.setRefundout(jo.getDouble("refundout"));
					statement.setClosingbal(jo.getDouble("closingbal"));
					
					// Save modelclass to LinkdList
					daily_stmt.add(statement);

				}

			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			// Checked independently of result, so a failed request that added no rows shows this
			// toast and the server-error toast below.
			if (daily_stmt.size() <= 0) {
				Toast.makeText(getApplication(),
						"No Data Found between Selected Dates..!",
						Toast.LENGTH_LONG).show();
			}

			// A fresh adapter is bound on each run, wrapping the same daily_stmt list object.
			adapterDailyStmt = new LazyAdapterDailyStatementGridView(
					DailyStatementReportsActivity.this, daily_stmt);
			lazyList.setAdapter(adapterDailyStmt);
			adapterDailyStmt.notifyDataSetChanged();

			if (!result) {
				Toast.makeText(getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than 1 or 2 returns null, which showDialog treats as no dialog.
		DatePickerDialog dateDialog = null;
		switch (id) {
		case 1:
System.out.println("=========case dialog start date-------");

			dateDialog = new DatePickerDialog(DailyStatementReportsActivity.this, pDateSetListener, pYear,
					pMonth, pDay);

			break;

		case 2:
			System.out.println("=========case dialog end date-------");
			dateDialog = new DatePickerDialog(DailyStatementReportsActivity.this, pDateSetListener1, pYear1,
					pMonth1, pDay1);

			break;

		}
		return dateDialog;
	}

	/**
	 * Shown by dialog id 1; it copies the picked values into pYear, pMonth and pDay, which also
	 * become the start point if the dialog is recreated.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay();

			String mth = "";
			String dth = "";
			// Zero-pads month and day: month index 2 and day 5 produce "03" and "05", while month
			// index 10 and day 12 produce "11" and "12".
			if (pMonth + 1 < 10) {
				mth = "0";
			}

			if (pDay < 10) {
				dth = "0";
			}

			StringBuilder sb = new StringBuilder().append(pYear).append("-")
					.append(mth + (pMonth + 1)).append("-").append(dth + pDay);
			edtStartDT.setText(sb.toString());

			System.out.println("Start Date Picker==" + sb.toString());

		}

		// Builds the same yyyy-MM-dd text as onDateSet from the stored fields, so the start field
		// is set twice with an identical value.
		private void updateDisplay() {

			String mth = "";
			String dth = "";
			if (pMonth + 1 < 10) {
				mth = "0";
			}

			if (pDay < 10) {
				dth = "0";
			}

			StringBuilder sb = new StringBuilder().append(pYear).append("-")
					.append(mth + (pMonth + 1)).append("-").append(dth + pDay);
			edtStartDT.setText(sb.toString());

			System.out.println("Start Date Picker==Update===" + sb.toString());
		}
	};
	// ---end date calender---
	private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				pYear1 = year;
				pMonth1 = monthOfYear;
				pDay1 = dayOfMonth;
				System.out.println("--------datepicker call--------");
				updateDisplay1();

				String mth = "";
				String dth = "";
				if ((pMonth1 + 1) < 10) {
					mth = "0";
				}

				if (pDay1 < 10) {
					dth = "0";
				}
				StringBuilder sb1 = new StringBuilder()
				// Month is 0 based so add 1
						.append(pYear1).append("-").append(mth + (pMonth1 + 1))
						.append("-").append(dth + pDay1);
				edtEndDT.setText(sb1.toString());

				System.out.println("End Date Picker==" + sb1.toString());

			}

			private void updateDisplay1() {

				String mth = "";
				String dth = "";
				if ((pMonth1 + 1) < 10) {
					mth = "0";
				}

				if (pDay1 < 10) {
					dth = "0";
				}
				StringBuilder sb = new StringBuilder()
				// Month is 0 based so add 1
						.append(pYear1).append("-").append(mth + (pMonth1 + 1))
						.append("-").append(dth + pDay1);
				edtEndDT.setText(sb.toString());

				System.out.println("End Date Picker==Update===" + sb.toString());

			}
		};

		// This onDateSet, on the object held by the activity's pDateSetListener1 field, is the one
		// the id-2 dialog calls; it stores the end date in pYear1, pMonth1 and pDay1 and writes
		// it, zero-padded, into the end-date field.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			pYear1 = year;
			pMonth1 = monthOfYear;
			pDay1 = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay1();

			String mth = "";
			String dth = "";
			if ((pMonth1 + 1) < 10) {
				mth = "0";
			}

			if (pDay1 < 10) {
				dth = "0";
			}
			StringBuilder sb = new StringBuilder()
			// Month is 0 based so add 1
					.append(pYear1).append("-").append(mth + (pMonth1 + 1))
					.append("-").append(dth + pDay1);
			edtEndDT.setText(sb.toString());

			System.out.println("End Date Picker==" + sb.toString());

		}

		// Resolves to this sibling method of the same anonymous class and writes the stored end
		// date into edtEndDT in the same yyyy-MM-dd form.
		private void updateDisplay1() {

			String mth = "";
			String dth = "";
			if ((pMonth1 + 1) < 10) {
				mth = "0";
			}

			if (pDay1 < 10) {
				dth = "0";
			}
			StringBuilder sb = new StringBuilder()
			// Month is 0 based so add 1
					.append(pYear1).append("-").append(mth + (pMonth1 + 1))
					.append("-").append(dth + pDay1);
			edtEndDT.setText(sb.toString());

			System.out.println("End Date Picker==Update===" + sb.toString());

		}
	};

	/**
	 * Returning true marks the back and home keys as handled; back closes this screen and opens
	 * HomeScreenActivity, while other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(DailyStatementReportsActivity.this,
					HomeScreenActivity.class));
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			moveTaskToBack(true);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
