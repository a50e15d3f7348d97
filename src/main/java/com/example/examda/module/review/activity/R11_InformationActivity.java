/*
 * Collects a recipient's name, phone and address, prefilled from the extras the purchase screen
 * sends. The submit button looks and acts enabled only when the name and address are non-empty and
 * the trimmed phone passes the phone-number check. The submit listener and the network callback
 * are built on this activity and read its three fields.
 */
package com.example.examda.module.review.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.check.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;

public class R11_InformationActivity extends BaseActivity {

    EditText trueNameEdit;
    EditText telEdit;
    EditText addressEdit;
    LoadingDialog loadingDialog;

    @SuppressLint({ "NewApi", "InlinedApi" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r11_activity_information);
        setTitleBar(R.string.r11_activity_information,
                R.color.white, R.color.base_blue_color);
        setLeftIcon(R.drawable.c00_back_button);
        initView();
    }

    private void initView() {
        trueNameEdit = (EditText) findViewById(R.id.r11_activity_information_truename_edit);
        telEdit = (EditText) findViewById(R.id.r11_activity_information_tel_edit);
        addressEdit = (EditText) findViewById(R.id.r11_activity_information_address_edit);
        // A missing extra yields null, which shows as empty text in the field.
        telEdit.setText(getIntent().getStringExtra("tel"));
        addressEdit.setText(getIntent().getStringExtra("address"));
        trueNameEdit.setText(getIntent().getStringExtra("trueName"));
        // Moves each cursor to the end of its prefilled text.
        telEdit.setSelection(telEdit.length());
        addressEdit.setSelection(addressEdit.length());
        trueNameEdit.setSelection(trueNameEdit.length());
        // Name takes focus last, so it wins over the other fields.
        trueNameEdit.requestFocus();
        findViewById(R.id.r11_activity_information_submit_button).setOnClickListener(new InformationSubmitClickListener(this));
        // Sets the button state once for the prefilled values. The watchers are added afterwards,
        // so the setText calls above do not trigger them.
        updateSubmitButton();

        addressEdit.addTextChangedListener(new InformationAddressWatcher(this));
        trueNameEdit.addTextChangedListener(new InformationTrueNameWatcher(this));
        telEdit.addTextChangedListener(new InformationTelWatcher(this));
    }

    final void updateSubmitButton() {
        Button submitButton = (Button) findViewById(R.id.r11_activity_information_submit_button);
        // Any empty name or address, or a phone that fails the check, disables the button. The
        // phone is trimmed first, so surrounding spaces are ignored.
        if (trueNameEdit.length() < 1 || addressEdit.length() < 1 ||
        		!(new NetworkChecker()).isPhoneNumber(telEdit.getText().toString().trim())) {
            // Only clickability and colors change, not the enabled state.
            submitButton.setClickable(false);
            submitButton.setBackgroundColor(getResources().getColor(
                    R.color.base_button_unclickable_bg_color));
            submitButton.setTextColor(getResources().getColor(
                    R.color.base_button_unclickable_txt_color));
        } else {
            submitButton.setClickable(true);
            submitButton.setBackgroundColor(getResources().getColor(
                    R.color.base_button_clickable_bg_color));
            submitButton.setTextColor(getResources().getColor(
                    R.color.base_button_clickable_txt_color));
        }
    }

    /**
     * Created at construction, so it exists for the submit listener.
     */
    NetworkCallback requestCallback = new InformationSubmitCallback(this);
}
