/*
 * Dialog-style screen shown before leaving an unsaved edit: Save, Home and Edit buttons go to
 * their own listeners, and Back returns RESULT_OK with the extra "code" set to "14" to the caller.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ads.store.AdLoader;

public class ConfirmLeaveBeforeSave extends Activity {

    AdLoader networkChecker = null;

    @Override
    public void onBackPressed() {
        // The caller tells Back apart from the other choices by the "code" extra.
        Intent in = new Intent();
        in.putExtra("code", "14");
        setResult(RESULT_OK, in);
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout or listener setup failure is only logged, which leaves the screen partly set
        // up.
        try {
            setContentView(R.layout.activity_confirm_leave_before_save);
            findViewById(R.id.btn_Save).setOnClickListener(new ConfirmLeaveSaveListener(this));
            findViewById(R.id.btn_Home).setOnClickListener(new ConfirmLeaveAcceptListener(this));
            findViewById(R.id.btn_Edit).setOnClickListener(new ConfirmLeaveDeclineListener(this));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
