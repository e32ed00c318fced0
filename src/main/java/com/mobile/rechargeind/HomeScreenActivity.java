/*
 * Shows the home layout and makes its daily-statement button open DailyStatementReportsActivity.
 */
package com.mobile.rechargeind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HomeScreenActivity extends Activity {
	private Button btnDailyStatement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		btnDailyStatement = findViewById(R.id.btnDailyStatement);
		btnDailyStatement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// HomeScreenActivity.this is needed because a plain this here is the click
				// listener, not a Context.
				startActivity(new Intent(HomeScreenActivity.this,
						DailyStatementReportsActivity.class));
			}
		});
	}
}
