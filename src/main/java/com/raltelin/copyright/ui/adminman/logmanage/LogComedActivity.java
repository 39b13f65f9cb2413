/*
 * Read-only view of one completed log. It takes a LogRun from the intent extra "RunLog" and copies
 * its participants, content, job item name, result and two dates into text views.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.MyBaseActivity;
import com.raltelin.copyright.beans.LogRun;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;

import java.util.Date;

public class LogComedActivity extends MyBaseActivity {

	@Bind(R.id.tv_fill_log)
	TextView tvFillLog;
	@Bind(R.id.tv_finish)
	TextView tvFinish;
	@Bind(R.id.tv_work_content)
	TextView tvWorkContent;
	@Bind(R.id.tv_target_time)
	TextView tvTargetTime;
	@Bind(R.id.tv_actual_time)
	TextView tvActualTime;
	@Bind(R.id.tv_result)
	TextView tvResult;
	@Bind(R.id.tv_partner)
	TextView tvPartner;

	LogRun run;
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_log_comed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Whoever starts this screen must put a serializable LogRun under the key RunLog; an extra
		// of any other type fails at this cast.
		run= (LogRun) getIntent().getSerializableExtra("RunLog");
		if (!MyTextUtil.isNullOrEmpty(run)){
			tvPartner.setText(run.getParticipants());
			tvWorkContent.setText(run.getContent());
			tvFillLog.setText(run.getJobItemName());
			// The target and modified times are epoch milliseconds, turned into Date objects and
			// shown as yyyy-MM-dd; the modified time is shown as the actual completion time.
			tvTargetTime.setText(DateUtils.DateToStringDay("yyyy-MM-dd",new Date(run.getTargetDate())));
			tvActualTime.setText(DateUtils.DateToStringDay("yyyy-MM-dd",new Date(run.getModified())));
			tvResult.setText(run.getDoResult());
			// The close handler is attached only inside this branch, after the fields have been
			// filled.
			tvFinish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
