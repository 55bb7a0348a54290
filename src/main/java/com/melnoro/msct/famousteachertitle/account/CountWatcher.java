/*
 * Watches the count input and passes every edit to FlowerBuyDialog.updatePrice. A value that
 * parses to zero is replaced with "1", so the price is never shown for zero flowers. An empty
 * field is passed through unchanged.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

class CountWatcher implements TextWatcher {

    final FlowerBuyDialog owner;

    CountWatcher(FlowerBuyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edt) {
        String inputText = edt.toString();
        // Example: "0" or "00" parses to 0 and becomes "1". Editing the Editable here fires this
        // watcher again, so updatePrice also runs for the inner "1".
        if (!StringUtils.isEmpty(inputText) && Integer.parseInt(inputText) == 0) {
            edt.clear();
            edt.append("1");
            inputText = edt.toString();
        }
        owner.updatePrice(inputText);
    }
}
