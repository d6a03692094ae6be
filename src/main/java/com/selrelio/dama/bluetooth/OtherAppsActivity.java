/*
 * Lists other store entries as clickable rows, each opening its own store page through a dedicated
 * listener, and hides one row unless the locale's country matches LocaleCode.TURKISH. Every store
 * listener receives this activity twice, once to start the intent and once as the context for its
 * error message.
 */
package com.selrelio.dama.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selrelio.dama.bluetooth.util.ActivityHelper;
import com.selrelio.dama.bluetooth.util.LocaleCode;

public class OtherAppsActivity extends Activity {

    private ImageButton cancelButton;

    private RelativeLayout mccFreeLayout;
    private RelativeLayout mccProLayout;

    private RelativeLayout baFreeLayout;
    private RelativeLayout baProLayout;

    private RelativeLayout cetLayout;

    private RelativeLayout cepIlacFreeLayout;

    private RelativeLayout resimliHafizaLayout;

    private RelativeLayout futbolcuHafizaLayout;
    
    private RelativeLayout eptFreeLayout;
    private RelativeLayout eptProLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_apps);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        mccFreeLayout = (RelativeLayout) findViewById(R.id.lyMccFree);
        mccProLayout = (RelativeLayout) findViewById(R.id.lyMccPro);

        baFreeLayout = (RelativeLayout) findViewById(R.id.lyBaFree);
        baProLayout = (RelativeLayout) findViewById(R.id.lyBaPro);

        cetLayout = (RelativeLayout) findViewById(R.id.lyCet);

        cepIlacFreeLayout = (RelativeLayout) findViewById(R.id.lyCepIlacFree);

        resimliHafizaLayout = (RelativeLayout) findViewById(R.id.lyResimliHafiza);

        futbolcuHafizaLayout = (RelativeLayout) findViewById(R.id.lyFutbolcuHafiza);
        
        eptFreeLayout = (RelativeLayout) findViewById(R.id.lyEptFree);
        eptProLayout = (RelativeLayout) findViewById(R.id.lyEptPro);
        
        ActivityHelper.applyLocale(this);
        // The country is read after ActivityHelper.applyLocale runs, so it reflects the
        // configuration as that call leaves it.
        String currentCountry = getResources().getConfiguration().locale.getCountry();
        if (!currentCountry.equals(LocaleCode.TURKISH.getCode())) {
            // Both the row and its divider view are set to GONE, so neither takes space, and a
            // GONE row cannot be tapped.
            cepIlacFreeLayout.setVisibility(View.GONE);
            findViewById(R.id.vCepIlacFree).setVisibility(View.GONE);
        }
        
        cancelButton.setOnClickListener(new OtherAppsCloseListener(this));

        // Each row is bound to its own listener; swapping two of these lines would send a row to
        // another entry's store page.
        mccFreeLayout.setOnClickListener(new MccStoreListener(this, this));
        mccProLayout.setOnClickListener(new MccProStoreListener(this, this));

        baFreeLayout.setOnClickListener(new BabyAlbumStoreListener(this, this));
        baProLayout.setOnClickListener(new BabyAlbumProStoreListener(this, this));

        cetLayout.setOnClickListener(new ExpenseTrackerStoreListener(this, this));

        // The listener is attached even when the row was hidden above; it only takes effect where
        // the row stays visible.
        cepIlacFreeLayout.setOnClickListener(new OpenHazirAppListener(this, this));

        resimliHafizaLayout.setOnClickListener(new OpenMemoryAppListener(this, this));

        futbolcuHafizaLayout.setOnClickListener(new OpenFootballerAppListener(this, this));
        
        eptFreeLayout.setOnClickListener(new EptLiteStoreListener(this, this));
        eptProLayout.setOnClickListener(new EptProStoreListener(this, this));
    }
}
