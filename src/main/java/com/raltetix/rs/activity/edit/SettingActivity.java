/*
 * Settings screen for the server address and the SSL choice, both stored in the "setting"
 * preferences. The screen stays open only when AutoConnActivity.openedFromMenu is set, and that
 * flag is cleared on each entry. Otherwise the screen starts AutoConnActivity and finishes. Saving
 * writes the trimmed address and the SSL flag both to the preferences and to the global
 * AppConstants.supportHost and SocketConfig.useSsl fields.
 */
package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.engine.socket.SocketConfig;
import com.raltetix.rs.util.Logger;

public class SettingActivity extends RCAbstractActivity implements TextWatcher, View.OnClickListener {
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTag("SettingActivity");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting);
    
    Logger.debug(tag, "onCreate");
    TextView tvTitle = (TextView) this.findViewById(R.id.tvTitle);
    tvTitle.setText(R.string.setting_title);

    View BtnSave = this.findViewById(R.id.save);
    BtnSave.setOnClickListener(this);

    // Saved values win. With nothing stored, the field shows the current AppConstants.supportHost
    // and the SSL box starts checked.
    SharedPreferences pref = getSharedPreferences("setting", MODE_PRIVATE);

    ((EditText)findViewById(R.id.serverip)).setText(pref.getString("address", AppConstants.supportHost));
    ((EditText)findViewById(R.id.serverip)).addTextChangedListener(this);
    
    ((CheckBox)findViewById(R.id.ssl)).setChecked(pref.getBoolean("ssl", true));
    ((CheckBox)findViewById(R.id.ssl)).setEnabled(true);
    
    // The flag works once: it is reset here, so a later create or new intent without it being set
    // again redirects to AutoConnActivity.
    if( AutoConnActivity.openedFromMenu ) {
      AutoConnActivity.openedFromMenu = false;
    } else {
      Logger.debug(tag, "onCreate move auto");
      Intent intent = new Intent(this, AutoConnActivity.class);
      startActivity(intent);
      finish();
    }
  }
  
  @Override
  public void onClick(View view) {
    // Every click finishes the screen, but only a click on the save button stores the values
    // first.
    if(view.getId() == R.id.save) {
      SharedPreferences.Editor pref = getSharedPreferences("setting", MODE_PRIVATE).edit();
      // The text is trimmed, so "  host " becomes "host". The global is set before the preference
      // so that code reading AppConstants sees the new address at once.
      AppConstants.supportHost = ((EditText)findViewById(R.id.serverip)).getText().toString().trim();
      pref.putString("address", AppConstants.supportHost);
      
      SocketConfig.useSsl = ((CheckBox)findViewById(R.id.ssl)).isChecked();
      pref.putBoolean("ssl", SocketConfig.useSsl);
      
      // commit writes synchronously, so the values are on disk before finish runs.
      pref.commit();
    }
    finish();
  }
  
  @Override
  public void onNewIntent(Intent intent) {
    Logger.debug(tag, "onNewIntent");
    
    // Same one-shot check as in onCreate, for when an existing instance is brought to the front.
    if( AutoConnActivity.openedFromMenu ) {
      AutoConnActivity.openedFromMenu = false;
    } else {
      Logger.debug(tag, "onNewIntent move auto");
      Intent i = new Intent(this, AutoConnActivity.class);
      startActivity(i);
      finish();
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The watcher is added after the initial setText, so it runs only on user edits. Save is
    // disabled just while the field is empty.
    if( s != null && s.length() <= 0 ) {
      findViewById(R.id.save).setEnabled(false);
    } else {
      findViewById(R.id.save).setEnabled(true);
    }
  }
  
  @Override
  public void afterTextChanged(Editable s) {
  }
}
