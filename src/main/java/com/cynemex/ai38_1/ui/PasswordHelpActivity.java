/*
 * Shows a help screen with two tabs. init sets the title, makes each tab row switch the visible
 * panel, opens on the first tab and then asks the inherited adControl to show an ad in the ad
 * container.
 */
package com.cynemex.ai38_1.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.hmkj.pptzhizu.R;
import com.cynemex.ai38_1.databinding.ActivityPassWordHelpBinding;

public class PasswordHelpActivity extends BaseActivity<ActivityPassWordHelpBinding> {

    /**
     * Holds the current tab number. It starts at 1 and only setTab changes it; nothing in this
     * class reads it back.
     */
    public int mTag = 1;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_pass_word_help;
    }


    // Highlights the selected tab (1 or 2) and shows only its content.
    private void setTab(int tag) {
        mTag = tag;
        // Unselected tab text is white with alpha 0x99, which is about 60% opacity.
        viewBinding.tvTab1.setTextColor(tag == 1 ? Color.WHITE : Color.parseColor("#99ffffff"));
        viewBinding.tvTab2.setTextColor(tag == 2 ? Color.WHITE : Color.parseColor("#99ffffff"));
        viewBinding.indicatorTab1.setVisibility(tag == 1 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.indicatorTab2.setVisibility(tag == 2 ? View.VISIBLE : View.INVISIBLE);
        // The hidden panel is GONE so it takes no space. The indicators above use INVISIBLE, so
        // they keep their space and the tab row does not shift.
        viewBinding.layoutContent1.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        viewBinding.layoutContent2.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void init() {
        getCustomTitle("查找商户单号");

        viewBinding.layoutTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(2);
            }
        });
        viewBinding.layoutTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(1);
            }
        });
        // Opens on tab 1 so that the colors, indicators and panels agree from the start, whatever
        // the layout's defaults are.
        setTab(1);

        adControl.showAd(viewBinding.adContainer, this);

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

}
