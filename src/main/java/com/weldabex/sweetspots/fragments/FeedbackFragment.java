/*
 * Collects feedback as one of three rating buttons plus free text and hands it to an email app
 * through a mailto intent. The three buttons act as a single choice: changeButtonSelected resets
 * all of them through cleanButtonsSettings, highlights the tapped one and stores its view id.
 * composeEmailBodyMessage later uses that id to read the chosen label. Sending appends device and
 * app details to the body. If no email app exists a toast is shown and the form is kept; otherwise
 * the text is cleared and the first button is selected again.
 */
package com.weldabex.sweetspots.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldabex.sweetspots.Logger;
import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.utils.Utils;

public class FeedbackFragment extends BaseFragment {

	public final static String TAG = FeedbackFragment.class.getSimpleName();

	/**
	 * Built once when the class loads, using the device model and OS release. The three positional
	 * placeholders are filled in sendEmail with app version, app name and device id, in that
	 * order.
	 */
	private final static String MAIL_BODY 		= "\n\n\n--\n" + "Model:" + Build.MODEL
			+"\nOS Version:" + Build.VERSION.RELEASE
			+"\nApp Version:%1$s"
			+"\nApp Name:%2$s"
			+"\nDevice ID:%3$s";

	private Button mGreatButton;
	private Button mDidJobButton;
	private Button mDessapointedButton;

	private int mButtonSelecetdState; // view id of the selected feedback button

	private EditText mAditionalEditText;

	private Bundle bodyMail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.feedback_fragment, container, false);

		bodyMail = new Bundle();

		TextView textView = (TextView) view.findViewById(R.id.textView_feel_experience);
		textView.setText(R.string.feel_experience_question);

		textView = (TextView) view.findViewById(R.id.textView_additional_feedback);
		textView.setText(R.string.additional_feedback);

		mGreatButton = (Button) view.findViewById(R.id.great_button);
		mGreatButton.setText(R.string.it_was_great);
		mGreatButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getView() returns the view built by onCreateView, so this lookup finds the same
				// button.
				changeButtonSelected(getView(), mGreatButton.getId());
			}
		});

		mDidJobButton = (Button) view.findViewById(R.id.did_job_button);
		mDidJobButton.setText(R.string.it_did_the_job);
		mDidJobButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButtonSelected(getView(), mDidJobButton.getId());
			}
		});

		mDessapointedButton = (Button) view.findViewById(R.id.dessapointed_button);
		mDessapointedButton.setText(R.string.dissapointed);
		mDessapointedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButtonSelected(getView(), mDessapointedButton.getId());
			}
		});


		mAditionalEditText = (EditText) view.findViewById(R.id.edit_additional_feedback_text);

		Button sendFeedBackButton = (Button) view.findViewById(R.id.send_feedback_button);
		sendFeedBackButton.setText(R.string.send_feedback);
		sendFeedBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSendEmailDialog();
			}
		});

		// This runs after all three buttons are assigned, because cleanButtonsSettings
		// dereferences each one. The fresh view is passed because getView() is still null inside
		// onCreateView.
		changeButtonSelected(view, mGreatButton.getId());

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	protected void changeButtonSelected(View v, int buttonResource) {
		cleanButtonsSettings();
		// The id must belong to a Button inside v, or the lookup and cast fail.
		Button theSelectRecource = (Button) v.findViewById(buttonResource);
		theSelectRecource.setBackgroundResource(R.drawable.background_select_button_pressed);
		theSelectRecource.setTextColor(Color.WHITE);
		// composeEmailBodyMessage uses the stored id to find the selected label.
		this.mButtonSelecetdState = buttonResource;
		bodyMail.putString("feel_experience", theSelectRecource.getText()
				.toString());
	}

	private void cleanButtonsSettings() {
		mGreatButton.setBackgroundResource(R.drawable.background_unselect_button_pressed);
		mGreatButton.setTextColor(getResources().getColor(
				R.color.unselect_text_blue));
		mDidJobButton.setBackgroundResource(R.drawable.background_unselect_button_pressed);
		mDidJobButton.setTextColor(getResources().getColor(
				R.color.unselect_text_blue));
		mDessapointedButton.setBackgroundResource(R.drawable.background_unselect_button_pressed);
		mDessapointedButton.setTextColor(getResources().getColor(
				R.color.unselect_text_blue));
	}

	protected void showSendEmailDialog() {
		bodyMail.putString("additional_feedback", mAditionalEditText.getText()
				.toString());
		try {
			// ActivityNotFoundException here means no installed app handles the mailto intent
			// started in sendEmail.
			sendEmail(getActivity(), getView());
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getActivity(), "No email app installed.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The reset happens only after the intent was started, so a failed send keeps the user's
		// text and choice.
		mAditionalEditText.setText("");
		changeButtonSelected(getView(), mGreatButton.getId());
	}

	public void sendEmail(Context context, View view) {
		String appVersion = "";
		PackageInfo pkgInfo;
		try {
			pkgInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// If the package lookup fails, appVersion stays empty and the body shows a blank
			// version.
			appVersion = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, e.getMessage());
		}

		String bodyMsg = String.format(MAIL_BODY, appVersion, context.getString(R.string.app_name), Utils.getMyAndroidDeviceId(getActivity().getApplicationContext()));

		// SENDTO with a mailto URI limits the handlers to email apps.
		Uri email = Uri.parse("mailto:support@helpdesk.example");
		Intent intent = new Intent(Intent.ACTION_SENDTO,email);
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_us_feedback));
		intent.putExtra(Intent.EXTRA_TEXT, composeEmailBodyMessage(context, view, bodyMsg));
		// onActivityResult only forwards to super, so the result of this request is not handled in
		// this class.
		startActivityForResult(intent, 111);

	}

	private String composeEmailBodyMessage(Context context, View view, String bodyMsg) {
		StringBuffer result = new StringBuffer();

		// The label is read from the button with the recorded id, not from the bodyMail bundle.
		Button theSelectedFeedBack = (Button) view.findViewById(mButtonSelecetdState);

		String feel_experience   = theSelectedFeedBack.getText().toString();
		String additional_msg = mAditionalEditText.getText().toString();

		// feel experience
        result.append(context.getResources().getString(R.string.feel_experience_question));
        result.append("\n");
		result.append(feel_experience);

		// additional feedback
        if (!"".equals(additional_msg)) {
            result.append("\n\n");
            result.append(context
                    .getResources()
                    .getString(R.string.additional_feedback));
            result.append("\n");
            result.append(additional_msg);

        }

		result.append(bodyMsg);

		return result.toString();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
