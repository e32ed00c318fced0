/*
 * Binds a list of daily statements to list rows: each row is the row_daily_statement layout with
 * fourteen text views, each set to a fixed label followed by one model value, and an item's
 * position is both its list index and its id.
 */
package com.mobile.rechargeind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

public class LazyAdapterDailyStatementGridView extends BaseAdapter {
	/**
	 * The caller's list itself is kept, not copied, so later changes to it change what getCount
	 * and getView report.
	 */
	private LinkedList<ModelClassDailyStatements> data;
	private LayoutInflater inflater;

	public LazyAdapterDailyStatementGridView(Activity a,
			LinkedList<ModelClassDailyStatements> d) {
		data = d;
		inflater = a.getLayoutInflater();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as is; all fourteen fields are overwritten below, so nothing
		// from its earlier position stays visible.
		if (convertView == null)
			vi = inflater.inflate(R.layout.row_daily_statement, null);

		ModelClassDailyStatements stmt = data.get(position);
		// Doubles are joined by string concatenation, so 3800 shows as "3800.0" and 12.5 as
		// "12.5"; a null date shows as "null".
		setText(vi, R.id.txtCreatedDate, "Date : " + stmt.getCreatedDate());
		setText(vi, R.id.txtOpeningbal, "Opening Bal : " + stmt.getOpeningbal());
		setText(vi, R.id.txtCompayin, "Com Pay In : " + stmt.getCompayin());
		setText(vi, R.id.txtCompayout, "Com Pay Out : " + stmt.getCompayout());
		setText(vi, R.id.txtBookingin, "Booking In : " + stmt.getBookingin());
		setText(vi, R.id.txtSurchargein, "Surcharge In : " + stmt.getSurchargein());
		setText(vi, R.id.txtSurchargeout, "Surcharge Out : " + stmt.getSurchargeout());
		setText(vi, R.id.txtPaymentin, "Payment In : " + stmt.getPaymentin());
		setText(vi, R.id.txtPaymentout, "Payment Out : " + stmt.getPaymentout());
		setText(vi, R.id.txtRevertin, "Revert In : " + stmt.getRevertin());
		setText(vi, R.id.txtRevertout, "Revert Out : " + stmt.getRevertout());
		setText(vi, R.id.txtRefundin, "Refund In : " + stmt.getRefundin());
		setText(vi, R.id.txtRefundout, "Refund Out : " + stmt.getRefundout());
		setText(vi, R.id.txtClosingbal, "Closing Bal : " + stmt.getClosingbal());
		return vi;
	}

	private static void setText(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}
}
